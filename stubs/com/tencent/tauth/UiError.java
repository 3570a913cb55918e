// Stand-in for the QQ open SDK's com.tencent.tauth.UiError (no registry serves the SDK).
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
