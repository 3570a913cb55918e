package com.rentadex.lorbelia.activity;

/**
 * Slides the camera list's pull header out of sight.
 */
class RefreshDoneTask implements Runnable {
    final CameraListActivity activity;

    RefreshDoneTask(CameraListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.hideOverScrollHeader();
    }
}
