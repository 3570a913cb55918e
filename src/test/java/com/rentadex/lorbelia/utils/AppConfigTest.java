package com.rentadex.lorbelia.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which server the app talks to: the setting's address, per environment, kept across a logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @After
    public void clearSettings() {
        System.clearProperty("lorbelia.server");
        System.clearProperty("lorbelia.server.test");
        // the stored environment outlives a test method (the application context is kept): put it back
        AppConfig.setEnvironment(AppConfig.ENV_RELEASE);
    }

    @Test
    public void withoutASettingTheAppTalksToThisMachine() {
        AppConfig.initEnvironment();
        assertEquals(AppConfig.ENV_RELEASE, AppConfig.getEnvironment());
        assertEquals("http://127.0.0.1:8080/api", AppConfig.getCommonApiUrl());
    }

    @Test
    public void theSettingAndTheEnvironmentSwitchChooseTheServer() {
        System.setProperty("lorbelia.server", "http://127.0.0.1:18080/");
        System.setProperty("lorbelia.server.test", "http://127.0.0.1:19090");
        AppConfig.setEnvironment(AppConfig.ENV_RELEASE);
        assertEquals("http://127.0.0.1:18080/api", AppConfig.getCommonApiUrl());
        assertEquals("http://127.0.0.1:18080/upload?type=2", Global.getUploadUrl(2));

        // EnvironmentActivity stores the choice and then logs out, which clears the preferences.
        AppConfig.setEnvironment(AppConfig.ENV_TEST);
        PreferenceUtils.clear();
        AppConfig.initEnvironment();
        assertEquals(AppConfig.ENV_TEST, AppConfig.getEnvironment());
        assertEquals("http://127.0.0.1:19090/api", Global.getCommonUrl());
        // dev has no address of its own, so it takes the common setting
        AppConfig.setEnvironment(AppConfig.ENV_DEV);
        assertEquals("http://127.0.0.1:18080/version.json", AppConfig.getVersionJsonUrl());
    }
}
