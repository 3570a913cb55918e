/*
 * Reads a subscriber id through a telephony manager fetched by reflection, and the device id
 * through the standard telephony service, turning any failure into null.
 */
package com.rentadex.lorbelia.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.rentadex.lorbelia.utils.Reflect;

public class CPTelephonySimInfo implements SimInfoProvider {
    private Object cpManager = null;

    public Object getCPManager(int slot, Context context) {
        // The manager is cached once found; while the lookup keeps failing it stays null and each
        // call tries again.
        if(cpManager == null) {
            try {
                cpManager = Reflect.invoke("com.yulong.android.telephony.CPTelephonyManager", "getDefault");
            } catch (Throwable e) {
            }
        }

        return cpManager;
    }

    @Override
    public String getSubscriberId(int slot, Context context) {
        Object manager = getCPManager(slot, context);
        String subscriberId = null;

        try {
            // The slot is shifted by one before the call, so slot 0 is sent as 1 and the default
            // -1 as 0. Throwable is caught, so a missing class also gives null.
            subscriberId = (String) Reflect.invoke(manager, "getDualSubscriberId", new Object[]{slot + 1});
        } catch (Throwable e) {
        }

        return subscriberId;
    }

    @Override
    public String getDeviceId(int slot, Context context) {
        try {
            // The slot is not used here; every slot gets the one default device id, and an
            // exception such as a missing phone-state permission yields null.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
