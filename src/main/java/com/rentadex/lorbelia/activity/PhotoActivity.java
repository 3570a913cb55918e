/*
 * Shows the signed-in user's own feed entries in a list, with pull-to-refresh at the top and
 * paging when the list is scrolled to its end. onCreate builds a StoryEngine and registers a
 * MyStorymCbk on it, then calls initViews, bindListeners and loadFirstPage, which sends the first
 * request with a cursor of 0. Server results come back through the callback and are handed to a
 * ResponseHandler. The shared loading flag keeps the scroll and overscroll handlers from starting
 * a new request while one is marked as running. After a reply screen is opened, onResume reloads
 * the list from the local database instead of the server.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.FeedTimelineAdapter;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.StoryListener;
import android.widget.AbsListView;
import com.rentadex.lorbelia.widget.AsyncContentView;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.LinkTextView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends TitleBarActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AsyncContentView.ContentActionListener, AsyncContentView.ContentLoadListener,
        LinkTextView.OtherClickListener, OverScrollListener {
    /**
     * Sends feed and praise requests; its results reach storyCallback, which stays registered
     * until onDestroy removes it.
     */
    StoryEngine presenter;
    MyStorymCbk storyCallback;

    protected XListView listView;
    protected CommonListEmptyView emptyView;

    protected PullRefreshHeader headerView;
    protected View footerView;
    protected View header2View;

    protected List<CommonDataProto.FeedsList> feeds;
    protected FeedTimelineAdapter adapter;

    /**
     * Paging cursor passed to requestUserFeedsList: 0 asks for the first page, otherwise it holds
     * the feed id of the last entry currently shown.
     */
    protected long lastFeedId = 0;
    protected long userId = 0;
    protected int pageSize = 100;
    /**
     * Set when a request or batch append starts and cleared by finishLoading or
     * appendPendingFeeds; every paging and refresh path checks it first.
     */
    protected boolean loading = false;
    /**
     * Set by onRelpy just before leaving the screen and cleared by onResume after it has reloaded
     * the list from the database.
     */
    protected boolean needRefresh = false;

    /**
     * Feeds held back from the list; the scroll handler takes them from here in batches of 20
     * before it asks the server for more.
     */
    protected List<CommonDataProto.FeedsList> pendingFeeds = new ArrayList<CommonDataProto.FeedsList>();
    /**
     * Feed id of the most recent praise request, recorded after praiseFeed has been called.
     */
    protected long lastCommendId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        setupLeft(false, true, 0);
        setupRight(false, false, 0);
        setupTitle(true, R.string.user_tab_photo);
        presenter = new StoryEngine();
        storyCallback = new MyStorymCbk();
        presenter.addCallback(storyCallback);
        // The chained calls assume the account manager already holds a profile with base info when
        // this screen opens.
        userId = AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId();
        feeds = new ArrayList<CommonDataProto.FeedsList>();
        adapter = new FeedTimelineAdapter(PhotoActivity.this, listView, feeds, this, this, this, this);
        // initViews must run before loadFirstPage, which attaches headers and the adapter to
        // listView and shows loading on emptyView.
        initViews();
        bindListeners();
        loadFirstPage();

    }


    protected void onResume() {
        super.onResume();
       if(feeds==null){
           feeds = new ArrayList<CommonDataProto.FeedsList>();
       }
        // Only after a reply screen was opened: the list is replaced with the stored story list,
        // and an empty result shows the no-image message.
        if(needRefresh){
            feeds.clear();
            feeds.addAll(CommonDatabaseHelper.getInstance().getMyStoryList());
            adapter.notifyDataSetChanged();
            if(feeds.size()==0){
                emptyView.setEmptyTextResources(R.string.no_iamge,0);
                emptyView.showEmptyLayout(false);
            }
            needRefresh = false;
        }

    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeCallback(storyCallback);
    }

    protected void initViews() {

        listView = (XListView) findViewById(R.id.photo_list);
        emptyView = (CommonListEmptyView) findViewById(R.id.photo_empty);

        // Inflated with the list as parent but not attached, so they get list layout params;
        // loadFirstPage attaches them.
        headerView = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_refresh_header, listView, false);
        footerView = getLayoutInflater().inflate(R.layout.pull_refresh_footer, listView, false);
        header2View = getLayoutInflater().inflate(R.layout.pull_refresh_header2, listView, false);
    }

    protected void bindListeners() {
        listView.setOverScrollListener(this);
        listView.setOnScrollListener(this);
        emptyView.setOnErrorImageClickListener(new PhotoRetryClickListener(PhotoActivity.this));
        emptyView.setOnClickListener(this);
        listView.setOnItemClickListener(new PhotoFeedItemClickListener(PhotoActivity.this));
    }

    protected void loadFirstPage() {

        listView.setOverScrollHeader(headerView);
        listView.setEmptyView(emptyView);
        listView.addHeaderView(header2View);
        listView.setAdapter(adapter);

        if (emptyView != null) {
            emptyView.showLoading();
        }
        // Marked as loading and the cursor reset to 0 so the first request fetches the newest
        // page.
        loading = true;
        lastFeedId = 0;
        presenter.requestUserFeedsList(userId, pageSize, lastFeedId);
    }

    /**
     * Overscroll header states: while a request runs the header keeps showing refreshing;
     * otherwise it shows the pull or release hint.
     */
    public void onNotCompleteVisable(int initialState, View overScrollHeader, ListView listView) {
        if (loading) {
            headerView.showRefreshing();
        } else {
            headerView.showPullToRefresh();
        }
    }

    public void onViewCompleteVisable(int initialState, View overScrollHeader, ListView listView) {
        if (!loading) {
            headerView.showReleaseToRefresh();
        }
    }

    /**
     * Releasing a fully shown header always shows refreshing, but only starts a new first-page
     * request when none is running.
     */
    public boolean onViewCompleteVisableAndReleased(int initialState, View overScrollHeader, ListView listView) {
        headerView.showRefreshing();
        if (!loading) {
            loading = true;
            lastFeedId = 0;
            presenter.requestUserFeedsList(userId, pageSize, lastFeedId);
        }
        return true;
    }

    public void onViewNotCompleteVisableAndReleased(int initialState, View overScrollHeader, ListView listView) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last adapter row is on screen, e.g. first 10 plus 5 visible equals 15
        // total; the bottom comparison then requires that row to sit flush with the list's bottom
        // edge.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastVisableItem = view.getChildAt(view.getChildCount() - 1);
            if (lastVisableItem != null && view.getBottom() == lastVisableItem.getBottom()) {
                // Skips paging while a footer is attached, a request runs, or the list is empty;
                // the empty check also keeps feeds.get(size - 1) in range.
                if (listView.getFooterViewsCount() < 1 && !loading && feeds.size() > 0) {
                    loading = true;
                    if (pendingFeeds.size() > 0) {
                        appendPendingFeeds();
                    } else {
                        // The next page is requested from after the last feed shown.
                        lastFeedId = feeds.get(feeds.size() - 1).getFeedInfo().getFeedId();
                        presenter.requestUserFeedsList(userId, pageSize, lastFeedId);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_item_content:
                // 进入详情页
                int position = Integer.valueOf(String.valueOf(v.getTag()));
                CommonDataProto.FeedsList feed = (CommonDataProto.FeedsList) adapter.getItem(position);
                // Entries with feed id -1 do not open the detail screen.
                if (feed.getFeedInfo().getFeedId() != -1) {
                    Intent intent = new Intent(PhotoActivity.this, StoryProfileActivity.class);
                    intent.putExtra("key_feed_info", feed);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCommend(long feedId) {
        presenter.praiseFeed(feedId);
        lastCommendId = feedId;
    }

    @Override
    public void onRelpy(CommonDataProto.FeedsList feed) {
        Intent intent = new Intent(PhotoActivity.this, StoryProfileActivity.class);
        intent.putExtra("key_feed_info", feed);
        intent.putExtra("key_foucus", true);
        // Set before startActivity so that when this screen resumes, onResume reloads the list.
        needRefresh = true;
        startActivity(intent);

    }

    /**
     * Routes engine results back to this screen: list successes go through FeedsListCallback,
     * praise successes through FeedPraiseCallback, and failures end loading and report the error.
     */
    protected class MyStorymCbk extends StoryListener.StoryListenerAdapter {
        final PhotoActivity activity = PhotoActivity.this;
        @Override
        public void onLoadStoryListByUserIdSuccess(InterfaceProto.ResponseItem response) {
            super.onLoadStoryListByUserIdSuccess(response);
            new ResponseHandler(new FeedsListCallback(this))
                    .handleResponseItem(response);
        }

        @Override
        public void onLoadStoryListByUserIdFail(int code) {
            super.onLoadStoryListByUserIdFail(code);
            PhotoActivity.this.finishLoading(false);
            // With nothing listed the error goes into the empty layout; with entries already shown
            // they stay and a toast shows the message.
            if(feeds.size()==0){
                emptyView.setEmptyTextResources(R.string.tip_network_error,0);
                emptyView.showEmptyLayout(true);
            }else{
                String message = ErrorMessages.getNetworkErrorMessage(PhotoActivity.this, code);
                ToastBuilder.createWithText(PhotoActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLikeStorySuccess(InterfaceProto.ResponseItem response) {
            super.onLikeStorySuccess(response);
            new ResponseHandler(new FeedPraiseCallback(this)).handleResponseItem(response);
        }

        @Override
        public void onLikeStoryFail(int code) {
            super.onLikeStoryFail(code);
            String message = ErrorMessages.getNetworkErrorMessage(PhotoActivity.this, code);
            ToastBuilder.createWithText(PhotoActivity.this,message,Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Moves up to 20 entries from the front of pendingFeeds to the end of feeds, keeping their
     * order: with 45 pending, 20 are appended and 25 remain. Removing index 0 once per copied
     * entry drops exactly the copied ones.
     */
    protected void appendPendingFeeds() {
        List<CommonDataProto.FeedsList> newFeeds = new ArrayList<CommonDataProto.FeedsList>();
        for (CommonDataProto.FeedsList feed : pendingFeeds) {
            newFeeds.add(feed);
            if (newFeeds.size() == 20) {
                break;
            }
        }
        for (int i = 0; i < newFeeds.size(); i++) {
            pendingFeeds.remove(0);
        }

        feeds.addAll(newFeeds);

        adapter.notifyDataSetChanged();
        loading = false;

        // Once the list has been updated and loading cleared, a SaveFeedsRunnable is posted
        // through AppHandler.
        AppHandler.post(new SaveFeedsRunnable(PhotoActivity.this));
    }

    /**
     * Clears loading at once, posts the success or failure hint to the UI thread, and queues a
     * RefreshPhotoRunnable 800 ms later.
     */
    protected void finishLoading(boolean success) {
        loading = false;
        runOnUiThread(new ShowHintRunnable(PhotoActivity.this, success));
        AppHandler.getHandler().postDelayed(new RefreshPhotoRunnable(PhotoActivity.this), 800);
    }

    @Override
    public void onOtherClick(int position) {
        // Same path as a content click, but the position comes straight from the link text view
        // rather than from a view tag.
        CommonDataProto.FeedsList feed = (CommonDataProto.FeedsList) adapter.getItem(position);
        if (feed.getFeedInfo().getFeedId() != -1) {
            Intent intent = new Intent(PhotoActivity.this, StoryProfileActivity.class);
            intent.putExtra("key_feed_info", feed);
            startActivity(intent);
        }
    }

}
