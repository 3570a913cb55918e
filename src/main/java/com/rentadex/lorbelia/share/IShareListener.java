/*
 * Reports how each provider step ended, keyed by provider name and step number.
 */
package com.rentadex.lorbelia.share;

public interface IShareListener {
    void onComplete(String provider, int step);

    void onError(String provider, int step, String error);

    void onCancel(String provider, int step);
}
