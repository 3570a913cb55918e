/*
 * Base screen for a paged list of feed messages with a pull-to-refresh header and a tappable
 * footer. onCreate builds the list, attaches the footer and adapter, wires the header, empty view
 * and click listeners, then starts a background job. Subclasses supply the layout, the adapter and
 * the cached and server loading; onDataLoaded schedules an 800 ms delayed task on the app handler.
 * The refreshed flag, set when a release starts a refresh, chooses which header state shows while
 * the header is only partly visible.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.CommentLikeAdapter;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

public abstract class CommentLikeBaseActivity extends TitleBarActivity implements OverScrollListener {

    protected XListView listView;

    protected PullRefreshHeader overScrollHeader;

    /**
     * Paging position that subclasses read before a page load and overwrite from its result.
     */
    protected int pageCursor;

    /**
     * Package-private; set true once a release starts a refresh, and nothing here clears it, so
     * later pulls keep showing the refreshing state.
     */
    boolean refreshed;

    protected CommentLikeAdapter adapter;

    protected CommonListEmptyView emptyView;

    protected View footerView;

    protected TextView footerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout from getLayoutId must contain system_list_view and empty_view, because both
        // are looked up and cast below.
        setContentView(getLayoutId());

        listView = (XListView) findViewById(R.id.system_list_view);

        footerView = LayoutInflater.from(this).inflate(R.layout.comment_like_list_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.comment_list_footer_text);
        footerView.setOnClickListener(new CommentLikeBaseClickListener(this));

        adapter = createAdapter();
        // The footer is added before setAdapter, so it is already part of the list when the
        // adapter is attached.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // and is installed only through setOverScrollHeader.
        overScrollHeader = (PullRefreshHeader) LayoutInflater.from(this).inflate(
                R.layout.pull_refresh_header, listView, false);
        listView.setOverScrollHeader(overScrollHeader);
        listView.setOverScrollListener(this);
        emptyView = (CommonListEmptyView) findViewById(R.id.empty_view);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        emptyView.setEmptyTextResources(R.string.empty_list_comment_like, 0);
        emptyView.setOnErrorImageClickListener(new CommentLikeRetryClickListener(this));

        setupLeft(false, true, 0);
        // The first load runs off the UI thread.
        AppHandler.runInBackground(new CommentLikeRefreshRunnable(this));
    }

    @Override
    public void onNotCompleteVisable(int position, View child, ListView lv) {
        if (refreshed) {
            overScrollHeader.showRefreshing();
        } else {
            overScrollHeader.showPullToRefresh();
        }
    }

    @Override
    public void onViewCompleteVisable(int position, View child, ListView lv) {
        if (!refreshed) {
            overScrollHeader.showReleaseToRefresh();
        }

    }

    @Override
    public boolean onViewCompleteVisableAndReleased(int position, View child, ListView lv) {
        overScrollHeader.showRefreshing();
        onPullRefresh();
        refreshed = true;
        return true;
    }

    @Override
    public void onViewNotCompleteVisableAndReleased(int position, View child, ListView lv) {
    }

    /**
     * No-op by default; subclasses override it to reload.
     */
    protected void onPullRefresh() {
    }

    protected abstract void loadCachedData();

    protected abstract void loadFromServer();

    protected abstract CommentLikeAdapter createAdapter();

    protected abstract int getLayoutId();

    protected void loadMoreData() {
        AppHandler.runInBackground(new CommentLikeLoadRunnable(this));
    }

    /**
     * Results are not used here; the delayed task is scheduled 800 ms later, and overriding
     * subclasses call super to keep it.
     */
    protected void onDataLoaded(List<CommonDataProto.FeedMsg> results) {
        AppHandler.getHandler().postDelayed(new CommentLikeStopRefreshRunnable(this), 800L);
    }

    @Override
    protected BaseFragment getTitleBarDelegate() {
        return null;
    }
}
