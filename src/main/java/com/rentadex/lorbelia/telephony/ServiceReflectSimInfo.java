/*
 * Asks the standard telephony service for a subscriber id through a reflective call that passes
 * the slot as an int argument. Device ids come straight from the same service without the slot.
 */
package com.rentadex.lorbelia.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.rentadex.lorbelia.utils.Reflect;

public class ServiceReflectSimInfo implements SimInfoProvider {
    private Object service = null;

    public Object getService(int slot, Context context) {
        if(service == null) {
            try {
                // Cached after the first non-null result.
                service = context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception e) {
            }
        }

        return service;
    }

    @Override
    public String getSubscriberId(int slot, Context context) {
        Object service = getService(slot, context);
        String subscriberId = null;

        try {
            // The slot is passed as given, so -1 reaches the call unchanged; any failure leaves
            // null.
            subscriberId = (String)Reflect.invoke(service, "getSubscriberId", new Object[]{slot});
        } catch (Exception e) {
        }

        return subscriberId;
    }

    @Override
    public String getDeviceId(int slot, Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
