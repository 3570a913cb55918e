package com.rentadex.lorbelia.engine;

import com.rentadex.lorbelia.app.AppHandler;

/**
 * Presenter基类，提供回调管理与异步分发能力
 *
 * <p>提供以下功能:
 * <ul>
 *   <li>回调管理 - 添加、移除回调对象</li>
 *   <li>异步分发 - 支持在主线程中异步分发回调</li>
 *   <li>同步分发 - 支持在当前线程立即分发回调</li>
 * </ul>
 *
 * @param <T> 回调接口类型,必须继承自{@link Callback}
 */
public abstract class BasePresenter<T extends Callback> extends BaseModuleEngine {

    /**
     * Callbacks are held weakly, so a callback can stop receiving events once nothing else
     * references it. removeCallback is still how a live callback opts out.
     */
    protected CallbackList<T> callbacks = new CallbackList<>();  // 回调列表,使用弱引用存储

    /**
     * 添加回调
     * <p>将回调对象添加到回调列表中,用于后续的事件分发
     * <p>注意: 回调使用弱引用存储,不会阻止Activity/Fragment被垃圾回收
     *
     * @param callback 要添加的回调对象
     */
    public void addCallback(T callback) {
        callbacks.add(callback);
    }

    /**
     * 移除回调
     * <p>从回调列表中移除指定的回调对象
     *
     * @param callback 要移除的回调对象
     */
    public void removeCallback(T callback) {
        callbacks.remove(callback);
    }

    /**
     * 异步分发回调
     * <p>将回调操作切换到主线程执行,确保UI更新的线程安全性
     *
     * @param callback 回调操作,包含具体的回调方法调用
     */
    protected void dispatchAsync(CallbackList.CallbackAction<T> callback) {
        // 切换到主线程执行回调,确保UI更新线程安全
        postToMainThread(new PostCallbackTask(this, callback));
    }

    /**
     * 同步分发回调
     * <p>在当前线程立即执行回调,不进行线程切换
     *
     * @param callback 回调操作,包含具体的回调方法调用
     */
    protected void dispatchNow(CallbackList.CallbackAction<T> callback) {
        // 在当前线程直接遍历回调列表并执行
        callbacks.forEachCallback(callback);
    }

    /**
     * 切换到主线程执行
     * <p>将Runnable提交到主线程Handler执行
     *
     * @param runnable 要在主线程执行的任务
     */
    protected void postToMainThread(Runnable runnable) {
        // The runnable runs later on the main looper. The callback list is read then, so a
        // callback added after posting gets the event and one collected in the meantime does not.
        AppHandler.getMainHandler().post(runnable);
    }
}
