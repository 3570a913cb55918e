/*
 * Collects display and device identity values for the rest of the app. Screen size, density and
 * multi-touch support are computed once, when the class loads, from the application-wide context,
 * and later configuration changes do not update them. The telephony getters check READ_PHONE_STATE
 * before asking for identifiers; the array forms return null on denial, on an empty result or on
 * failure, while the single forms return an empty string.
 */
package com.rentadex.lorbelia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.telephony.SimConfig;
import com.rentadex.lorbelia.telephony.SimInfoManager;

public class DeviceInfo {
	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	static int reserved;
	public static boolean multiTouchSupported = true;
	
	private static boolean largeScreen = true;
	static
	{
		Context ctx = BaseApplication.getContext();
		int orientation = ctx.getResources().getConfiguration().orientation; 
		// The fields are normalized to portrait: in landscape the display width and height are
		// swapped, so 1280x720 reported in landscape gives screenWidth 720 and screenHeight 1280.
		// In an undefined orientation the shorter side becomes screenWidth.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
			screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			screenWidth = ctx.getResources().getDisplayMetrics().heightPixels;
			screenHeight = ctx.getResources().getDisplayMetrics().widthPixels;
		} else {
			//Undefined Orientation
			int w = ctx.getResources().getDisplayMetrics().widthPixels;
			int h = ctx.getResources().getDisplayMetrics().heightPixels;
			screenWidth = Math.min(w, h);
			screenHeight = Math.max(w, h);
		}
		density = ctx.getResources().getDisplayMetrics().density;
		
		// gm is the longer side; largeScreen stays true only if it is at least 800 and density is
		// above 1, so 480x800 at 1.5 counts as large while 480x854 at 1.0 does not.
		int gm = screenWidth > screenHeight ? screenWidth : screenHeight;
		
		if (gm < 800 || density <= 1) 
			largeScreen = false;
		
		// supportsMultiTouch already returns true on API 7 and above, so this flag ends up false
		// only when the API level reads below 7.
		if (CommonUtils.getSdkVersion() < 7 || !CommonUtils.supportsMultiTouch()){
			multiTouchSupported = false;
		}
		
	}
	

	
	public static String[] getDeviceIds() {
		Context ctx = BaseApplication.getContext();

		// -1 stands for not granted when the permission check throws, so the identifier lookup is
		// skipped.
		int granted = -1;
		
		try {
			granted = BaseApplication.getContext().checkCallingOrSelfPermission(
					android.Manifest.permission.READ_PHONE_STATE);
		} catch (Exception e) { }

		if (granted == PackageManager.PERMISSION_GRANTED) {
			try {
				// SimConfig.enableAlt picks between the two SimInfoManager lookups; a null or
				// empty array becomes null, so callers have one case to check.
				String[] dids = SimConfig.enableAlt ? SimInfoManager
						.getInstance().getUniqueDeviceIds(ctx) : SimInfoManager
						.getInstance().getDeviceIds(ctx);

				if (dids == null || dids.length == 0) {
					return null;
				}

				return dids;
			} catch (Exception e) {
				return null;
			}
		}

		return null;
	}
	
	public static String[] getSubscriberIds() {
		Context ctx = BaseApplication.getContext();

		// Unlike getDeviceIds, this permission check is outside any try, so an exception from it
		// reaches the caller.
		int granted = ctx.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE);

		if (granted == PackageManager.PERMISSION_GRANTED) {
			try {
				String[] sids = SimConfig.enableAlt ? SimInfoManager
						.getInstance().findSubscriberIds(ctx) : SimInfoManager
						.getInstance().getSubscriberIds(ctx);
				if (sids == null || sids.length == 0) {
					return null;
				}
				
				return sids;
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}
	
	
	public static String getDeviceId() {

		int granted = -1;
		try {
			granted = BaseApplication.getInstance().checkCallingOrSelfPermission(
					android.Manifest.permission.READ_PHONE_STATE);
		} catch (Exception e) {

		}

		// Starts empty so that a denied permission, a null or empty id, or any Throwable all come
		// back as an empty string rather than null.
		String deviceID = "";

		if (granted == PackageManager.PERMISSION_GRANTED) {
			try {
				
				TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance()
						.getSystemService(Context.TELEPHONY_SERVICE);
				deviceID = tm.getDeviceId();

				if (TextUtils.isEmpty(deviceID)) {
					deviceID = "";
				}
			} catch (Throwable e) {
				deviceID = "";
			}
		}

		return deviceID;
	}
	
	@SuppressWarnings("deprecation")
	public static String getSubscriberId() {

		// This permission check is also outside any try, so a failure there propagates; the lookup
		// itself never returns null.
		int granted = BaseApplication.getInstance().checkCallingOrSelfPermission(
				android.Manifest.permission.READ_PHONE_STATE);

		String sid = "";

		if (granted == PackageManager.PERMISSION_GRANTED) {
			try {
				TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance()
						.getSystemService(Context.TELEPHONY_SERVICE);
				sid = tm.getSubscriberId();

				if (TextUtils.isEmpty(sid)) {
					sid = "";
				}
			} catch (Exception e) {
				sid = "";
			}
		}

		return sid;
	}
	
	public static boolean hasValueAt(final String[] arr, int idx)
	{
		try
		{
			// An out-of-range index or a null array is caught and reported as false; the result is
			// true only for a non-empty string.
			return arr[idx] != null && ! TextUtils.isEmpty(arr[idx]);
		}
		catch (Exception e)
		{
		}
		
		return false;
	}
	
	public static String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) BaseApplication.getInstance().getSystemService(Context.WIFI_SERVICE);  
			WifiInfo winfo = wifi.getConnectionInfo();  
			String mac = "";
			// There is no permission check here; a missing Wi-Fi service or any thrown error
			// yields an empty string.
			if (winfo != null ) {
				mac = winfo.getMacAddress();
			}
			return mac;
		} catch (Throwable t) {
			t.printStackTrace();
			return "";
		}
	}
	
	public static String getAndroidId() {
		// Read with no permission check or catch, so the value and any exception pass straight to
		// the caller.
		return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(),	Settings.Secure.ANDROID_ID); 
	}
}
