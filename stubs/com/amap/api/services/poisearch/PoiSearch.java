// Stand-in for AMap services' com.amap.api.services.poisearch.PoiSearch (no registry serves the SDK). AMap's place server can't
// be had: every search answers, on the main thread (rCode 0), with the query's text as one place in the set city at the set
// location (standin.Settings location.*), or no place for no text.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

import standin.Settings;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
        if (query.text != null && query.text.length() > 0) {
            String city = Settings.get("location.city", "北京市");
            PoiItem place = new PoiItem("B0" + Integer.toHexString(query.text.hashCode()),
                    new LatLonPoint(Settings.number("location.latitude", 39.9087), Settings.number("location.longitude", 116.3975)),
                    query.text, city + query.text);
            place.setCityName(city);
            pois.add(place);
        }
        final PoiResult result = new PoiResult(query, pois);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(result, 0);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        private final String text;

        public Query(String query, String category, String city) {
            this.text = query;
        }

        public void setPageSize(int size) {
        }

        public void setPageNum(int pageNum) {
        }
    }

    public static class SearchBound {

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
        }
    }
}
