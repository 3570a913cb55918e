/*
 * Comment-message list built on the shared base, using a MessageAdapter and its own layout. Cached
 * comments from MessageManager are shown first, and an empty cache falls back to a server page;
 * pull-to-refresh reruns the load on a background job. Loaded results reach a UI-thread runnable
 * after the base class has scheduled its delayed stop.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.util.Pair;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.CommentLikeAdapter;
import com.rentadex.lorbelia.adapter.MessageAdapter;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.MessageManager;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

public class CommentListActivity extends CommentLikeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitle(true, R.string.msg_list_item_comment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The footer label is reset on every resume, not only on creation.
        footerText.setText(R.string.comment_list_item_more);
    }

    protected void loadCachedData() {
        Pair<Integer, List<CommonDataProto.FeedMsg>> ret = MessageManager.getInstance().getCommentMessages();
        // The cursor comes from the cache even when it holds no items, so the server fetch that
        // follows starts from it.
        pageCursor = ret.first;
        if (ret.second != null && !ret.second.isEmpty()) {
            adapter.setItems(ret.second);
        } else {
            loadFromServer();
        }
        // Unread comments are cleared on both paths, after the cached items are shown or after the
        // server page is fetched.
        MessageManager.getInstance().clearCommentUnread();
    }

    protected void loadFromServer() {
        // The cursor advances to the value returned with the page, and the whole pair is handed to
        // a runnable posted to the UI thread.
        Pair<Integer, List<CommonDataProto.FeedMsg>> ret = MessageManager.getInstance().getCommentMessagesPage(pageCursor);
        pageCursor = ret.first;
        adapter.appendItems(ret.second);

        runOnUiThread(new CommentListEmptyRunnable(this, ret));
    }

    @Override
    protected CommentLikeAdapter createAdapter() {
        return new MessageAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }


    @Override
    protected void onPullRefresh() {
        AppHandler.runInBackground(new CommentListLoadCachedRunnable(this));
    }

    @Override
    protected void onDataLoaded(List<CommonDataProto.FeedMsg> results) {
        // Super is called first so the 800 ms stop-refresh is scheduled whatever the update does.
        super.onDataLoaded(results);
        runOnUiThread(new CommentListAppendRunnable(this, results));
    }
}
