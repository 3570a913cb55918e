/*
 * Reads ids from two telephony managers obtained by reflection, a default one for the first slot
 * and a secondary one for the second, returning null on any failure.
 */
package com.rentadex.lorbelia.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.rentadex.lorbelia.utils.Reflect;

public class SecondaryTelephonyInfo implements SimInfoProvider {
    private TelephonyManager[] telephonyManagers = null;

    public Object getTelephonyManager(int slot, Context context) {
        if(telephonyManagers == null) {
            try {
                // The array exists before the reflective calls, so a failure in the second call
                // keeps the first manager and caches a null second entry with no retry.
                telephonyManagers = new TelephonyManager[2];
                telephonyManagers[0] = (TelephonyManager) Reflect.invoke("android.telephony.TelephonyManager", "getDefault");
                telephonyManagers[1] = (TelephonyManager) Reflect.invoke("android.telephony.TelephonyManager", "getSecondary");
            } catch (Exception e) {
            }
        }

        // Slot 2 and above give null; slots at or below 0 use index 0, and slot 1 uses index 1.
        return (telephonyManagers == null || telephonyManagers.length <= slot) ? null : telephonyManagers[slot <= 0 ? 0 : 1];
    }

    @Override
    public String getSubscriberId(int slot, Context context) {
        String subscriberId = null;

        try {
            TelephonyManager manager = (TelephonyManager) getTelephonyManager(slot, context);
            // A missing manager yields null, and exceptions from the call are swallowed.
            subscriberId = manager != null ? manager.getSubscriberId() : null;
        } catch (Exception e) {
        }

        return subscriberId;
    }

    @Override
    public String getDeviceId(int slot, Context context) {
        String deviceId = null;

        try {
            TelephonyManager manager = (TelephonyManager) getTelephonyManager(slot, context);
            deviceId = manager != null ? manager.getDeviceId() : null;
        } catch (Exception e) {
        }

        return deviceId;
    }
}
