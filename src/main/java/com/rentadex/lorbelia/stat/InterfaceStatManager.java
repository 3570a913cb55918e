/*
 * Lazily created single manager for interface stats. It lowers the cache size to 10, turns off
 * loading the stored backlog, and sends added stats in memory batches through BatchReportTask
 * instead of the database path, logging the error field of each success reply.
 */
package com.rentadex.lorbelia.stat;

import com.google.protobuf.GeneratedMessageV3;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.StatProto;

public class InterfaceStatManager extends BaseStatManager
{
    private static InterfaceStatManager instance;
    
    /**
     * synchronized, so two threads calling at once still get the same instance.
     */
    public static synchronized InterfaceStatManager getInstance()
    {
        if (instance == null)
        {
            instance = new InterfaceStatManager();
        }
        return instance;
    }
    
    private InterfaceStatManager()
    {
        super();
        this.maxCacheSize = 10;
    }
    
    @Override
    public StatProto.STAT_TYPE getStatType()
    {
        return StatProto.STAT_TYPE.ST_InterFace;
    }
    
    @Override
    public void loadCachedStats()
    {
    }
    
    @Override
    public void addStat(GeneratedMessageV3 data)
    {
        if (StatProto.StatInterFace.class.isInstance(data))
        {
            AppHandler.post(new BatchReportTask(this, data));
        }
    }
    
    @Override
    protected void onReportResult(InterfaceProto.ResponseItem item)
    {
        super.onReportResult(item);
        // Logs the reply's err field after the base handling.
        LogUtils.log("NetworkSTManager", "onStatReportSuccess, error: " + item.getErr().toString());
    }
    
    @Override
    protected void clearBatchIds()
    {
        super.clearBatchIds();
    }
}
