/*
 * Batches interface stats in memory only, without the database: each added stat is queued, and
 * once the count reaches maxCacheSize (10 for InterfaceStatManager) a snapshot is serialized, each
 * record is reported through reportStatBytes, all are sent in one call, and the list is cleared.
 */
package com.rentadex.lorbelia.stat;

import com.google.protobuf.GeneratedMessageV3;

import java.util.ArrayList;
import java.util.List;

class BatchReportTask implements Runnable
{
    final InterfaceStatManager owner;
    final GeneratedMessageV3 stat;
    
    BatchReportTask(InterfaceStatManager owner, GeneratedMessageV3 stat)
    {
        this.owner = owner;
        this.stat = stat;
    }
    
    @Override
    public void run()
    {
        owner.pendingStats.add(stat);
        if (owner.pendingStats.size() >= owner.maxCacheSize)
        {
            List<GeneratedMessageV3> mets = new ArrayList<GeneratedMessageV3>(
                    owner.pendingStats);
            List<byte[]> datas = new ArrayList<byte[]>(mets.size());
            for (GeneratedMessageV3 met : mets)
            {
                datas.add(met.toByteArray());
                // Serialized a second time for the report; the copy in datas is the one that gets
                // sent.
                owner.reportStatBytes(met.toByteArray());
            }
            owner.sender.reportStats(owner.getStatType(), datas);
            owner.pendingStats.clear();
        }
    }
}
