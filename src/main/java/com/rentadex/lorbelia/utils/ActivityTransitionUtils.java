package com.rentadex.lorbelia.utils;

import android.app.Activity;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.data.ImageSpec;

/**
 * Screen transition animations, and the image-loader address of a local picture's thumbnail.
 * In the transition members, alternate picks the second animation set and opening tells a screen
 * that starts from one that closes.
 */
public class ActivityTransitionUtils {

    public static void applyTransition(Activity activity, boolean alternate, boolean opening) {
        if (activity == null) {
            return;
        }
        if (opening) {
            if (alternate) {
                activity.overridePendingTransition(R.anim.activity_2_enter_in, R.anim.activity_2_enter_out);
            } else {
                activity.overridePendingTransition(R.anim.activity_new, R.anim.activity_out);
            }
        } else {
            if (alternate) {
                activity.overridePendingTransition(R.anim.activity_2_back_in, R.anim.activity_2_back_out);
            } else {
                activity.overridePendingTransition(R.anim.activity_back, R.anim.activity_finish);
            }
        }
    }

    public static void overrideTransition(Activity activity, boolean alternate, boolean opening) {
        applyTransition(activity, alternate, opening);
    }

    /**
     * Finishes the activity with the transition.
     */
    public static void finishWithAnimation(Activity activity, boolean alternate, boolean opening) {
        activity.finish();
        applyTransition(activity, alternate, opening);
    }

    /**
     * The "albumthumb:" address of the picture spec.fileName as a square thumbnail of size
     * pixels, in ImageSpec's format.
     */
    public static String buildImageUrl(ImageSpec spec, int size) {
        spec.width = size;
        spec.height = size;
        return "albumthumb:" + ImageSpec.format(spec);
    }

    public static String getThumbnailUrl(String path, int size) {
        ImageSpec spec = new ImageSpec();
        spec.fileName = path;
        return buildImageUrl(spec, size);
    }

    public static String getImageUrl(String path, int size) {
        return getThumbnailUrl(path, size);
    }
}
