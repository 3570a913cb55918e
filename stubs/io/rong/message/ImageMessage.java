// Stand-in for RongCloud's io.rong.message.ImageMessage (no registry serves the SDK). The picture
// goes to the chat server (RongIMClient uploads the local file when it sends the message); the
// message carries the URL the chat server serves it at, its remote URI.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends RongIMClient.MessageContent {
    private final Uri thumUri;
    private final Uri localUri;
    private Uri remoteUri;

    private ImageMessage(Uri thumUri, Uri localUri) {
        this.thumUri = thumUri;
        this.localUri = localUri;
    }

    public ImageMessage(byte[] data) {
        this(null, null);
        remoteUri = Uri.parse(new String(data, StandardCharsets.UTF_8));
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage(thumUri, localUri);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    @Override
    public byte[] encode() {
        return String.valueOf(remoteUri).getBytes(StandardCharsets.UTF_8);
    }
}
