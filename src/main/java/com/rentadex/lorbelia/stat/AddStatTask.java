/*
 * Runs on the AppHandler queue for each added stat. It saves the memory cache to the database once
 * it has grown past maxCacheSize, queues the new stat, and then, when the store has more than 50
 * rows of this type and no batch is waiting for a reply, loads a batch, reports each record
 * through reportStatBytes and sends them all, keeping their row ids for the reply handler.
 */
package com.rentadex.lorbelia.stat;

import com.google.protobuf.GeneratedMessageV3;

import java.util.List;

class AddStatTask implements Runnable
{
    final BaseStatManager owner;
    final GeneratedMessageV3 stat;
    
    AddStatTask(BaseStatManager owner, GeneratedMessageV3 stat)
    {
        this.owner = owner;
        this.stat = stat;
    }
    
    @Override
    public void run()
    {
        // ">" flushes only after the list has passed the limit, e.g. with 20 on the 21st pending
        // stat.
        if (owner.pendingStats.size() > owner.maxCacheSize)
        {
            owner.flush();
        }
        owner.pendingStats.add(stat);
        if (owner.dataStore.hasMoreThan(owner.getTypeName(), 50)
                && owner.batchIds == null)
        {
            BaseStatManager.PendingBatch barr = owner.dataStore.getRecordsWithIds(
                    owner.getTypeName(), 50);
            List<byte[]> msgs = barr.payloads;
            for (byte[] dat : msgs)
            {
                owner.reportStatBytes(dat);
            }
            if (msgs != null && !msgs.isEmpty())
            {
                // Recorded so that a success deletes exactly these rows and a failure leaves them
                // stored to be sent again.
                owner.batchIds = barr.batchIds;
                owner.sender.reportStats(owner.getStatType(), msgs);
            }
        }
    }
}
