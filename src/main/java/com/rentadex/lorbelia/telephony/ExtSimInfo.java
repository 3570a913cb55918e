/*
 * Reads per-slot ids by calling extended methods on the standard telephony service through
 * reflection. A fixed per-slot number is passed instead of the slot itself.
 */
package com.rentadex.lorbelia.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.rentadex.lorbelia.utils.Reflect;

public class ExtSimInfo implements SimInfoProvider {
    private TelephonyManager telephonyManager = null;
    /**
     * Slot 0 sends this value; every other slot sends subIdSlot1.
     */
    private int subIdSlot0 = 1;
    private int subIdSlot1 = 5;

    public Object getTelephonyManager(int slot, Context context) {
        if(telephonyManager == null) {
            try {
                // Cached after the first non-null result; a null result is fetched again on the
                // next call.
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception e) {
            }
        }

        return telephonyManager;
    }

    @Override
    public String getSubscriberId(int slot, Context context) {
        Object manager = getTelephonyManager(slot, context);
        String subscriberId = null;

        try {
            // Only slot 0 counts as the first SIM, so the -1 that findSubscriberIds passes by
            // default selects subIdSlot1.
            subscriberId = (String)Reflect.invoke(manager, "getSubscriberIdExt", new Object[]{slot == 0 ? subIdSlot0 : subIdSlot1});
        } catch (Exception e) {
        }

        return subscriberId;
    }

    @Override
    public String getDeviceId(int slot, Context context) {
        Object manager = getTelephonyManager(slot, context);
        String deviceId = null;

        try {
            // Any exception from the reflective call is swallowed and null returned.
            deviceId = (String) Reflect.invoke(manager, "getDeviceIdExt", new Object[]{slot == 0 ? subIdSlot0 : subIdSlot1});
        } catch (Exception e) {
        }

        return deviceId;
    }
}
