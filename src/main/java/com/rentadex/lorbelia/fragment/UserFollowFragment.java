/*
 * Shows the user's following list in a pager tab, with pull-to-refresh and paging on scroll. The
 * cached follow list from the local database is shown first. loadData then requests page 0 through
 * UserEngine, whose replies reach FollowingQueryCallback and then FollowListResponseCallback. Each
 * response fills pendingUsers, and flushPendingUsers moves them into userList twenty at a time, so
 * reaching the bottom drains pendingUsers before the next page is requested. loadingMore blocks
 * overlapping loads, and flushPendingUsers or onLoadFinished clears it. The callback is registered
 * only between onResume and onPause.
 */
package com.rentadex.lorbelia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.FansSimpleAdapter;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.utils.LogUtils;
import android.widget.AbsListView;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class UserFollowFragment extends LazyLoadFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, OverScrollListener {
    protected XListView listView;
    protected FansSimpleAdapter adapter;
    protected CommonListEmptyView emptyView;

    protected List<CommonDataProto.SimpleUser> userList;
    /**
     * Zero-based page index sent with each request. Refreshes and retries reset it to 0, and
     * scrolling increments it when a new page is needed.
     */
    protected int page = 0;
    /**
     * Each page asks for 100 users, but flushPendingUsers shows only 20 at a time, so one full
     * page serves five bottom reaches.
     */
    protected int pageSize = 100;
    /**
     * Makes loadData send its request only the first time the tab becomes visible.
     */
    protected boolean requested = false;
    /**
     * Read from the position3 argument. In pick mode, tapping a user opens a chat and finishes the
     * activity, and no overscroll header is set.
     */
    protected boolean pickMode = false;

    // Made with the fragment: the pager's visible hint (and so loadData) comes before onCreate.
    protected UserEngine followManager = new UserEngine();
    protected FollowingQueryCallback listener;
    protected PullRefreshHeader pullHeader;
    protected View header2View;
    /**
     * True while a request is out; onScroll and pull-to-refresh start no new request while it is
     * set.
     */
    protected boolean loadingMore = false;

    protected boolean pendingRefresh = false;
    protected List<CommonDataProto.SimpleUser> pendingUsers = new ArrayList<CommonDataProto.SimpleUser>();
    /**
     * Added after an empty later page and removed on a page-0 response; while it is present,
     * onScroll requests no more pages.
     */
    protected View footerView;

    public static BaseFragment newInstance(boolean pickMode) {
        UserFollowFragment fragment = new UserFollowFragment();
        Bundle args = new Bundle();
        args.putBoolean("position3", pickMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listener = new FollowingQueryCallback();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pickMode = getArguments().getBoolean("position3", false);
        // The views are bound only once, so a re-created view keeps the earlier list, adapter and
        // listeners.
        if (listView == null) {
            bindViews();
            setListeners();
            setupAdapter();
        }
    }

    protected void bindViews() {
        listView = (XListView) activity.findViewById(R.id.sns_follow_list);
        emptyView = (CommonListEmptyView) activity.findViewById(R.id.follow_empty);
        pullHeader = (PullRefreshHeader) activity.getLayoutInflater().inflate(R.layout.pull_refresh_header, listView, false);
        footerView = activity.getLayoutInflater().inflate(R.layout.pull_refresh_footer, listView, false);
        header2View = activity.getLayoutInflater().inflate(R.layout.pull_refresh_header2, listView, false);
    }

    protected void setListeners() {
        listView.setOverScrollListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new FollowItemClickListener(this));
        emptyView.setOnErrorImageClickListener(new EmptyRetryListener(this));
        emptyView.setOnClickListener(this);
    }

    protected void setupAdapter() {
        userList = new ArrayList<>();
        adapter = new FansSimpleAdapter(getActivity(), userList);
        userList.add(CommonDataProto.SimpleUser.getDefaultInstance());

        if (!pickMode) {
            listView.setOverScrollHeader(pullHeader);
        }

        listView.setEmptyView(emptyView);
        // header2View takes list position 0, which is why FollowItemClickListener subtracts one
        // from the position.
        listView.addHeaderView(header2View);
        listView.setAdapter(adapter);

        userList.clear();
        // The cached follow list is shown at once, before any network response arrives.
        userList.addAll(CommonDatabaseHelper.getInstance().getMyFollowList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        followManager.addCallback(listener);

        if (userList == null) {
            userList = new ArrayList<>();
        }

        if (pendingRefresh) {
            userList.clear();
            userList.addAll(CommonDatabaseHelper.getInstance().getMyFollowList());
            adapter.notifyDataSetChanged();

            if (userList.size() == 0) {
                emptyView.setEmptyTextResources(R.string.no_follow, 0);
                emptyView.showEmptyLayout(false);
            }

            pendingRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        followManager.removeCallback(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_follow;
    }

    @Override
    public String getLogTag() {
        return "UserNewFollowFragment";
    }

    @Override
    protected void loadData() {
        if (!requested) {
            // emptyView is still null if the visible hint arrives before the view exists; the
            // request is sent anyway.
            if (emptyView != null) {
                emptyView.showLoading();
            }

            // This is set before the request, so scrolling and pulling cannot send a second
            // request until onLoadFinished clears it.
            loadingMore = true;
            page = 0;
            followManager.sendFollowingListRequest(page, pageSize);

            requested = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load more once the last row is fully shown
        if ((firstVisibleItem + visibleItemCount == totalItemCount)) {
            View lastVisibleItemView = view.getChildAt(view.getChildCount() - 1);
            if (lastVisibleItemView != null && view.getBottom() == lastVisibleItemView.getBottom()) {
                // A footer means the last page was reached, and an empty userList means nothing
                // has loaded yet; in both cases nothing more is fetched.
                if (listView.getFooterViewsCount() < 1 && !loadingMore && userList.size() > 0) {
                    loadingMore = true;

                    // Users already received are shown first, and a new page is requested only
                    // when none are pending. For example, after a 45-user page, three bottom
                    // reaches show 20, 20 and 5 users, and the fourth requests page 1.
                    if (pendingUsers.size() > 0)  {
                        flushPendingUsers();
                    } else {
                        page++;
                        followManager.sendFollowingListRequest(page, pageSize);
                        loadingMore = true;
                    }
                }
            }
        }
    }


    @Override
    public void onNotCompleteVisable(int type, View view, ListView listView) {
        // While a load runs, a partly pulled header keeps showing the refreshing state instead of
        // the pull prompt.
        if (loadingMore) {
            pullHeader.showRefreshing();
        } else {
            pullHeader.showPullToRefresh();
        }
    }

    @Override
    public void onViewCompleteVisable(int type, View view, ListView listView) {
        if (!loadingMore) {
            pullHeader.showReleaseToRefresh();
        }
    }

    @Override
    public boolean onViewCompleteVisableAndReleased(int type, View view, ListView listView) {
        // Always returns true and shows the refreshing state; if a load is already running, no new
        // request is sent.
        pullHeader.showRefreshing();

        if (!loadingMore) {
            loadingMore = true;

            // A refresh always restarts from page 0, and its response clears userList and deletes
            // the cached follow list.
            page = 0;
            followManager.sendFollowingListRequest(page, pageSize);
        }
        return true;
    }

    @Override
    public void onViewNotCompleteVisableAndReleased(int type, View view, ListView listView) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_empty:
                emptyView.showLoading();
                page = 0;
                followManager.sendFollowingListRequest(page, pageSize);
                break;
        }
    }

    protected class FollowingQueryCallback extends UserCallback.UserCallbackAdapter {
        final UserFollowFragment fragment = UserFollowFragment.this;

        @Override
        public void onGetFollowingListSuccess(InterfaceProto.ResponseItem item) {
            super.onGetFollowingListSuccess(item);

            // The item goes to ResponseHandler, which reports to FollowListResponseCallback
            // through onComplete or onError.
            new ResponseHandler(new FollowListResponseCallback(this)).handleResponseItem(item);
        }

        @Override
        public void onGetFollowingListFail(int reason) {
            super.onGetFollowingListFail(reason);

            LogUtils.d("onGetFollowingListFail", reason + "");

            // A transport failure ends loading like a service error does, but its toast uses the
            // network error message for reason.
            onLoadFinished(false);

            if (userList.size() == 0) {
                emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
                emptyView.showEmptyLayout(true);
            } else {
                String errorTip = ErrorMessages.getNetworkErrorMessage(getActivity(), reason);
                ToastBuilder.createWithText(getActivity(), errorTip, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // moves at most 20 of the received users into the visible list
    protected void flushPendingUsers() {
        // Collects up to 20 users in order, then removes that many from the front of pendingUsers.
        // With 7 pending, all 7 move and pendingUsers ends empty.
        List<CommonDataProto.SimpleUser> items = new ArrayList<>();
        for (CommonDataProto.SimpleUser user : pendingUsers) {
            items.add(user);

            if (items.size() == 20) {
                break;
            }
        }

        for (int i = 0; i < items.size(); i++) {
            pendingUsers.remove(0);
        }

        userList.addAll(items);
        adapter.notifyDataSetChanged();

        // Clearing the flag here also ends a scroll-triggered load that was served from
        // pendingUsers without a request.
        loadingMore = false;

        // The whole shown list is saved to the local cache after every flush.
        AppHandler.runOnBackground(new SaveFollowListTask(this));
    }

    /**
     * The header result is set on the UI thread, and the header is hidden 800 ms later so the
     * result stays visible for a moment.
     */
    protected void onLoadFinished(boolean success) {
        loadingMore = false;

        activity.runOnUiThread(new SetHeaderStateTask(this, success));

        AppHandler.getMainHandler().postDelayed(new FinishRefreshTask(this), 800);
    }
}
