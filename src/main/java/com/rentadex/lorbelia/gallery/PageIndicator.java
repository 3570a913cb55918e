/*
 * Shows a "position/count" label near the bottom of the gallery that fades in on selection and
 * fades out after a delay. onImageOpen must run first: it creates the label, sizes its margin,
 * sets up both 300 ms fades and keeps the scene. onItemSelected then updates the text and restarts
 * the hide timer, and IndicatorHideTask starts the fade-out.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import android.widget.AdapterView;

public class PageIndicator extends GalleryCallback {

    /**
     * Extra bottom margin in dp, added to the offset passed to onImageOpen.
     */
    public int bottomMarginDp = 3;

    TextView label;

    GalleryScene controller;

    Runnable hideTask = new IndicatorHideTask(this);

    AlphaAnimation fadeIn = new AlphaAnimation(0, 1);

    AlphaAnimation fadeOut = new AlphaAnimation(1, 0);

    private boolean firstShow = true;
    
    /** 
     * 初始化指示器，
     * @param bottomOffset 
     * 底部偏移
     * @see com.rentadex.lorbelia.gallery.GalleryCallback#onImageOpen(android.app.Activity, com.rentadex.lorbelia.gallery.GalleryScene, int)
     */
    @Override
    public void onImageOpen(Activity activity, GalleryScene controller, int bottomOffset) {
        LinearLayout container = (LinearLayout) controller.getContainer();
        RelativeLayout root = (RelativeLayout) container.findViewById(R.id.root_gallery_layout);

        label = new TextView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Example: offset 50 at density 2.0 gives 50 + 6 = 56 pixels.
        lp.bottomMargin =bottomOffset
                + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMarginDp,
                        activity.getResources().getDisplayMetrics())
                ;

        label.setTextColor(Color.parseColor("#e6e9e9e9"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(label, lp);
        label.setVisibility(View.INVISIBLE);

        fadeIn.setDuration(300);
        fadeOut.setDuration(300);

        this.controller = controller;

        fadeIn.setAnimationListener(new IndicatorAnimationListener(this));
        fadeOut.setAnimationListener(new IndicatorFadeOutListener(this));
    }

   
    @Override
    public void onItemSelected(AdapterView parent, int position) {
        // With one item or none the label is hidden and no timer is set.
        if (parent.getCount() > 1) {
            label.setText((position + 1) + "/" + parent.getCount());
            int visibility = label.getVisibility();
            // A hidden label fades in and hides after 3 seconds the first time, 2 seconds later; a
            // visible one drops its pending hide and restarts the 2-second timer.
            if (visibility == View.INVISIBLE) {
                label.setVisibility(View.VISIBLE);
                label.startAnimation(fadeIn);
                if (firstShow) {
                    label.postDelayed(hideTask, 3000L);
                    firstShow = false;
                } else {
                    label.postDelayed(hideTask, 2000L);
                }
            } else {
                label.removeCallbacks(hideTask);
                label.clearAnimation();
                label.postDelayed(hideTask, 2000L);
            }
        } else {
            label.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPositionChanged(int visibility) {
        label.setVisibility(visibility);
    }

}
