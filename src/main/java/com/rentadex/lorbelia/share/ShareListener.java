package com.rentadex.lorbelia.share;

/**
 * Callback for login and share outcomes, given a media name and an int type code.
 */
public interface ShareListener
{
    public void onComplete(String media, int type);

    public void onError(String media, int type, String error);

    public void onCancel(String media, int type);
}
