/*
 * Keeps two telephony managers: the standard service for the first slot and a second named service
 * for the other. The second slot's subscriber id is read by calling the method declared on that
 * manager's own class, and device ids ignore the slot.
 */
package com.rentadex.lorbelia.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class ReflectiveSimInfo implements SimInfoProvider {
    private TelephonyManager[] telephonyManagers = null;

    public Object getTelephonyManager(int slot, Context context) {
        if(telephonyManagers == null) {
            try {
                telephonyManagers = new TelephonyManager[2];
                telephonyManagers[0] = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getSystemService returns null for an unknown name, so this entry may be null and
                // is then cached that way.
                telephonyManagers[1] = (TelephonyManager) context.getSystemService("phone2");
            } catch (Exception e) {
            }
        }

        // No length check is needed because the index is clamped: slots at or below 0 use entry 0,
        // and all others use entry 1.
        return telephonyManagers != null ? telephonyManagers[slot <= 0 ? 0 : 1] : null;
    }

    @Override
    public String getSubscriberId(int slot, Context context) {
        TelephonyManager manager = (TelephonyManager) getTelephonyManager(slot, context);
        String subscriberId = null;

        if(slot <= 0) {
            try {
                // A null manager throws here, and the catch turns that into a null result.
                subscriberId = manager.getSubscriberId();
            } catch (Exception e) {
            }
        } else {
            try {
                if(manager != null) {
                    // getDeclaredMethod sees only methods declared on the runtime class, not
                    // inherited ones, and throws when there is none, which the catch turns into
                    // null. setAccessible lets the call go ahead even if the method is not public.
                    Method m = manager.getClass().getDeclaredMethod("getSubscriberId", (Class[])null);

                    if(m != null) {
                        m.setAccessible(true);
                        subscriberId = (String) m.invoke(manager, (Object[])null);
                    }
                }
            } catch (Exception e) {
            }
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
