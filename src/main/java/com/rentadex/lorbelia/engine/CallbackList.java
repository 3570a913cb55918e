/*
 * Keeps callbacks through weak references, so being registered does not keep an object alive. add,
 * remove and forEachCallback each lock refs. forEachCallback runs each live callback on the
 * calling thread and skips references that have been cleared.
 */
package com.rentadex.lorbelia.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 以弱引用保存回调的列表,各方法对列表加锁,回调在调用线程中执行
 */
public class CallbackList<ICallback extends Callback> {

    /**
     * Every reference made in add is registered with this queue, so the queue yields the
     * references whose callbacks have been collected.
     */
    protected ReferenceQueue<ICallback> queue = new ReferenceQueue();
    protected ArrayList<WeakReference<ICallback>> refs = new ArrayList();

    public void add(ICallback callback) {
        if (callback != null) {
            synchronized(this.refs) {
                // Collected entries are purged before the duplicate check. A callback that is
                // already present, compared by identity, is not added twice.
                this.freeUps();
                if (this.sameRef(callback)) {
                    return;
                } else {
                    WeakReference<ICallback> ref = new WeakReference<>(callback, this.queue);
                    this.refs.add(ref);
                }
            }
        }
    }

    public void remove(ICallback callback) {
        if (callback != null) {
            synchronized(this.refs) {
                WeakReference<ICallback> target = null;
                for (WeakReference<ICallback> ref : this.refs) {
                    Callback temp = ref.get();
                    // Matching is by identity (==), not equals. An absent callback leaves the list
                    // unchanged.
                    if (temp == callback) {
                        target = ref;
                        break;
                    }
                }
                if (target != null) {
                    this.refs.remove(target);
                }
            }
        }
    }

    // 移除已被回收的回调引用
    private void freeUps() {
        WeakReference<? extends ICallback> ref;
        while ((ref = (WeakReference)this.queue.poll()) != null) {
            this.refs.remove(ref);
        }
    }

    private boolean sameRef(ICallback callback) {
        for (WeakReference<ICallback> ref : this.refs) {
            ICallback temp = ref.get();
            if (temp == callback) {
                return true;
            }
        }
        return false;
    }

    public void forEachCallback(CallbackAction<ICallback> action) {
        synchronized(this.refs) {
            // The loop walks a copy, so a callback that calls add or remove on this same thread
            // does not disturb the iteration. An exception from one callback is printed, and the
            // rest still run.
            for (WeakReference<ICallback> ref : new ArrayList<>(this.refs)) {
                ICallback temp = ref.get();
                if (temp != null) {
                    try {
                        action.invoke(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface CallbackAction<T> {
        void invoke(T callback);
    }
}
