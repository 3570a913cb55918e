// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.ImageObject (no registry serves the SDK).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
