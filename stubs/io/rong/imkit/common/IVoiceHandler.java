// Stand-in for RongCloud IMKit's io.rong.imkit.common.IVoiceHandler (no registry serves the SDK).
package io.rong.imkit.common;

import android.net.Uri;

public interface IVoiceHandler {
    void setPlayListener(OnPlayListener listener);

    void setRecListener(OnRecListener listener);

    void play(Uri... uris) throws VoiceException;

    void stop();

    Uri getCurrentPlayUri();

    void startRec() throws VoiceException;

    Uri stopRec(boolean isDisconnect);

    int getCurrentDb();

    /**
     * These listeners declare no callbacks here, unlike the kit's.
     */
    interface OnPlayListener {
    }

    interface OnRecListener {
    }

    class VoiceException extends Exception {
    }
}
