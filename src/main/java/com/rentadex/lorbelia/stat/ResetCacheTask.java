/*
 * After a failed send, clears batchIds without deleting rows, so the same stored stats can be
 * chosen and sent again.
 */
package com.rentadex.lorbelia.stat;

class ResetCacheTask implements Runnable
{
    final BaseStatManager owner;
    
    ResetCacheTask(BaseStatManager owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        owner.batchIds = null;
    }
}
