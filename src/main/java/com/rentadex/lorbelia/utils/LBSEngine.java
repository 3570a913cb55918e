/*
 * Lazily created singleton that gathers the device's location from three sources: a Baidu
 * LocationClient fix, the serving GSM or CDMA cell with its neighbours, and Wi-Fi scan results. It
 * packs whatever it currently holds into a CommonDataProto.LbsData message. startLocation clears
 * the cell and Wi-Fi data and refills it; Wi-Fi can finish later through a broadcast receiver. It
 * then registers the internal listener and starts the client. The first fix stops the client, is
 * passed on to weakly held listeners, and has its non-empty values persisted through
 * SharePrefUtil, which the constructor reads back. getLbsData reads the fields as they are, so
 * calling it before scans finish yields zeros and short lists.
 */
package com.rentadex.lorbelia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.rentadex.lorbelia.app.BaseApplication;
import com.lorbelia.protocol.CommonDataProto;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LBSEngine {

    /**
     * Monitor held by isCellEnabled and requestWifiLocation around the cell check and the Wi-Fi
     * scan start.
     */
    private Object lock = new Object();

    private Context context;

    /**
     * city, street, address and the coordinates hold the last accepted values, restored from
     * preferences at construction; a coordinate of 0.0 means none is known.
     */
    private String city;
    private String street;
    private String address;
    private double latitude;
    private double longitude;
    /**
     * Set to true by startLocation and false by stopLocation.
     */
    private boolean locating;

    /**
     * Written to the message by getLbsData, but nothing in this class assigns it, so it stays null
     * and is skipped there.
     */
    private String province;

    private LocationClient locationClient;
    private List<WeakReference<BDLocationListener>> listeners;

    private static LBSEngine instance;

    // 基站信息
    private int mcc;
    /**
     * Serving-cell identity, all 0 when unknown. On CDMA phones mnc holds the system id, lac the
     * network id and cid the base-station id.
     */
    private int mnc;
    private int lac;
    private int cid;
    private TelephonyManager telephonyManager = null;
    private WifiManager wifiManager = null;
    private BroadcastReceiver wifiScanReceiver = null;
    /**
     * Neighbouring cells from the last GSM query; getLbsData turns each into an extra LbsCell.
     */
    private ArrayList<NeighboringCellInfo> neighboringCells = null;
    /**
     * True between a successful startScan and the next handled SCAN_RESULTS broadcast; while it is
     * true, requestWifiLocation does nothing.
     */
    private boolean wifiScanning = false;
    /**
     * Access points collected for the current run, cleared by resetScanData.
     */
    private ArrayList<CommonDataProto.LbsWifiMac> wifiMacs = null;

    /**
     * The client is built before saved values are loaded, so getLbsData and hasCity can answer
     * from the previous session before any new fix.
     */
    private LBSEngine(Context context) {
        this.context = context;
        this.listeners = new ArrayList<WeakReference<BDLocationListener>>();
        initLocationClient();
        loadSavedLocation();

        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.neighboringCells = new ArrayList<NeighboringCellInfo>();
        this.wifiMacs = new ArrayList<CommonDataProto.LbsWifiMac>();
    }

    /**
     * The first call builds the engine with the application context; later calls return that same
     * object.
     */
    public static LBSEngine getInstance() {
        if (instance == null) {
            instance = new LBSEngine(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * Requests high-accuracy mode, bd09ll coordinates, a 5000 ms scan span, an address and the
     * device direction. Because the internal listener stops the client on its first callback, each
     * startLocation normally yields one fix.
     */
    private void initLocationClient() {
        this.locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
    }

    /**
     * Both coordinates must differ from 0.0 and from Double.MIN_VALUE. For example, latitude 0.0
     * with longitude 116.3 gives false.
     */
    public boolean hasValidCoordinates() {
        boolean valid = (latitude != 0.0) && (longitude != 0.0);
        valid = valid && (latitude != Double.MIN_VALUE) && (longitude != Double.MIN_VALUE);
        return valid;
    }

    /**
     * Clears the previous run's cell and Wi-Fi data first, so results from two runs never mix. The
     * cell query finishes before this returns; the Wi-Fi list may fill later.
     */
    public void startLocation() {
        ULog.debug("LBSEngine", "start location.");
        locating = true;
        resetScanData();
        if (isCellEnabled()) {
            requestCellLocation();
        }

        if (isWifiEnabled()) {
            requestWifiLocation();
        }

        if (null == locationClient) {
            initLocationClient();
        }

        // Registered on every start and unregistered in stopLocation, so repeated start/stop pairs
        // leave at most one registration.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        ULog.debug("LBSEngine", "start bd location");
    }

    /**
     * Also called by locationListener as soon as a fix arrives.
     */
    public void stopLocation() {
        ULog.debug("LBSEngine", "stop location.");
        locating = false;
        if (null != locationClient) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    /**
     * Listeners are compared by identity, and a listener already present is ignored. They are held
     * weakly, so a caller must keep its own strong reference or the listener silently stops being
     * called.
     */
    public void addLocationListener(BDLocationListener listener) {
        if (locationClient == null) {
            initLocationClient();
        }
        for (WeakReference<BDLocationListener> ref : listeners) {
            if (ref.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<BDLocationListener>(listener));
    }

    /**
     * Removes every matching entry. Passing null removes entries whose listener has already been
     * collected, because their get() returns null.
     */
    public void removeLocationListener(BDLocationListener listener) {
        if (locationClient == null) {
            initLocationClient();
        }
        Iterator<WeakReference<BDLocationListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == listener) {
                iterator.remove();
            }
        }
    }

    public boolean hasCity() {
        return !TextUtils.isEmpty(city);
    }

    /**
     * Resets the serving cell to zeros and empties both lists in place, so later collectors append
     * to empty lists.
     */
    private void resetScanData() {
        mcc = 0;
        mnc = 0;
        lac = 0;
        cid = 0;

        if (neighboringCells == null) {
            neighboringCells = new ArrayList<NeighboringCellInfo>();
        } else {
            neighboringCells.clear();
        }
        if (wifiMacs == null) {
            wifiMacs = new ArrayList<CommonDataProto.LbsWifiMac>();
        } else {
            wifiMacs.clear();
        }
    }

    /**
     * The serving cell is always added first, even when all four of its values are 0. Each
     * neighbour reuses the serving cell's mcc, mnc and lac with its own cid and rssi. For example,
     * two neighbours give three LbsCell entries.
     */
    public CommonDataProto.LbsData getLbsData() {
        CommonDataProto.LbsData.Builder lbsDataBuilder = CommonDataProto.LbsData.newBuilder();
        CommonDataProto.LbsLocation.Builder locationBuilder = CommonDataProto.LbsLocation.newBuilder();
        locationBuilder.setLongitude(longitude);
        locationBuilder.setLatitude(latitude);
        lbsDataBuilder.setLocation(locationBuilder);
        CommonDataProto.AddrInfo.Builder addrBuilder = CommonDataProto.AddrInfo.newBuilder();
        // Protobuf builder setters reject null, so address fields are set only when present.
        if (null != address) {
            addrBuilder.setAddress(address);
        }
        if (null != province) {
            addrBuilder.setProvince(province);
        }
        if (null != city) {
            addrBuilder.setCity(city);
        }
        lbsDataBuilder.setAddrInfo(addrBuilder);

        CommonDataProto.LbsCell.Builder mainCellBuilder = CommonDataProto.LbsCell.newBuilder();
        mainCellBuilder.setMcc(mcc);
        mainCellBuilder.setMnc(mnc);
        mainCellBuilder.setLac(lac);
        mainCellBuilder.setCid(cid);
        lbsDataBuilder.addCell(mainCellBuilder);

        for (NeighboringCellInfo ncellInfo : neighboringCells) {
            CommonDataProto.LbsCell.Builder neighboringCellBuilder = CommonDataProto.LbsCell.newBuilder();
            neighboringCellBuilder.setMcc(mcc);
            neighboringCellBuilder.setMnc(mnc);
            neighboringCellBuilder.setLac(lac);
            neighboringCellBuilder.setCid(ncellInfo.getCid());
            neighboringCellBuilder.setRssi(ncellInfo.getRssi());
            lbsDataBuilder.addCell(neighboringCellBuilder);
        }

        lbsDataBuilder.addAllWifiMac(wifiMacs);

        return lbsDataBuilder.build();
    }

    /**
     * Returns true only when a TelephonyManager exists and the airplane-mode setting reads 0. If
     * reading the setting throws, mode stays 0 and the cell still counts as enabled.
     */
    private boolean isCellEnabled() {
        boolean rst = false;
        synchronized (lock) {
            if (telephonyManager != null) {
                int mode = 0;
                try {
                    mode = android.provider.Settings.System.getInt(context.getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0);
                } catch (Exception e) {
                }
                if (mode == 0) {
                    rst = true;
                }
            }
        }
        return rst;
    }

    /**
     * Any Throwable from the system service is printed and treated as Wi-Fi being off.
     */
    private boolean isWifiEnabled() {
        boolean rst = false;
        if (wifiManager != null) {
            try {
                rst = wifiManager.isWifiEnabled();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return rst;
    }

    /**
     * Dispatches on phone type. Any other type leaves the zeros set by resetScanData.
     */
    private void requestCellLocation() {
        ULog.debug("LBSEngine", "request Cell location ");

        switch (telephonyManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM:
                try {
                    GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
                    if (null == location) { // 定位失败
                        break;
                    }
                    lac = location.getLac();
                    cid = location.getCid();

                    // Both values non-positive means no usable cell. For example, lac -1 with cid
                    // -1 becomes 0 and 0, and neighbours are skipped.
                    if (lac <= 0 && cid <= 0) {
                        lac = 0;
                        cid = 0;
                        break;
                    }

                    // The first three characters give mcc and the rest give mnc. For example,
                    // "31026" gives mcc 310 and mnc 26. A string shorter than three characters
                    // throws, which zeroes all four fields and skips the neighbours.
                    String operator = telephonyManager.getNetworkOperator();
                    if (null != operator) {
                        try {
                            mcc = Integer.parseInt(operator.substring(0, 3));
                            mnc = Integer.parseInt(operator.substring(3));
                        } catch (Exception e) {
                            mcc = 0;
                            mnc = 0;
                            lac = 0;
                            cid = 0;
                            break;
                        }
                    }

                    // Neighbours are read only after the serving cell and operator were accepted.
                    List<NeighboringCellInfo> ncellInfos = telephonyManager.getNeighboringCellInfo();
                    if (ncellInfos != null) {
                        neighboringCells.addAll(ncellInfos);
                    }

                } catch (Exception e) {

                }

                break;
            // CDMA fields are read by reflection on whatever object getCellLocation returns. If
            // that object is not a CdmaCellLocation, invoke throws, the trace is printed, and
            // fields assigned before the throw keep their values.
            case TelephonyManager.PHONE_TYPE_CDMA:
                try {
                    // 通过反射读取CDMA基站信息
                    Class<?> cdmaCellLocationClass = Class.forName("android.telephony.cdma.CdmaCellLocation");
                    if (cdmaCellLocationClass == null) {
                        break;
                    }
                    Constructor<?> cdmaCellLocationClassConstructor = cdmaCellLocationClass.getConstructor();
                    Object cdmaCellLocation = null;
                    if (cdmaCellLocationClassConstructor != null) {
                        cdmaCellLocation = telephonyManager.getCellLocation();
                    }
                    Method getSystemIdMethod = cdmaCellLocationClass.getMethod("getSystemId");
                    if (getSystemIdMethod != null) {
                        Object systemIdObj = getSystemIdMethod.invoke(cdmaCellLocation);
                        mnc = (Integer) systemIdObj;
                    }

                    Method getNetworkIdMethod = cdmaCellLocationClass.getMethod("getNetworkId");
                    if (getNetworkIdMethod != null) {
                        Object networkIdObj = getNetworkIdMethod.invoke(cdmaCellLocation);
                        lac = (Integer) networkIdObj;
                    }

                    Method getBaseStationIdMethod = cdmaCellLocationClass.getMethod("getBaseStationId");
                    if (getBaseStationIdMethod != null) {
                        Object baseStationIdObj = getBaseStationIdMethod.invoke(cdmaCellLocation);
                        cid = (Integer) baseStationIdObj;
                    }

                    // Only mcc comes from the operator string here; mnc keeps the system id read
                    // above. A missing or short operator leaves mcc at 0.
                    String operator = telephonyManager.getNetworkOperator();
                    if (null == operator) {
                        break;
                    }
                    try {
                        mcc = Integer.parseInt(operator.substring(0, 3));
                    } catch (Exception e) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                break;
        }
    }

    /**
     * Uses the scan results the system already holds when there are any. Only when that list is
     * empty does it start a new scan, registering the receiver once. It returns false only if
     * registering or starting throws, and wifiScanning stays true until results arrive.
     */
    private boolean requestWifiLocation() {
        boolean ret = true;
        ULog.debug("LBSEngine", "request wifi location ");

        synchronized (lock) {

            if (!wifiScanning) {
                try {
                    // Appends the results the system already holds. These may date from an earlier
                    // scan.
                    collectScanResults();

                    if (wifiMacs.size() != 0) {
                        wifiScanning = false;
                        return ret;
                    }
                    // The receiver is created and registered on first need and reused for later
                    // scans.
                    if (wifiScanReceiver == null) {
                        wifiScanReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context c, Intent intent) {
                                onWifiScanResults();
                            }
                        };
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
                        context.registerReceiver(wifiScanReceiver, intentFilter);
                    }
                    // A false return leaves wifiScanning false, so the receiver's callback ignores
                    // the next broadcast.
                    wifiScanning = wifiManager.startScan();
                } catch (Exception e) {
                    ret = false;
                }
            }
        }

        return ret;
    }

    /**
     * Appends one LbsWifiMac per result (BSSID plus signal level) and never clears the list
     * itself; callers rely on resetScanData for that. A null result list leaves wifiMacs
     * unchanged.
     */
    private void collectScanResults() {
        List<ScanResult> list = wifiManager.getScanResults();
        if (list == null) {
            return;
        }

        for (ScanResult result : list) {
            CommonDataProto.LbsWifiMac.Builder wifiMacBuilder = CommonDataProto.LbsWifiMac.newBuilder();
            wifiMacBuilder.setMac(result.BSSID);
            int rssi = result.level;
            wifiMacBuilder.setRssi(rssi);
            wifiMacs.add(wifiMacBuilder.build());
        }
    }

    /**
     * Ignores SCAN_RESULTS broadcasts that arrive when no scan of ours is pending. The finally
     * block clears the flag even when collection throws, so the next request can scan again.
     */
    private void onWifiScanResults() {
        if (!wifiScanning) {
            return;
        }

        try {
            collectScanResults();
        } catch (Exception e) {
        } finally {
            wifiScanning = false;
        }
    }

    /**
     * Receives fixes from the Baidu client, which registers it in startLocation.
     */
    public BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stops the client before fanning out, so listeners that call startLocation again
            // restart it cleanly.
            stopLocation();
            // Iterates over a copy, so a listener that adds or removes listeners during the
            // callback does not disturb the loop.
            for (WeakReference<BDLocationListener> ref : new ArrayList<WeakReference<BDLocationListener>>(listeners)) {
                BDLocationListener listener = ref.get();
                if (null != listener) {
                    // Listeners also receive a null location, because the null check comes after
                    // the fan-out.
                    listener.onReceiveLocation(location);
                }
            }

            if (location == null) {
                ULog.debug("LBSEngine", "onReceive, location is null.");
                return;
            }

            int locType = location.getLocType();
            Log.i("LBSEngine", "onReceive locType: " + locType);
            String addrCity = location.getCity();
            String addrStreet = location.getStreet();
            String addrAddress = location.getAddrStr();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // saveLocation filters out empty and unset values, so the log below shows the stored
            // state, not necessarily this fix.
            saveLocation(addrCity, addrStreet, addrAddress, latitude, longitude);
            ULog.debug("LBSEngine", "on receive location, city: " + LBSEngine.this.city +
                    " | street:" + LBSEngine.this.street +
                    " | address: " + LBSEngine.this.address +
                    " | latitude: " + LBSEngine.this.latitude +
                    " | longitude: " + LBSEngine.this.longitude);
        }
    };

    /**
     * Only non-empty strings and coordinates other than 0 and Double.MIN_VALUE replace the stored
     * values; the rest keep the previous ones. Each accepted value is also written to preferences,
     * with coordinates stored as strings.
     */
    private void saveLocation(String city, String street, String address, double latitude, double longitude) {
        if (!TextUtils.isEmpty(city)) {
            LBSEngine.this.city = city;
            SharePrefUtil.putString("lbs_city", city);
        }
        if (!TextUtils.isEmpty(street)) {
            this.street = street;
            SharePrefUtil.putString("lbs_street", street);
        }
        if (!TextUtils.isEmpty(address)) {
            this.address = address;
            SharePrefUtil.putString("lbs_address", address);
        }
        if (latitude != 0 && latitude != Double.MIN_VALUE) {
            this.latitude = latitude;
            SharePrefUtil.putString("lbs_latitude", String.valueOf(this.latitude));
        }
        if (longitude != 0 && longitude != Double.MIN_VALUE) {
            this.longitude = longitude;
            SharePrefUtil.putString("lbs_longitude", String.valueOf(this.longitude));
        }
    }

    /**
     * Missing keys give empty strings and "0". A stored coordinate that fails to parse leaves the
     * field as it was, which is 0.0 when called from the constructor.
     */
    private void loadSavedLocation() {
        city = SharePrefUtil.getString("lbs_city", "");
        street = SharePrefUtil.getString("lbs_street", "");
        address = SharePrefUtil.getString("lbs_address", "");
        try {
            latitude = Double.parseDouble(SharePrefUtil.getString("lbs_latitude", "0"));
        } catch (Exception e) {

        }
        try {
            longitude = Double.parseDouble(SharePrefUtil.getString("lbs_longitude", "0"));
        } catch (Exception e) {

        }
    }
}
