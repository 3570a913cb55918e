// Stand-in for AMap services' com.amap.api.services.poisearch.PoiSearch (no registry serves the SDK). AMap's place server can't
// be had: every search answers, on the main thread (rCode 0), with the query's text as one place in the set city at the set
// location (standin.Settings location.*); a nearby search (no text, a bound) with the place at the set location, its
// street location.street, its district what location.address names between the city and the street; no text and no
// bound, no place.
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
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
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
        } else if (bound != null) {
            String city = Settings.get("location.city", "北京市");
            String street = Settings.get("location.street", "东长安街");
            String address = Settings.get("location.address", "北京市东城区东长安街");
            PoiItem place = new PoiItem("B0" + Integer.toHexString(address.hashCode()),
                    new LatLonPoint(Settings.number("location.latitude", 39.9087), Settings.number("location.longitude", 116.3975)),
                    street, street);
            place.setCityName(city);
            String district = address.startsWith(city) ? address.substring(city.length()) : "";
            place.setAdName(district.endsWith(street) ? district.substring(0, district.length() - street.length()) : "");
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
