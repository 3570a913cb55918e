// Stand-in for RongCloud's io.rong.message.VoiceMessage (no registry serves the SDK).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends RongIMClient.MessageContent {
    private final Uri uri;
    private final int duration;

    private VoiceMessage(Uri uri, int duration) {
        this.uri = uri;
        this.duration = duration;
    }

    public VoiceMessage(byte[] data) {
        this(Uri.parse(new String(data, StandardCharsets.UTF_8).split("\n", -1)[0]),
                Integer.parseInt(new String(data, StandardCharsets.UTF_8).split("\n", -1)[1]));
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage(uri, duration);
    }

    /**
     * Writes the URI and the duration on two lines, where RongCloud's VoiceMessage encodes a JSON
     * object.
     */
    @Override
    public byte[] encode() {
        return (uri + "\n" + duration).getBytes(StandardCharsets.UTF_8);
    }
}
