// Stand-in for the EZVIZ SDK's com.videogo.openapi.EzvizAPI (no registry serves the SDK). Its user code is the setting
// standin.ezviz.usercode (none by default); there is no login page to go to.
package com.videogo.openapi;

import standin.Settings;

public class EzvizAPI {
    private static final EzvizAPI INSTANCE = new EzvizAPI();

    public static EzvizAPI getInstance() {
        return INSTANCE;
    }

    public String getUserCode() {
        return Settings.get("ezviz.usercode", "");
    }

    public void gotoLoginPage() {
    }
}
