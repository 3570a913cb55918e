/*
 * Reads subscriber ids from a multi-SIM manager found by reflection, which takes the slot as an
 * argument. Device ids come from the standard service.
 */
package com.rentadex.lorbelia.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.rentadex.lorbelia.utils.Reflect;

public class MSimInfo implements SimInfoProvider {
    private Object msimManager = null;

    public Object getMSimManager(int slot, Context context) {
        if(msimManager == null) {
            try {
                // Cached once found; while the class or method is absent the field stays null and
                // each call retries.
                msimManager = Reflect.invoke("android.telephony.MSimTelephonyManager", "getDefault", (Object[])null, (Class[])null);
            } catch (Exception e) {
            }
        }

        return msimManager;
    }

    @Override
    public String getSubscriberId(int slot, Context context) {
        Object manager = getMSimManager(slot, context);
        String subscriberId = null;

        try {
            // The slot goes through unchanged; any failure yields null.
            subscriberId = (String)Reflect.invoke(manager, "getSubscriberId", new Object[]{slot});
        } catch (Exception e) {
        }

        return subscriberId;
    }

    @Override
    public String getDeviceId(int slot, Context context) {
        try {
            // Same device id for every slot, or null on any exception.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
