/*
 * Receives a finished image-edit result and adds its path to the publish activity's image list
 * after the existing paths.
 */
package com.rentadex.lorbelia.activity;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.base.TuSdkComponent;

class ComponentResultDelegate implements TuSdkComponent.TuSdkComponentDelegate {
    final StoryPublishActivity activity;

    ComponentResultDelegate(StoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
        TLog.d("onEditMultipleComponentReaded: %s | %s", result, error);
        // A new list is filled, so imagePaths itself is not changed in place; setImageList gets
        // the old paths with the new one at the end, e.g. [a, b] becomes [a, b, c].
        List<String> _paths = new ArrayList<>();
        _paths.addAll(activity.imagePaths);
        _paths.add(result.imageSqlInfo.path);
        activity.setImageList(_paths);
    }

}
