package com.rentadex.lorbelia.utils;

import com.baidu.location.BDLocationListener;
import com.lorbelia.protocol.CommonDataProto;

/**
 * Start-up of the location the requests carry, and the location members callers reach through
 * getInstance(); the work is LBSEngine's.
 */
public class AppInitializer {

    private static final AppInitializer instance = new AppInitializer();
    private static boolean initialized;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * Loads the saved location and, the first time, asks for a fix when there is none.
     */
    public static synchronized void init() {
        LBSEngine engine = LBSEngine.getInstance();
        if (!initialized) {
            initialized = true;
            if (!engine.hasValidCoordinates()) {
                engine.startLocation();
            }
        }
    }

    public boolean hasLocation() {
        return LBSEngine.getInstance().hasValidCoordinates();
    }

    public void requestLocation() {
        LBSEngine.getInstance().startLocation();
    }

    public void addLocationListener(BDLocationListener listener) {
        LBSEngine.getInstance().addLocationListener(listener);
    }

    public void removeLocationListener(BDLocationListener listener) {
        LBSEngine.getInstance().removeLocationListener(listener);
    }

    /**
     * The location and cell/Wi-Fi data sent with every request.
     */
    public CommonDataProto.LbsData getClientExtra() {
        return LBSEngine.getInstance().getLbsData();
    }
}
