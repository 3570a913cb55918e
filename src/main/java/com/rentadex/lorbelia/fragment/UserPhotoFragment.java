/*
 * A profile tab that lists the signed-in user's own feeds, shows them through SnsTimeLineAdapter
 * and keeps a local copy in CommonDatabaseHelper. On resume it fills the list from the database.
 * Network loads go through StoryEngine, and replies arrive in the inner StoryCallback subclass,
 * which is registered only between onResume and onPause. Each network page is first held in
 * cachedFeeds and moved to the visible list 20 items at a time, so the list grows as the user
 * scrolls to the bottom. The shared loading flag stops a second request from starting while one is
 * pending. lastFeedId tells a reply apart: zero means a fresh load or refresh, anything else means
 * a next page.
 */
package com.rentadex.lorbelia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.StoryProfileActivity;
import com.rentadex.lorbelia.widget.AsyncContentView.ContentActionListener;
import com.rentadex.lorbelia.widget.AsyncContentView.ContentLoadListener;
import com.rentadex.lorbelia.adapter.SnsTimeLineAdapter;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.protocol.ResponseEngine;
import com.rentadex.lorbelia.protocol.ResponseEngine.OnResponseListener;
import com.rentadex.lorbelia.protocol.ResultMessage;
import com.rentadex.lorbelia.protocol.StoryCallback;
import com.rentadex.lorbelia.protocol.StoryEngine;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.CustomToast;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollViewListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.CommonDataProto.FeedsList;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.FeedsPraiseRsp;
import com.lorbelia.protocol.InterfaceProto.GetFeedsListByUserIdRsp;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPhotoFragment extends BaseTabFragment implements OnClickListener, ContentActionListener, ContentLoadListener, OnScrollListener,OverScrollViewListener {

    /**
     * Builds the fragment with its tab index in the arguments. onCreate reads the index back, and
     * onScroll passes it to scrollTabHolder.
     */
    public static BaseFragment newInstance(int position) {
        BaseFragment fragment = new UserPhotoFragment();

        final Bundle args = new Bundle();
        args.putInt("position", position);

        fragment.setArguments(args);

        return fragment;
    }

    private int position;
    private List<FeedsList> feedsList;
    StoryEngine storyEngine;
    MyStorymCbk callback;
    private SnsTimeLineAdapter adapter;
    private XListView listView;
    private PullRefreshHeader pullHeader;

    /**
     * Passed to every getFeedsListByUserId call as the page size. appendCachedFeeds still shows at
     * most 20 items per step.
     */
    private int pageSize = 100;
    private boolean loading = false;
    /**
     * Zero asks for the first page. A nonzero value is the id of the last shown feed and asks for
     * what follows it. onComplete reads this field when the reply arrives to decide between
     * refresh and append.
     */
    private long lastFeedId = 0;
    private PullRefreshHeader overScrollHeader;
    private CommonListEmptyView emptyView;
    private int userId = 0;
    private View footerView;
    /**
     * Only one praise is tracked at a time. A second onCommend before the first reply replaces the
     * id that onPraise looks for.
     */
    private long pendingFeedId = 0;//赞pending的feedid
    /**
     * Starts true, so the first onResume loads the stored list. Opening a feed's detail page sets
     * it again, so the list is reloaded from the database on return.
     */
    private boolean needReload = true;
    /**
     * Makes loadData send its first request once for the life of this instance.
     */
    private boolean dataRequested = false;
    /**
     * Items from the latest network reply that are not yet on screen. appendCachedFeeds takes from
     * the front.
     */
    private List<FeedsList> cachedFeeds = new ArrayList<FeedsList>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        storyEngine = new StoryEngine();
        callback = new MyStorymCbk();
        // The user id is turned into a string and parsed back into an int.
        userId = Integer.valueOf(AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId()+"");
        feedsList = new ArrayList<FeedsList>();
        adapter = new SnsTimeLineAdapter(activity, listView, feedsList, this, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again for the same instance. The null check makes sure views are
        // looked up and listeners attached only the first time.
        if (listView == null) {
            findViews();
            bindListeners();
            setupListView();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void findViews() {
        // The list and empty views are found through the host activity's view tree, not through
        // this fragment's own view argument.
        listView = (XListView) activity.findViewById(R.id.sns_photo_list);
        emptyView = (CommonListEmptyView) activity.findViewById(R.id.photo_empty);
        pullHeader = (PullRefreshHeader) activity.getLayoutInflater().inflate(R.layout.pull_refresh_header_my, listView, false);
        overScrollHeader = (PullRefreshHeader) activity.getLayoutInflater().inflate(R.layout.pull_refresh_header, listView, false);
        footerView = activity.getLayoutInflater().inflate(R.layout.pull_refresh_footer, listView, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setupView(LayoutInflater inflater) {
        super.setupView(inflater);
    }

    private void bindListeners() {
        listView.setOverScrollListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the pull-refresh header added in setupListView, so adapter rows start
                // at index 1. For example, a click at position 3 opens feedsList.get(2).
                if(position < 1){//点击到header
                    return;
                }
                int formatposition = position - 1;
                if(formatposition < feedsList.size()){
                    Intent intent = new Intent(activity, StoryProfileActivity.class);
                    intent.putExtra("key_feed_info", (Serializable) feedsList.get(formatposition));
                    intent.putExtra("key_foucus", false);
                    activity.startActivity(intent);
                    // The detail page may change the feed, for example a praise or a reply, so the
                    // next onResume reloads the list from the database.
                    needReload = true;
                }
            }
        });
        
        emptyView.setOnErrorImageClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                emptyView.showLoading();
                // A zero lastFeedId makes onComplete treat the reply as a fresh load: it clears
                // the list and the stored copy. The loading flag is not set here.
                lastFeedId = 0;
                storyEngine.getFeedsListByUserId(userId, pageSize, lastFeedId);
            }
        });
        emptyView.setOnClickListener(this);
    }

    private void setupListView() {
        // Adds the header only once, even if setup runs again on a list that already has it.
        if (listView.getHeaderViewsCount() < 1) {
            listView.addHeaderView(pullHeader);
        }
        listView.setOverScrollHeader(overScrollHeader);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is removed in onPause, so replies that arrive while paused are not handled
        // here.
        storyEngine.addCallback(callback);
        if(feedsList == null){
            feedsList = new ArrayList<FeedsList>();
        }
        // The screen is filled from the database copy, not from the network. This runs on the
        // first resume and after returning from a detail page.
        if(needReload){
            feedsList.clear();
            feedsList.addAll(CommonDatabaseHelper.getInstance().getMyStoryList());
            adapter.notifyDataSetChanged();
            if(feedsList.size() == 0){
                emptyView.setEmptyTextResources(R.string.no_data, 0);
                emptyView.showEmptyLayout(true);
            }
            needReload = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        storyEngine.removeCallback(callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_photo;
    }

    @Override
    protected void loadData() {
        // Only the first call sends a request. Later tab selections rely on onResume and
        // pull-to-refresh.
        if (dataRequested) {
            return;
        }
        if(emptyView != null){
            emptyView.showLoading();
        }
        loading = true;
        lastFeedId = 0;
        storyEngine.getFeedsListByUserId(userId, pageSize, lastFeedId);
        dataRequested = true;
    }

    @Override
    public String getFragmentTag() {
        return "UserPhotoFragment";
    }

    @Override
    public void adjustHeaderPosition(int scrollY) {
        // Puts the first feed row, index 1 after the header, at offset scrollY. When scrollY is 0
        // and the header is already scrolled off, the current position is kept.
        if (scrollY != 0 || listView.getFirstVisiblePosition() < 1) {
            listView.setSelectionFromTop(1, scrollY);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollTabHolder != null) {
            scrollTabHolder.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
        }
        //scroll down and full scrolled
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastChild = view.getChildAt(view.getChildCount() - 1);
            if (lastChild != null && view.getBottom() == lastChild.getBottom()) {
                //If the item at the bottom of the screen equals the list's height, means it's last item
                if (listView.getFooterViewsCount() < 1 && !loading && feedsList.size() > 0) {
                    //Reach the end of list
                    loading = true;
                    // Cached items from the last reply are shown first. Only when the cache is
                    // empty does the fragment ask the server for feeds after the last shown id.
                    if (cachedFeeds.size() > 0) {
                        appendCachedFeeds();
                    } else {
                        FeedsList lastFeeds = feedsList.get(feedsList.size() - 1);
                        lastFeedId = lastFeeds.getFeedInfo().getFeedId();
                        storyEngine.getFeedsListByUserId(userId, pageSize, lastFeedId);
                    }
                }
            }
        }
    }

    @Override
    public void onNotCompleteVisable(int currentY, View header, ListView listView) {
        // Drives both headers together from the loading state while the pull is partial.
        if (loading) {
            overScrollHeader.showRefreshing();
            pullHeader.showRefreshing();
        } else {
            overScrollHeader.showPullToRefresh();
            pullHeader.showPullToRefresh();
        }
    }

    @Override
    public void onViewCompleteVisable(int currentY, View header, ListView listView) {
        if (!loading) {
            overScrollHeader.showReleaseToRefresh();
            pullHeader.showReleaseToRefresh();
        }
    }

    @Override
    public boolean onViewCompleteVisableAndReleased(int currentY, View header, ListView listView) {
        // Both headers show refreshing on release. A new first-page request is sent only if none
        // is in flight, and returning true tells the list the release was handled.
        overScrollHeader.showRefreshing();
        pullHeader.showRefreshing();
        if (!loading) {
            loading = true;
            lastFeedId = 0;
            storyEngine.getFeedsListByUserId(userId, pageSize, lastFeedId);
        }
        return true;
    }

    @Override
    public void onViewNotCompleteVisableAndReleased(int currentY, View header, ListView listView) {
    }

    @Override
    public void onCommend(long feedId) {
        //点赞。
        storyEngine.praiseFeeds(feedId);
        // The praise reply carries no id of its own to match on, so onPraise uses this recorded id
        // to find the row to replace.
        pendingFeedId = feedId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.photo_empty:
            emptyView.showLoading();
            lastFeedId = 0;
            storyEngine.getFeedsListByUserId(userId, pageSize, lastFeedId);
            break;

        default:
            break;
        }
    }

    @Override
    public void onRelpy(FeedsList feedsList) {
        Intent intent = new Intent(activity, StoryProfileActivity.class);
        intent.putExtra("key_feed_info", feedsList);
        // Same detail page as a row click, but the true focus flag is passed, and needReload is
        // set for the reload on return.
        intent.putExtra("key_foucus", true);
        needReload = true;
        activity.startActivity(intent);
    }

    private class MyStorymCbk extends StoryCallback.Stub {
        @Override
        public void onGetFeedsListByUser(ResponseItem response) {
            super.onGetFeedsListByUser(response);
            new ResponseEngine(new OnResponseListener() {

                @Override
                public void onError(APP_ERROR_CODE errorCode, String errMsg, ByteString errData) {
                    // Clears the loading flag and shows the failure result on both headers. With
                    // nothing on screen the empty layout is shown; otherwise the error is shown as
                    // a toast and the list is left as it is.
                    finishLoading(false);
                    if(feedsList.size() == 0){
                        emptyView.setEmptyTextResources(R.string.no_data, 0);
                        emptyView.showEmptyLayout(true);
                    }else {
                        String errorText = ResultMessage.getErrorText(activity, errorCode.getNumber(), errMsg);
                        CustomToast.create(activity, errorText, Toast.LENGTH_SHORT).showDefault();
                    }
                }

                @Override
                public void onComplete(ByteString rspData) {
                    try {
                        finishLoading(true);
                        GetFeedsListByUserIdRsp getFeedsListByUserIdRsp = GetFeedsListByUserIdRsp.parseFrom(rspData);
                        if(feedsList == null){
                            feedsList = new ArrayList<FeedsList>();
                        }
                        
                        // A refresh clears the list and removes the end-of-list footer so paging
                        // can resume. It also deletes the stored copy in the background;
                        // appendCachedFeeds below saves the new first items afterwards.
                        if(lastFeedId == 0){//首次加载or刷新
                            feedsList.clear();
                            listView.removeFooterView(footerView);
                            // A successful but empty first page uses the no_iamge text with a
                            // false flag. Failures use no_data with true.
                            if(getFeedsListByUserIdRsp.getFeedsListList().size() == 0){
                                emptyView.setEmptyTextResources(R.string.no_iamge, 0);
                                emptyView.showEmptyLayout(false);
                            }
                            ThreadManager.runInBackground(new Runnable() {
                                
                                @Override
                                public void run() {
                                    CommonDatabaseHelper.getInstance().deleteMyStoryList();
                                }
                            });
                        }else{//加载更多
                            // An empty next page means there is nothing more to fetch. The footer
                            // it adds makes onScroll stop paging.
                            if(getFeedsListByUserIdRsp.getFeedsListList().size() == 0){
                                listView.addFooterView(footerView);
                            }
                        }
                        // The reply replaces the cache instead of adding to it, then 20 items are
                        // shown at once. For example, a 100-item reply shows 20 now and 80 over
                        // the next four scroll-to-end events; the scroll after that fetches after
                        // the last id.
                        cachedFeeds.clear();
                        cachedFeeds.addAll(getFeedsListByUserIdRsp.getFeedsListList());
                        appendCachedFeeds();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).dispatchResponse(response);
        }
        @Override
        public void onGetFeedsListByUser(int result) {
            // Handles the result-code variant of the reply the same way as a ResponseEngine error,
            // except the text comes from getActivity() and the code alone.
            super.onGetFeedsListByUser(result);
            finishLoading(false);
            if(feedsList.size() == 0){
                emptyView.setEmptyTextResources(R.string.no_data, 0);
                emptyView.showEmptyLayout(true);
            }else {
                String errorText = ResultMessage.getErrorText(getActivity(), result);
                CustomToast.create(getActivity(), errorText, Toast.LENGTH_SHORT).showDefault();
            }
        }
        
        @Override
        public void onPraise(ResponseItem response) {
            super.onPraise(response);
            new ResponseEngine(new OnResponseListener() {

                @Override
                public void onError(APP_ERROR_CODE errorCode, String errMsg, ByteString errData) {
                    String errorText = ResultMessage.getErrorText(activity, errorCode.getNumber(), errMsg);
                    CustomToast.create(activity, errorText, Toast.LENGTH_SHORT).showDefault();
                }

                @Override
                public void onComplete(ByteString rspData) {
                    try {
                        FeedsPraiseRsp feedsPraiseRsp = FeedsPraiseRsp.parseFrom(rspData);
                        int position = -1;
                        // Finds the praised feed by pendingFeedId and puts the updated copy from
                        // the reply at the same index. If the feed is no longer listed, nothing is
                        // inserted, but the reply is still saved below.
                        for(int i = 0; i<feedsList.size();i++){
                            FeedsList item = feedsList.get(i);
                            if(item.getFeedInfo().getFeedId() == pendingFeedId){
                                position = i;
                                feedsList.remove(i);
                                break;
                            }
                        }
                        if(position != -1){
                            feedsList.add(position, feedsPraiseRsp.getFeedListInfo());
                        }
                        adapter.notifyDataSetChanged();
                        
                        // Only the updated feed is passed to saveMyStoryList, not the whole list.
                        final List<FeedsList> feedLists = new ArrayList<CommonDataProto.FeedsList>();
                        feedLists.add(feedsPraiseRsp.getFeedListInfo());
                        ThreadManager.runInBackground(new Runnable() {
                            
                            @Override
                            public void run() {
                                CommonDatabaseHelper.getInstance().saveMyStoryList(feedLists);
                            }
                        });
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).dispatchResponse(response);
        }
        
        @Override
        public void onPraise(int result) {
            super.onPraise(result);
            // A praise that failed with a result code changes no rows. Only the error text is
            // shown.
            String errorText = ResultMessage.getErrorText(getActivity(), result);
            CustomToast.create(getActivity(), errorText, Toast.LENGTH_SHORT).showDefault();
        }
    }
    
    private void finishLoading(final boolean succeed) {
        // Cleared right away on the calling thread, so a new request can start before the header
        // animation below finishes.
        loading = false;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (succeed) {
                    // The header result is 0 for success and 1 for failure. It is set on the UI
                    // thread because callbacks may arrive on another thread.
                    overScrollHeader.showRefreshResult(0);
                    pullHeader.showRefreshResult(0);
                } else {
                    overScrollHeader.showRefreshResult(1);
                    pullHeader.showRefreshResult(1);
                }
            }
        });
        // The over-scroll header stays visible for 800 ms so the result can be read, then it is
        // hidden on the main thread.
        ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                listView.hideOverScrollHeader();
            }
        }, 800);
    }
    
    /**将缓存的列表拼到List上
     */
    private void appendCachedFeeds() {
        // Takes up to 20 items from the front of the cache. An empty cache adds nothing, but the
        // list is still refreshed and saved.
        List<FeedsList> addfeedsList = new ArrayList<FeedsList>();
        for(FeedsList f : cachedFeeds){
            addfeedsList.add(f);
            if(addfeedsList.size() == 20){
                break;
            }
        }
        // Removes exactly as many items as were copied, always from index 0, so the next call
        // continues where this one stopped.
        for(int i=0;i<addfeedsList.size();i++){//由于缓存list非重新生成，因此需要删除
            cachedFeeds.remove(0);
        }
        feedsList.addAll(addfeedsList);
        adapter.notifyDataSetChanged();
        loading = false;
        // The background save gets a copy, so later changes to feedsList on the UI thread do not
        // affect the list being written. The whole displayed list is saved, not just the new
        // items.
        final List<FeedsList> snapshot = new ArrayList<FeedsList>(feedsList);
        ThreadManager.runInBackground(new Runnable() {
            
            @Override
            public void run() {
                CommonDatabaseHelper.getInstance().saveMyStoryList(snapshot);
            }
        });
    }
}
