package com.rentadex.lorbelia.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the animation frame a switch posted (the message's obj) on the main thread.
 */
class SwitchMessageHandler extends Handler {
	final UISwitchButton switchButton;

	SwitchMessageHandler(UISwitchButton switchButton) {
		this.switchButton = switchButton;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof Runnable) {
			((Runnable) msg.obj).run();
		}
	}
}
