/*
 * Logs that it was started and finishes at once, without showing any UI.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.os.Bundle;

import com.rentadex.lorbelia.utils.LogUtils;

public class ConnectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.info("ConnectActivity", "ConnectActivity.receive native connect action.");

        finish();
    }

}
