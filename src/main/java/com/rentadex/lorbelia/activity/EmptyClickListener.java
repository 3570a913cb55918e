package com.rentadex.lorbelia.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * A tap on the camera list's empty view asks for the list again, when there is an order to ask
 * for and no request is in flight.
 */
class EmptyClickListener implements View.OnClickListener {
    final CameraListActivity activity;

    EmptyClickListener(CameraListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isRequesting && !TextUtils.isEmpty(activity.orderId)) {
            activity.isRequesting = true;
            activity.progressDialog.show();
            activity.cameraApi.requestCameraList(activity.orderId);
        }
    }
}
