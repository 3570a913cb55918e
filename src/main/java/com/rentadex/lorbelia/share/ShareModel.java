/*
 * Plain data holder for share content; forceAuth defaults to false.
 */
package com.rentadex.lorbelia.share;

public class ShareModel {
    public String title;
    public String text;
    public int imageResId;
    public String imagePath;
    public String webpageUrl;

    public boolean forceAuth = false;

}
