/*
 * Captures an AlipayManager and an int code, and when run passes that code to the manager's
 * notifyResult on whichever thread executes it.
 */
package com.rentadex.lorbelia.share;

class ResultDispatchRunnable implements Runnable
{
    final AlipayManager owner;
    final int code;

    ResultDispatchRunnable(AlipayManager alipaymanager, int code)
    {
        super();
        this.owner = alipaymanager;
        this.code = code;
    }

    @Override
    public void run()
    {
        this.owner.notifyResult(this.code);
    }
}
