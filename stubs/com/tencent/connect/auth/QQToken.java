// Stand-in for the QQ open SDK's com.tencent.connect.auth.QQToken (no registry serves the SDK).
package com.tencent.connect.auth;

public class QQToken {
    String openId;
    String accessToken;

    public QQToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
