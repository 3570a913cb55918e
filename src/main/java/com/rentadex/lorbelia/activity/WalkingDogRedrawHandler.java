/*
 * Redraws the walking list on each message and, while loadingMore is set, posts message 100 again
 * after 100 ms, so redrawing repeats until WalkingDogStopRefreshRunnable clears the flag.
 */
package com.rentadex.lorbelia.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler,重画列表
 */
class WalkingDogRedrawHandler extends Handler{
	final WalkingDogActivity activity;
	
	WalkingDogRedrawHandler(final WalkingDogActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		//重新绘制列表
		activity.walkingList.invalidate();
		if (activity.loadingMore){
			//定时器继续渲染
			activity.handler.sendEmptyMessageDelayed(100, 100);
		}
		super.handleMessage(msg);
	}
}
