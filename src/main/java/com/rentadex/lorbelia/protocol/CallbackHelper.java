package com.rentadex.lorbelia.protocol;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Callbacks are held weakly, so registering does not keep a listener alive. The caller must keep
 * its own strong reference, or the listener stops being notified once collected.
 */
public class CallbackHelper<ICallback extends ActionCallback> {
	/**
	 * Collected callbacks are enqueued here and purged on the next register.
	 */
	protected ReferenceQueue<ICallback> referenceQueue = new ReferenceQueue<ICallback>();
	protected ArrayList<WeakReference<ICallback>> callbacks = new ArrayList<WeakReference<ICallback>>();
	
	public interface Caller<T> {
		public void call(T callback);
	}
	
	public void register(ICallback callback) {
		if (callback != null) {
			synchronized (callbacks) {
				Reference<? extends ICallback> ref;
				ICallback compCallback;
				// 1. remove all callbacks in ReferenceQueue (GC)
				while ((ref = referenceQueue.poll()) != null) {
					// WeakReference does not override equals, so this removes the exact enqueued
					// reference.
					callbacks.remove(ref);
				}
				// 2. look for whether callback already exist, if exist then return.
				Iterator<WeakReference<ICallback>> iterator = callbacks.iterator();
				while (iterator.hasNext()) {
					compCallback = iterator.next().get();
					// Identity comparison; registering the same instance twice leaves one entry.
					if (compCallback == callback)
						return;
				}
				// 3. add new callback.
				WeakReference<ICallback> callbackRef = new WeakReference<ICallback>(callback, referenceQueue);
				callbacks.add(callbackRef);
			}
		}
	}
	
	public void unregister(ICallback callback) {
		if (callback != null) {
			synchronized (callbacks) {
				Iterator<WeakReference<ICallback>> iterator = callbacks.iterator();
				while (iterator.hasNext()) {
					WeakReference<ICallback> ref = iterator.next();
					ICallback compCallback = ref.get();
					if (compCallback == callback) {
						callbacks.remove(ref);
						// register keeps at most one entry per instance, so the first match is the
						// only one.
						break;
					}
				}
			}
		}
	}
	
	/**
	 * call caller.call(ICallback) for each live callback instance. 
	 * one failed in call don't affect the following callbacks' call.
	 */
	public void notifyCallbacks(Caller<ICallback> caller) {
		// Iterates over a snapshot, so registering or unregistering from inside call does not
		// change the list under this iterator.
		synchronized (callbacks) {
			Iterator<WeakReference<ICallback>> iterator = new ArrayList<WeakReference<ICallback>>(callbacks).iterator();
			while (iterator.hasNext()) {
				ICallback callback = iterator.next().get();
				if (callback != null) {
					try {
						caller.call(callback);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
}
