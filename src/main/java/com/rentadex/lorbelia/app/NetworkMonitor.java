/*
 * Base for network-change watching. register hooks a receiver for connectivity broadcasts on the
 * application context, and the notify methods call a queue of weakly held listeners in queue
 * order. The receiver does not call those notify methods: it forwards each broadcast's NetworkInfo
 * to the NetworkChangeListener singleton in this package. That singleton is a different type from
 * the nested listener interface.
 */
package com.rentadex.lorbelia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rentadex.lorbelia.utils.APN;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkMonitor {

    /**
     * 网络状态变化监听器.
     */
    private NetworkMonitorReceiver networkReceiver;
    protected ReferenceQueue<NetworkChangeListener> refQueue = new ReferenceQueue<NetworkChangeListener>();

    /**
     * Listeners are held weakly, so a listener referenced only here can be collected; the notify
     * loops skip cleared entries without removing them.
     */
    protected ConcurrentLinkedQueue<WeakReference<NetworkChangeListener>> listeners = new ConcurrentLinkedQueue<WeakReference<NetworkChangeListener>>();

    private Context context;

    protected NetworkMonitor() {
        networkReceiver = new NetworkMonitorReceiver();
    }

    /**
     * The application context is kept so that the registration is not tied to the caller's
     * lifetime.
     */
    protected void register(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.context.registerReceiver(networkReceiver, filter);
    }

    public static interface NetworkChangeListener {
        /**
         * 网络被断开.
         * @param newAPN 新类型网络.
         */
        public void onDisconnected(APN newAPN);

        /**
         * 当前网络已经连接成功.
         * @param apn 当前网络.
         */
        public void onConnected(APN apn);

        /**
         * 网络类型变化.
         * @param oriAPN 之前网络.
         * @param newAPN 现在网络.
         */
        public void onChanged(APN oriAPN, APN newAPN);

    }

    protected void notifyConnected(APN apn) {
        // The queue's iterator is weakly consistent, so listeners added or removed during
        // notification do not cause an exception.
        for (Iterator<WeakReference<NetworkChangeListener>> iterator = listeners.iterator(); iterator
                .hasNext(); ) {
            Reference<NetworkChangeListener> reference = (Reference<NetworkChangeListener>) iterator
                    .next();
            NetworkChangeListener l = reference.get();
            if (l != null) {
                // Each listener's exception is caught and printed, so the remaining listeners
                // still hear about the connection.
                try {
                    l.onConnected(apn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void notifyDisconnected(APN apn) {
        for (Iterator<WeakReference<NetworkChangeListener>> it = listeners.iterator(); it
                .hasNext(); ) {
            Reference<NetworkChangeListener> r = (Reference<NetworkChangeListener>) it.next();
            NetworkChangeListener l = r.get();
            if (l != null) {
                // Unlike notifyConnected, an exception here propagates, and the remaining
                // listeners are not called.
                l.onDisconnected(apn);
            }
        }
    }

    protected void notifyChanged(APN oldAPN, APN newAPN) {
        for (Iterator<WeakReference<NetworkChangeListener>> it = listeners.iterator(); it
                .hasNext(); ) {
            Reference<NetworkChangeListener> r = (Reference<NetworkChangeListener>) it.next();
            NetworkChangeListener l = r.get();
            if (l != null) {
                // As in notifyDisconnected, a throwing listener stops the loop.
                l.onChanged(oldAPN, newAPN);
            }
        }
    }

    /**
     * Hands each connectivity broadcast's network to NetworkChangeListener.
     */
    static class NetworkMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getParcelableExtra returns null when the broadcast lacks the extra, and that null is
            // passed on as it is.
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // The name is fully qualified because the nested interface above shadows the
            // package-level NetworkChangeListener.
            com.rentadex.lorbelia.app.NetworkChangeListener.getInstance().onNetworkChanged(info);
        }
    }
}
