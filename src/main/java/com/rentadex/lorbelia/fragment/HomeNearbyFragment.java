/*
 * Shows a pull-to-refresh list of nearby users and dog walkers: it is first filled from the local
 * database, sorted nearest first, and then refreshed from the server once a location fix is
 * available. In onCreate the fragment either asks NearbyEngine for both lists right away or starts
 * location. When location does not come in at first, onReceiveLocation makes that request after a
 * fix or after its retries run out. HomeNearbyCbk takes the responses, fills the adapter and
 * writes the lists back to the database. The pullRefreshing flag is shared by the over-scroll
 * callbacks and finishRefresh, and scrolling to the end adds a footer once the adapter has nothing
 * more to load.
 */
package com.rentadex.lorbelia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.BrowserActivity;
import com.rentadex.lorbelia.activity.TitleBarActivity;
import com.rentadex.lorbelia.activity.UserInfoEditActivity;
import com.rentadex.lorbelia.activity.WalkingDogActivity;
import com.rentadex.lorbelia.adapter.NearbyListAdapter;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.protocol.NearbyCallback;
import com.rentadex.lorbelia.protocol.NearbyEngine;
import com.rentadex.lorbelia.protocol.ResultMessage;
import com.rentadex.lorbelia.utils.Global;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LBSEngine;
import com.rentadex.lorbelia.utils.NetworkUtil;
import com.rentadex.lorbelia.utils.SharePrefUtil;
import com.rentadex.lorbelia.utils.ULog;
import android.widget.AbsListView;
import android.widget.AdapterView;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.rentadex.lorbelia.widget.CustomToast;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollViewListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own location listener, list scroll listener and over-scroll listener, so all three
 * kinds of event change the same adapter, header and refresh flag.
 */
