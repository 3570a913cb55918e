package com.rentadex.lorbelia.activity;

/**
 * Shows the result of a camera list load in the pull header: 0 when the list came, 1 when not.
 */
class LoadFinishedTask implements Runnable {
    final CameraListActivity activity;

    final boolean success;

    LoadFinishedTask(CameraListActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        activity.refreshHeader.showRefreshResult(success ? 0 : 1);
    }
}
