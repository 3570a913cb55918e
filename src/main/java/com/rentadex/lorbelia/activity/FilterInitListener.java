/*
 * Once the filter manager finishes initialising, closes the progress dialog and opens the editor
 * with the activity's stored tuSdkResult, so editing starts only after filters are ready.
 */
package com.rentadex.lorbelia.activity;

import org.lasque.tusdk.core.gpuimage.extend.FilterManager;

class FilterInitListener implements FilterManager.FilterManagerDelegate {
    final StoryPublishActivity activity;

    FilterInitListener(StoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterManagerInited(FilterManager manager) {
        activity.getProgressDlg().dismiss();
        activity.openEditor(activity.tuSdkResult, null, null);
    }

}
