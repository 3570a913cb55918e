// Stand-in for AMap services' com.amap.api.services.core.SuggestionCity (no registry serves the SDK). The place search stand-in
// suggests no cities, so none is ever made.
package com.amap.api.services.core;

public class SuggestionCity {
    private String cityName;
    private String cityCode;
    private String adCode;

    private SuggestionCity() {
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
