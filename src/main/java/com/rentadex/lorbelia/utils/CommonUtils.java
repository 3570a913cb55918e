/*
 * Static helpers shared across the app: an id counter, SDK and multi-touch checks, a lock-screen
 * query, distance and gender display formatting, a five-minute timeout check against a stored
 * timestamp, and parsing of an image-upload protobuf reply. Most helpers reach resources and
 * system services through the application-wide context from BaseApplication, so that context must
 * be set before the first call.
 */
package com.rentadex.lorbelia.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.InterfaceProto;

import java.lang.reflect.Method;

public class CommonUtils {
	protected static int counter = 0;
	private static int sentinel = -1;

	/**
	 * Synchronized on the class so two threads never get the same value; it returns the current
	 * counter and then increments it, starting from 0 and wrapping to Integer.MIN_VALUE after
	 * Integer.MAX_VALUE.
	 */
	public static synchronized int nextId() {
		return counter++;
	}

	public static int getSdkVersion() {
		try {
			// A non-numeric value yields 0, which the below-7 checks here and in DeviceInfo treat
			// as an old platform.
			return Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean supportsMultiTouch() {
		boolean hasGetPointerCount = false;
		boolean hasGetPointerId = false;
		for (Method m : MotionEvent.class.getDeclaredMethods()) {
			if (m.getName().equals("getPointerCount")) {
				hasGetPointerCount = true;
			} else if (m.getName().equals("getPointerId")) {
				hasGetPointerId = true;
			}
		}
		// This is false only when the API level is below 7 and MotionEvent lacks either pointer
		// method; on API 7 and above it is always true.
		if (getSdkVersion() < 7
				&& (!hasGetPointerCount || !hasGetPointerId)) {
			return false;
		}
		return true;
	}

	public static final boolean isScreenLocked() {
		//判断是否锁屏
    	KeyguardManager km = (KeyguardManager)BaseApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);      
        return km.inKeyguardRestrictedInputMode();   
	}
	
	public static final String formatDistance(long distance) {
		
		String meter = BaseApplication.getContext().getString(R.string.nearby_meter);

		String ret = "";
		
		// Values are rounded down: 350 gives 300 meters, 2560 gives 25 / 10 = 2 km, 54321 gives 54
		// km, and anything above 1,000,000 is capped at 1000km; every result gets a leading <.
		if (distance <= 100) {
			ret = "100" + meter;
		} else if (distance > 100 && distance <= 1000) {
			ret = (int)(distance / 100) * 100 + meter;
		} else if (distance > 1000 && distance <= 10000){
			ret = (int)(distance / 100) / 10 + "km";
		} else if (distance > 10000 && distance <= 1000000){
			ret = (int)(distance / 1000) + "km";
		} else {
			ret = "1000km";
		}
		
		return "<" + ret;
	}
	
	public static void setGenderLabel(TextView tv, int genderType) {
		// Type 2 and type 1 each get their own label text and colour; any other value hides the
		// view.
		Resources res = BaseApplication.getContext().getResources();
		
		// 女
		if (genderType == 2) {
			tv.setText(R.string.gender_label_icon_femail);
			tv.setTextColor(res.getColor(R.color.colorC10));
			tv.setVisibility(View.VISIBLE);
		}
		// 男
		else if (genderType == 1) {
			tv.setText(R.string.gender_label_icon_mail);
			tv.setTextColor(res.getColor(R.color.colorC5));
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
	}
	
	// 判断key中存储的时间距今是否已超过5分钟
	public static boolean isTimedOut(String key) {
		// A missing key reads as 0, so the result is true once the device has been up for more
		// than 300,000 ms; the stored value must come from SystemClock.elapsedRealtime, which
		// restarts at reboot.
		long offset = PreferenceUtils.getLong(key, 0L);
		long interval = SystemClock.elapsedRealtime() - offset;
		return (interval > 5 * 60 * 1000);
	}
	
	
	// 解析上传的结果
	public static Pair<Integer, String> parseUploadResult(byte[] buffer) {
		Context context = BaseApplication.getContext();
		// -1003 remains as the code when the bytes fail to parse; imgId is set only when the
		// parsed code is 0, and every other outcome also shows a short toast.
		int code = -1003;
		String imgId = null;
		
		try {
			InterfaceProto.UploadImageRsp rsp = InterfaceProto.UploadImageRsp.parseFrom(buffer);			
			code = rsp.getCode();
			if (code == 0) {
				imgId = "" + rsp.getImgId();
			} else {
				ToastBuilder.createWithText(context, context.getString(R.string.tip_lorbelia_error, rsp.getCode()), Toast.LENGTH_SHORT).show();
			}
		} catch (InvalidProtocolBufferException e) {
			ToastBuilder.createWithRes(BaseApplication.getContext(), R.string.tip_lorbelia_error,
                    Toast.LENGTH_SHORT).show();
		}
			
		return new Pair<Integer, String>(code, imgId);
	}
}
