/*
 * Sends each Android Message to every UIEventListener registered for its what code. Listeners are
 * held only through weak references, so registering one does not keep it alive. Collected
 * listeners are skipped during dispatch, and their references are purged on the next addListener.
 * The class implements MessageListener, so a DispatchHandler can deliver messages to it through
 * onMessage.
 */
package com.rentadex.lorbelia.message;

import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MessageDispatcher implements MessageListener {
	
	/**
	 * Maps a message's what code to its listeners; lists are changed only inside
	 * synchronized(listenersByWhat).
	 */
	protected ConcurrentHashMap<Integer, List<WeakReference<UIEventListener>>> listenersByWhat = new ConcurrentHashMap<Integer, List<WeakReference<UIEventListener>>>();
    /**
     * Every WeakReference made by addListener is registered with this queue, so the garbage
     * collector enqueues it once its listener is collected.
     */
    protected ReferenceQueue<UIEventListener> staleRefs = new ReferenceQueue<UIEventListener>();
    
    private static MessageDispatcher instance;
    
    /**
     * synchronized keeps concurrent first calls from creating two instances.
     */
    public static synchronized MessageDispatcher getInstance() {
    	if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }
    
    private MessageDispatcher() {}
	
    public void addListener(int msgId, UIEventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listenersByWhat) {
            List<WeakReference<UIEventListener>> listeners = listenersByWhat.get(msgId);            
            // drop references whose listeners have been garbage collected
            Reference<? extends UIEventListener> staleRef = null;
            // Drains the whole queue and removes each stale reference from whichever list holds it.
            while ((staleRef = staleRefs.poll()) != null) {
                for (List<WeakReference<UIEventListener>> list : listenersByWhat.values()) {
                    list.remove(staleRef);
                }
            }
            if (listeners == null) {
                listeners = new ArrayList<WeakReference<UIEventListener>>();
                listenersByWhat.put(msgId, listeners);
            }

            // A listener already registered for this id is not added twice; the comparison is by
            // identity.
            for (WeakReference<UIEventListener> ref : listeners) {
                if (ref.get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<UIEventListener>(listener, staleRefs));
        }
    }
    
    public void removeListener(int msgId, UIEventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listenersByWhat) {
            List<WeakReference<UIEventListener>> listeners = listenersByWhat.get(msgId);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            // Matches are gathered first and removed after the loop, because removing inside a
            // for-each over an ArrayList throws ConcurrentModificationException.
            List<WeakReference<UIEventListener>> removing = new ArrayList<WeakReference<UIEventListener>>();
            for (WeakReference<UIEventListener> ref : listeners) {
                if (ref.get() == listener) {
                    removing.add(ref);
                }
            }
            listeners.removeAll(removing);

            // Lists that become empty are removed, so the map keeps no ids without listeners.
            if (listeners.isEmpty()) {
                listenersByWhat.remove(msgId);
            }
        }
    }
    
	private void dispatchMessage(Message msg) {
        List<WeakReference<UIEventListener>> listeners = listenersByWhat.get(msg.what);
        if (listeners != null) {
            // Iterating over a copy lets a handler add or remove listeners inside handleUIEvent
            // without disturbing this loop.
            List<WeakReference<UIEventListener>> listenersCopy = new ArrayList<WeakReference<UIEventListener>>(listeners);
            if (listenersCopy != null) {
                for (WeakReference<UIEventListener> ref : listenersCopy) {
                    UIEventListener listener = ref.get();
                    // Null means the listener was collected; its reference stays in the list until
                    // addListener drains the queue.
                    if (listener != null) {
                        listener.handleUIEvent(msg);
                    }
                }
            }
        }
    }

	@Override
	public void onMessage(Message msg) {
		dispatchMessage(msg);
	}
}
