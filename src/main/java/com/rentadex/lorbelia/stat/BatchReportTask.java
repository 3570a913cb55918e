package com.rentadex.lorbelia.stat;

import com.google.protobuf.GeneratedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends once the buffer reaches maxCacheSize. With 10, the tenth add sends all 10 items.
 */
class BatchReportTask implements Runnable
{
    final InterfaceStatManager owner;
    final GeneratedMessage stat;
    
    BatchReportTask(InterfaceStatManager owner, GeneratedMessage stat)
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
            List<GeneratedMessage> mets = new ArrayList<GeneratedMessage>(
                    owner.pendingStats);
            List<byte[]> datas = new ArrayList<byte[]>(mets.size());
            for (GeneratedMessage met : mets)
            {
                datas.add(met.toByteArray());
                // Each item is also mirrored to StatService.
                owner.reportStatBytes(met.toByteArray());
            }
            owner.sender.reportStats(owner.getStatType(), datas);
            // The buffer is cleared whatever the report result.
            owner.pendingStats.clear();
        }
    }
}
