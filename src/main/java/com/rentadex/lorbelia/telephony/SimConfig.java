/*
 * Holds static tables that choose which SIM provider and slot number SimInfoManager uses for each
 * SIM position, along with on/off flags. On class load it hands the device model to a
 * per-manufacturer handler chosen by the lowercased manufacturer name.
 */
package com.rentadex.lorbelia.telephony;

import android.os.Build;

public class SimConfig {
    public static boolean enableSlot0Sub = true;
    public static boolean enableSlot1Sub = true;

    public static boolean enableAlt = true;
    public static boolean enableSlot0Device = true;
    public static boolean enableSlot1Device = true;

    public static boolean enableExtra = true;
    public static boolean enableFallback = true;

    /**
     * Each entry indexes SimInfoManager's provider list for positions 0 and 1, so values must stay
     * from 0 to 8; the default 0 picks the first provider for both.
     */
    public static int[] subscriberSlotMap = { 0, 0 };
    public static int[] deviceSlotMap = { 0, 0 };
    /**
     * Slot numbers passed to providers for positions 0 and 1. The array-based providers treat any
     * value at or below 0 as the first slot, while others pass -1 on unchanged.
     */
    public static int[] subscriberIndex = { -1, 1 };
    public static int[] deviceIndex = { -1, 1 };
    /**
     * Slot numbers tried in this order by getUniqueDeviceIds, from -1 up to 2.
     */
    public static int[] fallbackIndex = { -1, 0, 1, 2 };

    static {
        // Both names are lowercased so the substring tests below match in any case.
        final String model = Build.MODEL.toLowerCase();
        final String manufacturer = Build.MANUFACTURER.toLowerCase();

        // The checks run in this order, and only the first manufacturer substring that matches
        // calls a handler; an unmatched manufacturer calls none.
        if(manufacturer.indexOf("htc") >= 0) {
            ManufacturerHandler.getInstance().handleHtc(model);
        } else if(manufacturer.indexOf("samsung") >= 0
                || manufacturer.indexOf("samsng") >= 0) {
            ManufacturerHandler.getInstance().handleSamsung(model);
        } else if(manufacturer.indexOf("motorola") >= 0) {
            ManufacturerHandler.getInstance().handleMotorola(model);
        } else if(manufacturer.indexOf("huawei") >= 0) {
            ManufacturerHandler.getInstance().handleHuawei(model);
        } else if(manufacturer.indexOf("hisense") >= 0) {
            ManufacturerHandler.getInstance().handleHisense(model);
        } else if(manufacturer.indexOf("xiaomi") >= 0) {
            ManufacturerHandler.getInstance().handleXiaomi(model);
        } else if(manufacturer.indexOf("zte") >= 0) {
            ManufacturerHandler.getInstance().handleZte(model);
        } else if(manufacturer.indexOf("meizu") >= 0) {
            ManufacturerHandler.getInstance().handleMeizu(model);
        } else if(manufacturer.indexOf("alps") >= 0) {
            ManufacturerHandler.getInstance().handleAlps(model);
        } else if(manufacturer.indexOf("oppo") >= 0) {
            ManufacturerHandler.getInstance().handleOppo(model);
        } else if(manufacturer.indexOf("k-touch") >= 0) {
            ManufacturerHandler.getInstance().handleKTouch(model);
        } else if(manufacturer.indexOf("yulong") >= 0) {
            ManufacturerHandler.getInstance().handleYulong(model);
        } else if(manufacturer.indexOf("coolpad") >= 0) {
            ManufacturerHandler.getInstance().handleCoolpad(model);
        } else if(manufacturer.indexOf("lenovo") >= 0) {
            ManufacturerHandler.getInstance().handleLenovo(model);
        } else if(manufacturer.indexOf("bbk") >= 0) {
            ManufacturerHandler.getInstance().handleBbk(model);
        } else if(manufacturer.indexOf("gionee") >= 0) {
            ManufacturerHandler.getInstance().handleGionee(model);
        } else if(manufacturer.indexOf("sony ericsson") >= 0) {
            ManufacturerHandler.getInstance().handleSonyEricsson(model);
        }
    }
}
