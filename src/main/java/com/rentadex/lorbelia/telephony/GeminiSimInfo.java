/*
 * Reads the subscriber id from a default telephony manager obtained by reflection, passing the
 * slot to a slot-aware method; the device id comes from the standard service.
 */
package com.rentadex.lorbelia.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.rentadex.lorbelia.utils.Reflect;

public class GeminiSimInfo implements SimInfoProvider {
    private TelephonyManager telephonyManager = null;

    public Object getTelephonyManager(int slot, Context context) {
        if(telephonyManager == null) {
            try {
                // Calls a static no-argument getDefault with null argument and type arrays; the
                // result is cached, and a failure leaves null to be retried.
                telephonyManager = (TelephonyManager)Reflect.invoke("android.telephony.TelephonyManager", "getDefault", (Object[])null, (Class[])null);
            } catch (Exception e) {
            }
        }

        return telephonyManager;
    }

    @Override
    public String getSubscriberId(int slot, Context context) {
        TelephonyManager manager = (TelephonyManager) getTelephonyManager(slot, context);
        String subscriberId = null;

        try {
            // The slot is passed unchanged, so -1 or 2 reach the method as they are.
            subscriberId = (String)Reflect.invoke(manager, "getSubscriberIdGemini", new Object[]{slot});
        } catch (Exception e) {
        }

        return subscriberId;
    }

    @Override
    public String getDeviceId(int slot, Context context) {
        try {
            // The slot is ignored; every slot returns the same default device id, or null on any
            // exception.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
