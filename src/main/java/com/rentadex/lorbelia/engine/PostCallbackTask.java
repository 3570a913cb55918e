/*
 * A Runnable that dispatchAsync posts to the main handler. When it runs, it calls the presenter's
 * dispatchNow, so the stored action reaches each live callback on that thread.
 */
package com.rentadex.lorbelia.engine;

/**
 * 异步回调任务
 * <p>用于将回调执行切换到主线程,确保UI更新的线程安全性
 */
class PostCallbackTask implements Runnable {

    final BasePresenter presenter;  // 对应的Presenter实例
    final CallbackList.CallbackAction callback;  // 回调操作

    /**
     * 创建异步回调任务
     *
     * @param presenter 对应的Presenter实例
     * @param callback 回调操作
     */
    PostCallbackTask(BasePresenter presenter,
                            CallbackList.CallbackAction callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void run() {
        presenter.dispatchNow(callback);
    }
}
