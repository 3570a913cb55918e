/*
 * Starts the LoadingDialog spinner; LoadingDialog.onStart posts it with a 50 ms delay.
 */
package com.rentadex.lorbelia.widget;

class AnimationStarter implements Runnable {

	final LoadingDialog dialog;

	AnimationStarter(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.spinner.start();
	}
}
