package com.rentadex.lorbelia.telephony;

/**
 * Adjusts SimConfig to the maker of the phone (SimConfig's static block calls the handler of the
 * maker). Where a maker's dual-SIM API is known from its name, both slots are read through that
 * provider; the other makers keep SimConfig's defaults, which try the system services.
 */
public class ManufacturerHandler {

    /** Indexes into SimInfoManager's providers. */
    private static final int GEMINI = 1;
    private static final int CP_TELEPHONY = 6;

    private static final ManufacturerHandler instance = new ManufacturerHandler();

    public static ManufacturerHandler getInstance() {
        return instance;
    }

    private void useProvider(int provider) {
        SimConfig.subscriberSlotMap = new int[] { provider, provider };
        SimConfig.deviceSlotMap = new int[] { provider, provider };
        SimConfig.subscriberIndex = new int[] { 0, 1 };
        SimConfig.deviceIndex = new int[] { 0, 1 };
    }

    public void handleHtc(String model) {
    }

    public void handleSamsung(String model) {
    }

    public void handleMotorola(String model) {
    }

    public void handleHuawei(String model) {
    }

    public void handleHisense(String model) {
    }

    public void handleXiaomi(String model) {
    }

    public void handleZte(String model) {
    }

    public void handleMeizu(String model) {
    }

    /** MediaTek's generic builds: the Gemini dual-SIM API. */
    public void handleAlps(String model) {
        useProvider(GEMINI);
    }

    public void handleOppo(String model) {
    }

    public void handleKTouch(String model) {
    }

    /** Yulong's own CPTelephonyManager. */
    public void handleYulong(String model) {
        useProvider(CP_TELEPHONY);
    }

    /** Coolpad is Yulong's brand: CPTelephonyManager. */
    public void handleCoolpad(String model) {
        useProvider(CP_TELEPHONY);
    }

    public void handleLenovo(String model) {
    }

    public void handleBbk(String model) {
    }

    public void handleGionee(String model) {
    }

    public void handleSonyEricsson(String model) {
    }
}