public class HomeNearbyFragment extends HomeTabFragment implements BDLocationListener,
		AbsListView.OnScrollListener, OverScrollViewListener {

    private static final String TAG = "HomeNearbyFragment";

    private ImageView banner;

    private XListView listView;
    private NearbyListAdapter adapter;
    private PullRefreshHeader refreshHeader;
    private NearbyEngine nearbyEngine;
    private HomeNearbyCbk callback;

    private View emptyView;
    private View footerView;
    /**
     * Set when a pull is released, and cleared 800 ms after a result arrives; while it is set, the
     * header keeps showing the refreshing state.
     */
    private boolean pullRefreshing;
    /**
     * Counts how many times location has been started without a fix; onReceiveLocation restarts
     * location only while this is below 3.
     */
    private int lbsRetryCount;

    /**
     * Registers the engine callback and the location listener here; onDestroy removes the same
     * two, so the pair must stay matched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NearbyListAdapter();
        nearbyEngine = new NearbyEngine();
        callback = new HomeNearbyCbk();
        nearbyEngine.addCallback(callback);
        // Only the database read is timed; the sort that follows is not part of the logged cost.
        long startTime = SystemClock.elapsedRealtime();
        List<CommonDataProto.SimpleUser> nearbyList = CommonDatabaseHelper.getInstance().getNearbyUsers();
        long costTime = SystemClock.elapsedRealtime() - startTime;
        // Cached users are sorted before first display so the order matches the order used for
        // server results.
        Collections.sort(nearbyList, new DistanceComparator());
        ULog.log(TAG, "get nearby list cost: " + costTime);
        adapter.setAllUsers(nearbyList);
        // Registered before startLocation may be called below, so the resulting fix reaches
        // onReceiveLocation.
        LBSEngine.getInstance().addLocationListener(this);

        List<CommonDataProto.SimpleUser> walkDogList = CommonDatabaseHelper.getInstance().getNearbyWalkDogs();
        adapter.setWalkDogUsers(walkDogList);
        if (LBSEngine.getInstance().hasValidCoordinates()) {
            nearbyEngine.getNearbyUserAndWalkDogList();
            ULog.log(TAG, "onCreate, need to update, and has lbs info");
        } else {
            // The first start counts as one attempt, so a run of null fixes gives two restarts (1
            // to 2, 2 to 3) and then a request without coordinates.
            lbsRetryCount++;
            LBSEngine.getInstance().startLocation();
            ULog.log(TAG, "onCreate, need to update, but hasnot lbs info, so start it.");
        }
        // Dismissed by onNearUserList or onNearUserListError, whichever answer the user-list
        // request gets.
        getProgressDlg().setMessageRes(R.string.str_refresh_loadding).show();
    }

    /**
     * Sets the shared title bar to show only the nearby title; onHiddenChanged repeats the same
     * setup.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TitleBarActivity titlebarActivity = (TitleBarActivity) activity;
        titlebarActivity.setupLeft(false, false, R.string.titlebar_back);
        titlebarActivity.setupRight(false, false, R.string.tab_nearby);
        titlebarActivity.setupTitle(true, R.string.tab_nearby);
    }

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nearbyEngine.removeCallback(callback);
        LBSEngine.getInstance().removeLocationListener(this);
    }

    /**
     * The null check runs the view setup only once; on later calls the existing list only
     * refreshes its rows from the adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listView == null) {
            listView = (XListView) activity.findViewById(R.id.nearby_listview);
            refreshHeader = (PullRefreshHeader) LayoutInflater.from(activity).inflate(
                    R.layout.pull_refresh_header_near, listView, false);
            banner = (ImageView) LayoutInflater.from(activity).inflate(R.layout.nearby_banner, listView, false);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the network before opening the browser, so an offline tap gives a
                    // toast instead of a blank page.
                    if (!NetworkUtil.isNetworkActive()) {
                        ToastBuilder.showMessageRes(R.string.error_network_unavaiable);
                        return;
                    }
                    Intent intent = new Intent(activity, BrowserActivity.class);
                    intent.putExtra("key-url", Global.getOrderCgi());
                    activity.startActivity(intent);
                }
            });
            // The banner is added as a header before setAdapter, so header positions come before
            // adapter rows.
            listView.addHeaderView(banner);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterview, View view, int position, long rowid) {
                    // List positions include header rows, so the header count is subtracted; for
                    // example, with only the banner as a header, position 1 maps to adapter index
                    // 0.
                    int index = position - listView.getHeaderViewsCount();
                    if (adapter.isWalkDogItem(index)) {
                        Intent intent = new Intent(activity, WalkingDogActivity.class);
                        startActivity(intent);
                    } else {
                        if (index < adapter.getCount()) {
                            CommonDataProto.SimpleUser su;
                            // Any exception from getItem, or a null item, makes the tap do
                            // nothing.
                            try {
                                su = (CommonDataProto.SimpleUser) adapter
                                        .getItem(index);
                                if (su == null) {
                                    return;
                                }
                            } catch (Exception e) {
                                return;
                            }
                            CommonDataProto.UserBaseInfo bi = su.getUserBaseInfo();
                            if (bi != null) {
                                // The numeric user id is turned into a string for the profile
                                // screen.
                                JumpUtil.startUserProfile(activity, bi.getUserId() + "");
                            }
                        }
                    }
                }
            });
            listView.setOverScrollHeader(refreshHeader);
            listView.setOverScrollListener(this);
            listView.setOnScrollListener(this);
            // Inflated but not attached; onScroll adds it once the adapter has no more rows, and a
            // successful refresh removes it.
            footerView = activity.getLayoutInflater().inflate(R.layout.pull_refresh_footer2, listView, false);

            // The empty view is inflated without a parent and handed to the list, which shows it
            // when the adapter has no rows.
            emptyView = LayoutInflater.from(activity).inflate(R.layout.common_list_empty_view, null);
            listView.setEmptyView(emptyView);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hidePushDot();
    }

    /**
     * Each time the tab becomes visible again, the title bar is set up again and the push dot is
     * cleared.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TitleBarActivity titlebarActivity = (TitleBarActivity) activity;
            titlebarActivity.setupLeft(false, false, R.string.titlebar_back);
            titlebarActivity.setupRight(false, false, R.string.tab_nearby);
            titlebarActivity.setupTitle(true, R.string.tab_nearby);
            hidePushDot();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Opens the profile editing screen.
     */
    public void onInit() {
        startActivity(new Intent(activity, UserInfoEditActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_nearby;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Shows the result on the UI thread, with code 0 for success and 1 for failure, so it can be
     * called from any thread. Then, after 800 ms on the main handler, it clears pullRefreshing and
     * hides the header, which leaves the result visible for that time.
     */
    private void finishRefresh(final boolean res) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (res) {
                    refreshHeader.showRefreshResult(0);
                } else {
                    refreshHeader.showRefreshResult(1);
                }
            }
        });

        Handler handler = ThreadManager.getMainThreadHandler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                pullRefreshing = false;
                listView.hideOverScrollHeader();
            }

        }, 800);
    }

    /**
     * Receives NearbyEngine responses for the user list and the dog-walker list; each response
     * updates the adapter and saves the data in the background.
     */
    private class HomeNearbyCbk extends NearbyCallback.Stub {

        @Override
        public void onNearUserList(InterfaceProto.ResponseItem rspItem) {
            getProgressDlg().dismiss();
            // A null response counts as a failed refresh, and the cached list stays as it is.
            if (rspItem == null) {
                finishRefresh(false);
                return;
            }
            InterfaceProto.AppError appError = rspItem.getErr();
            if (appError.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
                finishRefresh(true);
                long millis = SystemClock.elapsedRealtime();
                // Stores the time of the last successful fetch under the command's name, using the
                // elapsed-since-boot clock.
                SharePrefUtil.putLong(CMDProto.APP_COMMAND.GetNearUserList.name(), millis);
                List<CommonDataProto.SimpleUser> userList = null;
                try {
                    // If parsing fails, userList stays null, so the list is left unchanged even
                    // though the header already reported success.
                    InterfaceProto.GetNearUserListRsp rsp = InterfaceProto.GetNearUserListRsp.parseFrom(rspItem.getBinBody());
                    userList = rsp.getUserList();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (userList != null) {
                    // Copied into an ArrayList so it can be sorted in place off the UI thread.
                    final List<CommonDataProto.SimpleUser> finalUSerList = new ArrayList<CommonDataProto.SimpleUser>(userList);
                    // A fresh list may have more to page through, so the "no more" footer is taken
                    // off until onScroll finds the end again.
                    listView.removeFooterView(footerView);
                    // 接口返回数据自己排下序.
                    ThreadManager.executeInBackground(new Runnable() {

                        @Override
                        public void run() {
                            Collections.sort(finalUSerList, new DistanceComparator());
                            adapter.setAllUsers(finalUSerList);
                            CommonDatabaseHelper.getInstance().saveNearbyUsers(finalUSerList);
                            CommonDatabaseHelper.getInstance().saveSimpleUsers(finalUSerList);
                        }
                    });
                }
            } else {
                // The error text is built from the numeric code and the server's message.
                String errTxt = ResultMessage.getErrorText(activity, appError.getErrorCode()
                        .getNumber(), appError.getMsg());
                CustomToast.create(activity, errTxt, Toast.LENGTH_SHORT).showDefault();
                finishRefresh(false);
            }
        }

        @Override
        public void onNearUserListError(int errorCode) {
            getProgressDlg().dismiss();
            String errTxt = ResultMessage.getErrorText(activity, errorCode);
            CustomToast.create(activity, errTxt, Toast.LENGTH_SHORT).showDefault();
            finishRefresh(false);
        }

        /**
         * Only a success code with a body that parses replaces the walker list; any other answer
         * leaves the current one in place.
         */
        @Override
        public void onNearWalkDogUserList(InterfaceProto.ResponseItem rspItem) {
            if (rspItem.getErr().getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
                InterfaceProto.GetNearWalkDogUserListRsp rsp = null;
                try {
                    rsp = InterfaceProto.GetNearWalkDogUserListRsp.parseFrom(rspItem.getBinBody());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (rsp != null) {
                    final List<CommonDataProto.SimpleUser> list = rsp.getUserList();
                    adapter.setWalkDogUsers(list);
                    ThreadManager.executeInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Walkers are saved both as general users and as the nearby-walker
                            // cache that onCreate reads on the next start.
                            CommonDatabaseHelper.getInstance().saveSimpleUsers(list);
                            CommonDatabaseHelper.getInstance().saveNearbyWalkDogs(list);
                        }
                    });
                }
            }
        }

        /**
         * Only shows a toast; the refresh header is driven by the user-list callbacks alone.
         */
        @Override
        public void onNearWalkDogUserListError(int errorCode) {
            String errTxt = ResultMessage.getErrorText(activity, errorCode);
            CustomToast.create(activity, errTxt, Toast.LENGTH_SHORT).showDefault();
        }
    }

    /**
     * Header partly pulled: it keeps showing the refreshing state if a refresh is running, and
     * otherwise shows the pull prompt.
     */
    @Override
    public void onNotCompleteVisable(int position, View itemView, ListView lView) {
        if (pullRefreshing) {
            refreshHeader.showRefreshing();
        } else {
            refreshHeader.showPullToRefresh();
        }
    }

    /**
     * Header fully pulled: it shows the release prompt only when no refresh is already running.
     */
    @Override
    public void onViewCompleteVisable(int position, View itemView, ListView lView) {
        if (!pullRefreshing) {
            refreshHeader.showReleaseToRefresh();
        }
    }

    /**
     * On release, it fetches at once if coordinates exist; otherwise it starts location, and the
     * fetch waits for onReceiveLocation.
     */
    @Override
    public boolean onViewCompleteVisableAndReleased(int position, View itemView, ListView lView) {
        refreshHeader.showRefreshing();
        if (LBSEngine.getInstance().hasValidCoordinates()) {
            nearbyEngine.getNearbyUserAndWalkDogList();
            ULog.log(TAG, "pulltorefresh, has lbs info");
        } else {
            // Reset to 0 so a manual refresh gets three restarts (0 to 1, 1 to 2, 2 to 3) before
            // fetching without a fix.
            lbsRetryCount = 0;
            LBSEngine.getInstance().startLocation();
            ULog.log(TAG, "pulltorefresh, hasnot lbs info, so start it.");
        }
        pullRefreshing = true;
        return true;
    }

    @Override
    public void onViewNotCompleteVisableAndReleased(int position, View itemView, ListView lView) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Casts both arguments to SimpleUser, so only lists of that type may be sorted with it.
     */
    public static class DistanceComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            return compareDistance((CommonDataProto.SimpleUser) object1, (CommonDataProto.SimpleUser) object2);
        }

        /**
         * The distances are compared directly, so a difference too large for an int cannot flip the
         * order. For example, distances 120 and 45 give a positive result, so the nearer user sorts
         * first; equal distances give 0 and keep their relative order.
         */
        public int compareDistance(CommonDataProto.SimpleUser user1, CommonDataProto.SimpleUser user2) {
            return Double.compare(user1.getDistance(), user2.getDistance());
        }
    }

    /**
     * At the bottom, for example first visible 10 plus 5 visible equals 15 in total, the adapter
     * is asked to load more; when nothing is left, the footer is added, and the footer count check
     * keeps it from being added twice.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            int footerCount = listView.getFooterViewsCount();
            boolean hasMore = adapter.loadMoreData();
            if (!hasMore && footerCount < 1) {
                listView.addFooterView(footerView);
            }
        }
    }

    /**
     * Restarts location on a null fix while fewer than 3 attempts have been made; a real fix, or a
     * null one after the last retry, triggers the request for both lists.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null && lbsRetryCount < 3) {
            Log.i(TAG, "onReceiveLocation, location is null.restart lbs.");
            lbsRetryCount++;
            LBSEngine.getInstance().startLocation();
        } else {
            // retries used up: location may still be null here
            if (location != null) {
                Log.i(TAG, "onReceiveLocation, latitude:" + location.getLatitude() + " | longitude: "
                        + location.getLongitude());
            }
            nearbyEngine.getNearbyUserAndWalkDogList();
        }
    }
}
