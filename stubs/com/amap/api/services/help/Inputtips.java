// Stand-in for AMap services' com.amap.api.services.help.Inputtips (no registry serves the SDK). AMap's place server can't be
// had: every request answers, on the main thread, with the typed text as one place in the set city at the set location
// (standin.Settings location.*), or no tips for no text.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import standin.Settings;

public class Inputtips {
    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtips(String keyword, String city) throws AMapException {
        final List<Tip> tips = new ArrayList<Tip>();
        if (keyword != null && keyword.length() > 0) {
            tips.add(new Tip("B0" + Integer.toHexString(keyword.hashCode()), keyword,
                    Settings.get("location.city", "北京市") + keyword,
                    new LatLonPoint(Settings.number("location.latitude", 39.9087), Settings.number("location.longitude", 116.3975))));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, 0);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
