// Stand-in for RongCloud's io.rong.message.ImageMessage (no registry serves the SDK).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.RongIMClient;

public class ImageMessage extends RongIMClient.MessageContent {
    private final Uri thumUri;
    private final Uri localUri;

    private ImageMessage(Uri thumUri, Uri localUri) {
        this.thumUri = thumUri;
        this.localUri = localUri;
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage(thumUri, localUri);
    }
}
