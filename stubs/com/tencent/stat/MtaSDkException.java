// Stand-in for Tencent MTA's com.tencent.stat.MtaSDkException (no registry serves the SDK).
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
