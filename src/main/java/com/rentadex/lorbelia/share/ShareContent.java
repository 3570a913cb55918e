/*
 * Carries what one share sends. iconRes defaults to the launcher icon, and Weibo uses it as the
 * image fallback and web thumbnail.
 */
package com.rentadex.lorbelia.share;

import com.rentadex.lorbelia.R;

public class ShareContent
{
    public int iconRes = R.drawable.ic_launcher;
    public String title;
    public String description;
    public String targetUrl;
    public String imageUrl;
    public boolean preferTarget;

    public ShareContent()
    {
        preferTarget = false;
    }

}
