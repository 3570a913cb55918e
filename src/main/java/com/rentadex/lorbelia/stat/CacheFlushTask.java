/*
 * Sends one batch of stored stats for the owner's type, loading them from the database and
 * reporting each one, but only when there are more than 50 rows of this type and no batch is
 * already waiting for a reply.
 */
package com.rentadex.lorbelia.stat;

import java.util.List;

class CacheFlushTask implements Runnable
{
    final BaseStatManager owner;
    
    CacheFlushTask(BaseStatManager owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        if (owner.dataStore.hasMoreThan(owner.getTypeName(), 50)
                && owner.batchIds == null)
        {
            BaseStatManager.PendingBatch batch = owner.dataStore.getRecordsWithIds(
                    owner.getTypeName(), 50);
            List<byte[]> msgs = batch.payloads;
            for (byte[] dat : msgs)
            {
                owner.reportStatBytes(dat);
            }
            if (msgs != null && !msgs.isEmpty())
            {
                owner.batchIds = batch.batchIds;
                owner.sender.reportStats(owner.getStatType(), msgs);
            }
        }
    }
}
