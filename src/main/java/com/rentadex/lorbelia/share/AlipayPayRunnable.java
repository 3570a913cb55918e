/*
 * Runs an Alipay payment for an AlipayManager: it builds a PayTask on the current top activity,
 * pays with the manager's payInfo, and hands the raw result string back to
 * AlipayManager.handlePayResult.
 */
package com.rentadex.lorbelia.share;

import com.alipay.sdk.app.PayTask;
import com.rentadex.lorbelia.activity.BaseActivity;

class AlipayPayRunnable implements Runnable
{
    final AlipayManager owner;

    AlipayPayRunnable(AlipayManager alipaymanager)
    {
        super();
        this.owner = alipaymanager;
    }

    @Override
    public void run()
    {
        PayTask alipay = new PayTask(BaseActivity.sTopActivity);
        // 调用支付接口
        String result = alipay.pay(owner.payInfo);
        AlipayManager.handlePayResult(this.owner, result);
    }
}
