/*
 * Keeps pay-result listeners as weak references, so registering a listener does not keep it alive,
 * plus a paused flag that subclasses use to guard an in-flight request.
 */
package com.rentadex.lorbelia.share;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ListenerRegistry
{
    private boolean paused;
    protected List<WeakReference<PayResultListener>> listeners; // 外部监听支付结果的监听器列表

    /**
     * Duplicates are detected by identity against live references, so the same listener is only
     * kept once.
     */
    public void addListener(PayResultListener listener) {
        if (null != listener) {
            for (WeakReference<PayResultListener> listenerRef : listeners) {
                PayResultListener lsn = listenerRef.get();
                if (lsn == listener) {
                    return;
                }
            }
        }

        listeners.add(new WeakReference<PayResultListener>(listener));
    }

    /**
     * Removes at most one entry: the first that refers to this listener or that has already been
     * cleared.
     */
    public void removeListener(PayResultListener listener) {
        if (null == listener) {
            return;
        }

        for (WeakReference<PayResultListener> listenerRef : listeners) {
            PayResultListener lsn = listenerRef.get();
            if (lsn == listener || null == lsn) {
                listeners.remove(listenerRef);
                // Breaking right after the removal keeps the for-each iterator from advancing over
                // the changed list.
                break;
            }
        }
    }

    protected boolean isPaused() {
        return this.paused;
    }

    protected void pause() {
        this.paused = true;
    }

    protected void resume() {
        this.paused = false;
    }


    public ListenerRegistry(){
        listeners = new ArrayList<WeakReference<PayResultListener>>();
    }

    // 支付结果监听器
    public interface PayResultListener {
        /**
         * The channel identifies the payment provider, and result is that provider's code after
         * mapping.
         */
        public void onPayResult(int channel, int result);
    }
}
