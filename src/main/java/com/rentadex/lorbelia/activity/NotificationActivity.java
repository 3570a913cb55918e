/*
 * Lists system notifications, with a "load more" footer and a pull-to-refresh header driven by
 * over-scroll callbacks. onCreate posts NotificationReloadTask to AppHandler.
 * loadCachedNotifications takes the cached messages and the page cursor from MessageManager,
 * fetches a page only when the cache is empty, and clears the unread count. loadMoreNotifications
 * reads the page at pageCursor, stores the returned cursor for the next call, and hands the result
 * to NotificationLoadedTask on the UI thread. Releasing the list with the header fully visible
 * sets loadingMore and posts NotificationFetchTask.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.NotificationAdapter;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

/**
 * 通知列表
 */
public class NotificationActivity extends TitleBarActivity implements
        OverScrollListener
{
    XListView listView;
    NotificationAdapter adapter;
    protected PullRefreshHeader refreshHeader;
    protected TextView footerText;

    /**
     * 消息分页位置
     */
    protected int pageCursor;

    /**
     * 正在显示header，也就是正在加载数据
     */
    boolean loadingMore;

    protected View footerView;
    protected CommonListEmptyView emptyView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        listView = (XListView) findViewById(R.id.notification_list);
        footerView = LayoutInflater.from(this).inflate(
                R.layout.comment_like_list_footer, null);
        // The footer is added before setAdapter, and it doubles as the load-more button through
        // NotificationTopClickListener.
        footerView.setBackgroundResource(R.drawable.common_card_item_bg);
        footerText = (TextView) footerView
                .findViewById(R.id.comment_list_footer_text);
        footerText.setText(R.string.msg_notivication_load_more);
        footerView.setOnClickListener(new NotificationTopClickListener(this));

        adapter = new NotificationAdapter();
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        refreshHeader = (PullRefreshHeader) LayoutInflater.from(this).inflate(
                R.layout.pull_refresh_header, listView, false);
        listView.setOverScrollHeader(refreshHeader);
        listView.setOverScrollListener(this);

        emptyView = (CommonListEmptyView) findViewById(R.id.empty_view);
        // The empty view doubles as a retry target: tapping its image runs
        // NotificationClearClickListener.
        listView.setEmptyView(emptyView);
        
        emptyView.setEmptyTextResources(R.string.empty_list_system_like, 0);
        emptyView.setOnErrorImageClickListener(new NotificationClearClickListener(this));

        AppHandler.post(new NotificationReloadTask(this));

        setupLeft(false, true, 0);
        setupTitle(true, R.string.msg_list_item_notification);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    final void loadCachedNotifications()
    {
        Pair<Integer, List<CommonDataProto.SystemMsg>> pair = MessageManager.getInstance()
                .getSystemMessages();
        // The cursor is saved before the branch, so the page request below continues from the
        // cached position rather than from zero.
        pageCursor = pair.first;
        if (pair.second == null || pair.second.isEmpty()) {
            // 没有缓存数据，加载一页消息
            loadMoreNotifications();
        }
        else {
            adapter.updateMessages(pair.second);
        }

        // 清空未读
        MessageManager.getInstance().clearNotificationUnread();
    }

    protected void loadMoreNotifications()
    {
        final Pair<Integer, List<CommonDataProto.SystemMsg>> pair = MessageManager
                .getInstance().getNotificationMessagesPage(pageCursor);
        // Each call advances the cursor to the value MessageManager returns, so repeated calls
        // walk through successive pages.
        pageCursor = pair.first;
        adapter.updateMessages(pair.second);

        Runnable r = new NotificationLoadedTask(this, pair);
        runOnUiThread(r);
    }

    @Override
    public void onNotCompleteVisable(int position, View firstChild,
            ListView listView)
    {
        // The header shows the refreshing state while a fetch is in progress, otherwise the pull
        // hint.
        if (loadingMore) {
            refreshHeader.showRefreshing();
        }
        else {
            refreshHeader.showPullToRefresh();
        }
    }

    @Override
    public void onViewCompleteVisable(int position, View lastVisableChild,
            ListView listView)
    {
        // The release hint is suppressed while a fetch is already running.
        if (!loadingMore) {
            refreshHeader.showReleaseToRefresh();
        }
    }

    @Override
    public boolean onViewCompleteVisableAndReleased(int position,
            View lastVisableChild, ListView listView)
    {
        refreshHeader.showRefreshing();

        requestLatestNotifications();
        // The flag is set after the fetch is posted and stays set until another task clears it, so
        // the header keeps showing the refreshing state.
        loadingMore = true;
        return true;
    }

    @Override
    public void onViewNotCompleteVisableAndReleased(int position,
            View lastVisableChild, ListView listView)
    {
    }

    protected void requestNotifications()
    {
        AppHandler.post(new NotificationInitTask(this));
    }

    protected void requestLatestNotifications()
    {
        AppHandler.post(new NotificationFetchTask(this));
    }

    protected void showNotifications(List<CommonDataProto.SystemMsg> msgs)
    {
        Runnable r = new NotificationUpdateTask(this, msgs);
        runOnUiThread(r);

        // NotificationResumeTask runs 800 ms after the UI update is queued.
        AppHandler.getHandler().postDelayed(new NotificationResumeTask(this), 800L);
    }
}
