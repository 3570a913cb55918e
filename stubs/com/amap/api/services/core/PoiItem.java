// Stand-in for AMap services' com.amap.api.services.core.PoiItem (no registry serves the SDK). The place search stand-in makes
// the one it answers.
package com.amap.api.services.core;

public class PoiItem {
    private String poiId;
    private String title;
    private String snippet;
    private String cityName = "";
    private String adName = "";
    private String tel = "";
    private LatLonPoint point;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    /**
     * No setter here, so tel is always empty; AMap's PoiItem carries the place's phone number from
     * the search.
     */
    public String getTel() {
        return tel;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
