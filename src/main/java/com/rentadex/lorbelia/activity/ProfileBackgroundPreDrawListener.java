/*
 * Before each draw, checks the profile background drawable and blurs the background view's drawing
 * cache into that view.
 */
package com.rentadex.lorbelia.activity;

import android.view.ViewTreeObserver;

import com.rentadex.lorbelia.utils.BlurUtils;

/**
 * 绘制前检查背景图加载状态,并处理背景图
 */
class ProfileBackgroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
	final UserProfileNewActivity activity;
	
	ProfileBackgroundPreDrawListener(final UserProfileNewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onPreDraw() {
		// The listener unregisters itself when there is no drawable or its status is 1 or 2; other
		// statuses keep it attached for the next pass, and the blur below runs on every call.
		if (activity.backgroundDrawable == null){
			activity.backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
		}else if (activity.backgroundDrawable.getStatus() == 1 || activity.backgroundDrawable.getStatus() == 2){
			activity.backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
			activity.backgroundView.setImageDrawable(activity.backgroundDrawable);
		}
		activity.backgroundView.buildDrawingCache();
		BlurUtils.blur(activity.backgroundView.getDrawingCache(), activity.backgroundView);
		// Returning true lets the current draw go ahead.
		return true;
	}
}
