// Stand-in for RongCloud's io.rong.message.VoiceMessage (no registry serves the SDK).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.RongIMClient;

public class VoiceMessage extends RongIMClient.MessageContent {
    private final Uri uri;
    private final int duration;

    private VoiceMessage(Uri uri, int duration) {
        this.uri = uri;
        this.duration = duration;
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage(uri, duration);
    }
}
