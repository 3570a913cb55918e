/*
 * After a successful send, deletes the sent batch's rows and clears batchIds so the next batch may
 * go out.
 */
package com.rentadex.lorbelia.stat;

class ClearCacheTask implements Runnable
{
    final BaseStatManager owner;
    
    ClearCacheTask(BaseStatManager owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        owner.dataStore.deleteByIds(owner.batchIds);
        owner.batchIds = null;
    }
}
