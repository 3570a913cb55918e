// Stand-in for RongCloud's io.rong.message.ImageMessage (no registry serves the SDK).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends RongIMClient.MessageContent {
    private final Uri thumUri;
    private final Uri localUri;

    private ImageMessage(Uri thumUri, Uri localUri) {
        this.thumUri = thumUri;
        this.localUri = localUri;
    }

    public ImageMessage(byte[] data) {
        this(Uri.parse(new String(data, StandardCharsets.UTF_8).split("\n", -1)[0]),
                Uri.parse(new String(data, StandardCharsets.UTF_8).split("\n", -1)[1]));
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage(thumUri, localUri);
    }

    @Override
    public byte[] encode() {
        return (thumUri + "\n" + localUri).getBytes(StandardCharsets.UTF_8);
    }
}
