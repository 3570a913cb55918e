/*
 * Base for per-type stat managers that collect protobuf stat messages. Messages wait in a
 * synchronized list, are saved to CommonDatabaseHelper under the type's name, and are sent in
 * batches through AppApi, with work posted to AppHandler. batchIds marks the batch waiting for a
 * reply: a success deletes its rows through ClearCacheTask, while a failure only clears the ids
 * through ResetCacheTask, so the rows are sent again later.
 */
package com.rentadex.lorbelia.stat;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.AppApi;
import com.rentadex.lorbelia.engine.AppCallback;
import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatService;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.StatProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseStatManager implements StatTypeSource
{
    /**
     * Batch payloads and the database row ids that belong to them.
     */
    public static class PendingBatch
    {
        public List<byte[]> payloads;
        public List<Long> batchIds;
    }
    
    /**
     * Size above which pending stats are saved to the database; subclasses may change it.
     */
    protected int maxCacheSize = 20;
    protected List<GeneratedMessageV3> pendingStats;
    protected CommonDatabaseHelper dataStore;
    protected List<Long> batchIds;
    protected AppApi sender = new AppApi();
    protected SendCallback sendCallback = new SendCallback();
    
    public BaseStatManager()
    {
        // Registered here so that send results come back to this manager.
        sender.addCallback(sendCallback);
        this.pendingStats = Collections.synchronizedList(
                new ArrayList<GeneratedMessageV3>());
        dataStore = CommonDatabaseHelper.getInstance();
    }
    
    /**
     * The enum constant's name, which is also the key the stored rows are kept under.
     */
    public String getTypeName()
    {
        return this.getStatType().name();
    }
    
    public void flush()
    {
        try
        {
            if (pendingStats == null)
                return;
            
            List<byte[]> datas = new ArrayList<byte[]>();
            // A snapshot, so stats added while serializing are neither read halfway nor lost.
            List<GeneratedMessageV3> mets = new ArrayList<GeneratedMessageV3>(
                    this.pendingStats);
            for (GeneratedMessageV3 met : mets)
            {
                datas.add(met.toByteArray());
            }
            // Only when the save works is the snapshot removed; otherwise it stays in memory for
            // the next flush, and any exception ends the method quietly.
            if (CommonDatabaseHelper.getInstance().saveBlobs(this.getTypeName(), datas))
            {
                // removeAll also drops any equal message added after the snapshot was taken.
                pendingStats.removeAll(mets);
            }
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Sends the backlog already stored in the database, on the handler thread.
     */
    public void loadCachedStats()
    {
        AppHandler.post(new CacheFlushTask(this));
    }
    
    public void addStat(GeneratedMessageV3 data)
    {
        // Messages of any other class are dropped without notice.
        if (StatProto.StatInterFace.class.isInstance(data))
        {
            AppHandler.post(new AddStatTask(this, data));
        }
    }
    
    /**
     * Sends each record's commands and cost time to the Tencent stat service; bytes that fail to
     * parse are logged and skipped.
     */
    protected void reportStatBytes(byte[] data)
    {
        try
        {
            StatProto.StatInterFace st = StatProto.StatInterFace.parseFrom(data);
            StatAppMonitor monitor = new StatAppMonitor(st.getCommands());
            monitor.setMillisecondsConsume(st.getCostTime());
            StatService.reportAppMonitorStat(BaseApplication.getContext(),
                    monitor);
        }
        catch (InvalidProtocolBufferException e)
        {
            e.printStackTrace();
        }
    }
    
    protected void onReportResult(InterfaceProto.ResponseItem item)
    {
        // Only a batch that is waiting for a reply has rows to delete.
        if (this.batchIds != null)
        {
            AppHandler.post(new ClearCacheTask(this));
        }
    }
    
    protected void clearBatchIds()
    {
        // After a failed send, the rows are kept and only the in-flight marker is cleared.
        AppHandler.post(new ResetCacheTask(this));
    }
    
    private class SendCallback extends AppCallback.AppCallbackAdapter
    {
        @Override
        public void onStatReportSuccess(InterfaceProto.ResponseItem item)
        {
            onReportResult(item);
        }
        
        @Override
        public void onStatReportFail(int errId)
        {
            clearBatchIds();
        }
    }
}
