/*
 * Combines the SIM providers into a lazily created singleton that returns ids for two SIM
 * positions. Ids come either from a provider and slot fixed in SimConfig or from trying each
 * provider in turn. Providers are shared static objects that cache their managers, so their
 * lookups persist across calls.
 */
package com.rentadex.lorbelia.telephony;

import android.content.Context;

public class SimInfoManager {
    private static SimInfoProvider[] providers;

    static {
        // Order matters: SimConfig's slot maps index into this array, and the search methods try
        // providers from first to last.
        providers = new SimInfoProvider[] {
                new SystemServiceSimInfo(),
                new GeminiSimInfo(),
                new DualTelephonyInfo(),
                new MSimInfo(),
                new ReflectiveSimInfo(),
                new ServiceReflectSimInfo(),
                new CPTelephonySimInfo(),
                new ExtSimInfo(),
                new SecondaryTelephonyInfo()
        };
    }

    /**
     * The holder class delays creating the instance until getInstance is first called.
     */
    private static class InstanceHolder {
        public static final SimInfoManager instance = new SimInfoManager();
    }

    private SimInfoManager() {

    }

    public static SimInfoManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * get subscriber id from sim info
     * @param context
     * @return [ slot0, slot1 ]
     */
    public String[] getSubscriberIds(Context context) {
        String[] subscriberIds = new String[2];
        final int size = subscriberIds.length;

        for(int i = 0; i < size; ++i) {
            // With the defaults, both positions use the first provider, with slots -1 and 1.
            subscriberIds[i] = providers[SimConfig.subscriberSlotMap[i]].getSubscriberId(SimConfig.subscriberIndex[i], context);
        }

        return subscriberIds;
    }

    public String[] findSubscriberIds(Context context) {
        String[] subscriberIds = new String[2];
        final int size = subscriberIds.length;

        for(int i = 0; i < size; ++i) {
            final int providerSize = providers.length;

            for(int index = 0; index < providerSize; ++index) {
                // Stops at the first provider that gives a non-empty id; if none does, the
                // position keeps whatever the last provider returned, which may be null or empty.
                subscriberIds[i] = providers[index].getSubscriberId(SimConfig.subscriberIndex[i], context);
                if(subscriberIds[i] != null && subscriberIds[i].length() != 0) break;
            }
        }

        return subscriberIds;
    }

    /**
     * get device id from sim info
     * @param context
     * @return [ slot0, slot1 ]
     */
    public String[] getDeviceIds(Context context) {
        String[] deviceIds = new String[2];
        final int size = deviceIds.length;

        for(int i = 0; i < size; ++i) {
            deviceIds[i] = providers[SimConfig.deviceSlotMap[i]].getDeviceId(SimConfig.deviceIndex[i], context);
        }

        return deviceIds;
    }

    /**
     * get unique device id from sim info
     * @param context
     */
    public String[] getUniqueDeviceIds(Context context) {
        String[] deviceIds = new String[2];
        final int size = SimConfig.fallbackIndex.length;
        int counter = 0;
        String deviceId = null;

        // Walks the fallback slots until two ids are found; slots left over are not queried.
        for(int i = 0; i < size && counter < 2; ++i) {
            final int providerSize = providers.length;

            for(int index = 0; index < providerSize; ++index) {
                deviceId = providers[index].getDeviceId(SimConfig.fallbackIndex[i], context);
                // A duplicate is checked only against the first stored id, which is null until
                // something is stored. If slot -1 yields "A" and every provider gives "A" or
                // nothing for slot 0, slot 1 is tried next, and the second entry stays null if
                // nothing new turns up.
                if(deviceId != null && deviceId.length() != 0 && !deviceId.equals(deviceIds[0])){
                    deviceIds[counter++] = deviceId;
                    break;
                }
            }
        }

        return deviceIds;
    }
}
