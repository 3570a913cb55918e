/*
 * Runnable that hands its stored caller to the helper's notifyCallbacks.
 */
package com.rentadex.lorbelia.protocol;

class CallbackHelper$1 implements Runnable {
	
	CallbackHelper.Caller caller;
	CallbackHelper helper;

	@Override
	public void run() {
		helper.notifyCallbacks(caller);
	}
	
}
