/*
 * Adds listener management to the request engine. Callbacks of type T are registered in a
 * CallbackHelper, and subclasses build a Caller describing which callback method to invoke.
 */
package com.rentadex.lorbelia.protocol;

import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.protocol.CallbackHelper.Caller;

public abstract class BaseEngine<T extends ActionCallback> extends BaseModuleEngine {
	
	protected CallbackHelper<T> callbackHelper = new CallbackHelper<T>();
	
	public void addCallback(T callback) {
		callbackHelper.register(callback);
	}
	
	public void removeCallback(T callback) {
		callbackHelper.unregister(callback);
	}
	
	/**
	 * Hands the Caller to the main-thread handler, so callbacks run on the main thread and not on
	 * the caller's thread.
	 */
	protected void dispatchOnMainThread(final Caller<T> caller) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				notifyCallbacks(caller);
			}
		};
		postToMainThread(runnable);
	}
	
	protected void notifyCallbacks(Caller<T> caller) {
		callbackHelper.notifyCallbacks(caller);
	}
	
	protected void postToMainThread(Runnable runnable) {
		ThreadManager.getMainThreadHandler().post(runnable);
	}
	
}
