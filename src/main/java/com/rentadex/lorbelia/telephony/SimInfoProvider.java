package com.rentadex.lorbelia.telephony;

import android.content.Context;

/**
 * The slot docs say 0 or 1, but SimInfoManager also passes -1 and 2. Each implementation decides
 * how those values map.
 */
public interface SimInfoProvider {
    /**
     * get subscriber id
     * @param slot slot id, 0 or 1
     * @param context context
     * @return null if failed
     */
    public String getSubscriberId(int slot, Context context);

    /**
     * get device id
     * @param slot slot id, 0 or 1
     * @param context context
     * @return null if failed
     */
    public String getDeviceId(int slot, Context context);
}
