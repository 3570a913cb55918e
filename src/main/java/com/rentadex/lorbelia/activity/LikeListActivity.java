/*
 * Shows the list of "like" messages, using the paged cursor and cached list that MessageManager
 * keeps. On start it shows the cached list, or asks for a page when the cache is empty, and then
 * clears the like unread count. Each server page moves the shared pageCursor on and appends to the
 * adapter, then a task is posted to the UI thread. Pull-to-refresh runs a task on AppHandler, and
 * loaded data is handed to a UI-thread update task.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.util.Pair;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.CommentLikeAdapter;
import com.rentadex.lorbelia.adapter.LikeMsgAdapter;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.MessageManager;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

public class LikeListActivity extends CommentLikeBaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.setupTitle(true, R.string.msg_list_item_like);
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.footerText.setText(R.string.like_list_item_more);
    }

    @Override
    protected void loadCachedData() {
        // The pair holds the next page cursor (first) and the cached messages (second); the cursor
        // is kept even when the list is empty.
        Pair data = MessageManager.getInstance().getLikeMessages();
        pageCursor = (Integer)data.first;
        if (data.second == null || ((List)data.second).isEmpty())
            loadFromServer();
        else
            adapter.setItems(data.second);
        // Runs on both branches, so the unread count is cleared even when the list still has to be
        // fetched.
        MessageManager.getInstance().clearLikeUnread();
    }

    @Override
    protected void loadFromServer() {
        // Uses the cursor kept from the cache or the last page, and stores the cursor it returns
        // so the next call asks for the following page.
        Pair data = MessageManager.getInstance().getLikeMessagesPage(pageCursor);
        pageCursor = (Integer)data.first;
        adapter.appendItems(data.second);
        runOnUiThread(new LikeListLoadedTask(this, data));
    }

    @Override
    protected CommentLikeAdapter createAdapter() {
        return new LikeMsgAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void onPullRefresh() {
        AppHandler.execute(new LikeListRefreshTask(this));
    }

    @Override
    protected void onDataLoaded(List<CommonDataProto.FeedMsg> msg) {
        super.onDataLoaded(msg);
        runOnUiThread(new LikeListUpdateTask(this,msg));
    }




}
