// Stand-in for TuSDK's org.lasque.tusdk.core.TuSdkContext (no registry serves the SDK). It has no strings of its own and hands
// back the key.
package org.lasque.tusdk.core;

public final class TuSdkContext {

    private TuSdkContext() {
    }

    public static String getString(String key) {
        return key;
    }
}
