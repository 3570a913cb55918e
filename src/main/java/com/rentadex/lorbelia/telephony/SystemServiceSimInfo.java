/*
 * Looks up two telephony services by name, one per slot, and calls their no-argument id methods by
 * reflection, returning null when a service or call is missing.
 */
package com.rentadex.lorbelia.telephony;

import android.content.Context;

import com.rentadex.lorbelia.utils.Reflect;

public class SystemServiceSimInfo implements SimInfoProvider {
    private Object[] services = null;

    public Object getService(int slot, Context context) {
        if(services == null) {
            try {
                // The array is created before the lookups, so an exception leaves it cached with
                // null entries. "phone" is the name behind Context.TELEPHONY_SERVICE, and "phone2"
                // may come back null.
                services = new Object[2];
                services[0] = context.getSystemService("phone");
                services[1] = context.getSystemService("phone2");
            } catch (Exception e) {
            }
        }

        // Slot 2 or above gives null; slot -1 or 0 gives the first service, so SimConfig's default
        // slot -1 still reaches it.
        return (services == null || services.length <= slot) ? null : services[slot > 0 ? 1 : 0];
    }

    @Override
    public String getSubscriberId(int slot, Context context) {
        Object service = getService(slot, context);
        String value = null;

        if(service != null) {
            try {
                value = (String)Reflect.invoke(service, "getSubscriberId");
            } catch (Exception e) {
            }
        }

        return value;
    }

    @Override
    public String getDeviceId(int slot, Context context) {
        Object service = getService(slot, context);
        String value = null;

        if(service != null) {
            try {
                value = (String)Reflect.invoke(service, "getDeviceId");
            } catch (Exception e) {
            }
        }

        return value;
    }
}
