/*
 * Runnable that leaves the splash screen. The "key-first3" preference defaults to true, so a first
 * launch opens the user guide and the preference is then stored as false, sending later launches
 * to the home tabs. Both paths finish the splash activity.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;

import com.rentadex.lorbelia.utils.PreferenceUtils;

class SplashNavigator implements Runnable {
    final SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (PreferenceUtils.getBoolean("key-first3", true)) {
            Intent intent = new Intent(activity, UserGuideActivity.class);
            activity.startActivity(intent);
            PreferenceUtils.putBoolean("key-first3", false);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, HomeTabActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
