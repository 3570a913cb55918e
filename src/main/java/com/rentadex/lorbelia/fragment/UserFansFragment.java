/*
 * Shows the current user's followers in a pull-to-refresh list. The list is filled first from the
 * database cache, then from server pages that presenter requests and FansCallback receives.
 * Releasing the pulled header reloads page 0. Scrolling to the bottom takes up to 20 users from
 * pendingUsers, or asks for the next page. A follow click rewrites the row as FOLLOW before the
 * request, and a failed follow puts the previous row back. The loading flag keeps these loads from
 * overlapping.
 */
package com.rentadex.lorbelia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.ContextListAdapter;
import com.rentadex.lorbelia.adapter.FansListAdapter;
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
import com.lorbelia.protocol.CommonDataProto.FollowType;
import com.lorbelia.protocol.CommonDataProto.SimpleUser;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for user followers(fans)
 */
public class UserFansFragment extends LazyLoadFragment implements View.OnClickListener ,AbsListView.OnScrollListener, OverScrollListener {

  /**
   * Sends the follower list and follow requests; the results arrive through callback.
   */
  // Made with the fragment: the pager's visible hint (and so loadData) comes before onCreate.
  protected UserEngine presenter = new UserEngine();
  /**
   * Built in onCreate and registered with presenter only between onResume and onPause.
   */
  protected FansCallback callback;

  protected ContextListAdapter adapter;

  protected CommonListEmptyView emptyView;
  protected XListView listView;
  /**
   * The adapter receives this same list instance, so edits here show up after
   * notifyDataSetChanged. Users index i sits at list position i + 1 because of refreshHeader2.
   */
  protected List<SimpleUser> users;
  /**
   * Zero-based page number sent with pageSize. Every reload resets it to 0, and only the
   * bottom-scroll path increments it.
   */
  protected int pageIndex = 0;
  protected int pageSize = 100;
  /**
   * Set when loadData, the bottom-scroll load or a pull release starts a load. While set,
   * bottom-scroll loads are blocked and a pull release only shows the refreshing header.
   */
  protected boolean loading = false;

  protected PullRefreshHeader refreshHeader;
  protected View refreshFooter;
  protected View refreshHeader2;

  /**
   * Set by FansItemClickListener after it opens a profile; the next onResume reloads the cached
   * list and clears this flag.
   */
  protected boolean needsRefresh = false;
  /**
   * Makes loadData send its initial request only once per fragment instance.
   */
  protected boolean requested = false;
  protected boolean isPickMode = false;

  protected long followedUid = 0;
  /**
   * Index in users of the row changed by the last follow click, or -1 if no row matched.
   */
  protected int followIndex = 0;
  /**
   * Users held back locally. The bottom-scroll path pages through them 20 at a time before asking
   * the server for more.
   */
  protected List<SimpleUser> pendingUsers = new ArrayList<SimpleUser>();

  protected String followUid;
  /**
   * The row as it was before the last follow click; onFollowFail puts it back.
   */
  protected SimpleUser previousUser;
  SimpleUser.Builder followBuilder;
  FansHideListener listener;

  public static BaseFragment newInstance(boolean isPickMode) {
    UserFansFragment fragment = new UserFansFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("position2", isPickMode);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    callback = new FansCallback();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    isPickMode = getArguments().getBoolean("position2", false);
    // Views and adapter are set up only on the first onViewCreated; a later call keeps the
    // existing list, adapter and views.
    if (listView == null) {
      users = new ArrayList<>();
      if (isPickMode) {
        adapter = new FansSimpleAdapter(getActivity(), users);
      } else {
        adapter = new FansListAdapter(getActivity(), users, this);
      }
      bindViews();
      bindListeners();
      setupList();
    }
  }

  protected void bindViews() {
    // Looked up through the activity rather than the fragment's view, so these ids must be in the
    // activity's hierarchy by the time onViewCreated runs.
    listView = (XListView) activity.findViewById(R.id.sns_fans_list);
    emptyView = (CommonListEmptyView) activity.findViewById(R.id.fans_empty);
    refreshHeader = (PullRefreshHeader) activity.getLayoutInflater().inflate(R.layout.pull_refresh_header,
        listView, false);
    refreshFooter = activity.getLayoutInflater().inflate(R.layout.pull_refresh_footer, listView, false);
    refreshHeader2 = activity.getLayoutInflater().inflate(R.layout.pull_refresh_header2, listView, false);
  }

  protected void bindListeners() {
    listView.setOverScrollListener(this);
    listView.setOnScrollListener(this);
    listView.setOnItemClickListener(new FansItemClickListener(this));
    emptyView.setOnErrorImageClickListener(new FansEmptyClickListener(this));
    // A click on the empty view itself goes to onClick's fans_empty case, and a click on its error
    // image goes to FansEmptyClickListener. Both reload from page 0.
    emptyView.setOnClickListener(this);
  }

  protected void setupList() {
    if (!isPickMode) {
      listView.setOverScrollHeader(refreshHeader);
    }
    listView.setEmptyView(emptyView);
    listView.addHeaderView(refreshHeader2);
    users.add(SimpleUser.getDefaultInstance());
    listView.setAdapter(adapter);
    
    // load local cached users
    users.clear();
    users.addAll(CommonDatabaseHelper.getInstance().getMyFansList());
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A host that does not implement FansHideListener is allowed; listener then stays null.
      listener = (FansHideListener) activity;
    } catch (Exception e) {
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.addCallback(callback);
    if (users == null) {
      users = new ArrayList<SimpleUser>();
    }

    // Reloads from the database cache rather than the server, and shows the no_fase empty text
    // when the cache is empty.
    if (needsRefresh) {
      users.clear();
      users.addAll(CommonDatabaseHelper.getInstance().getMyFansList());
      adapter.notifyDataSetChanged();
      if (users.size() == 0) {
        emptyView.setEmptyTextResources(R.string.no_fase,0);
        emptyView.showEmptyLayout(false);
      }
      needsRefresh = false;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.removeCallback(callback);
  }

  @Override
  protected void loadData() {
    if (!requested) {
      // emptyView can still be null here because loadData may run before the views are bound.
      if (emptyView != null) {
        emptyView.showLoading();
      }
      loading = true;
      pageIndex = 0;
      presenter.sendFollowerListRequest(pageIndex, pageSize);
      requested = true;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_user_fans;
  }

  @Override
  public String getLogTag() {
    return "UserNewFansFragment";
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // True when the last adapter row is on screen; for example, 10 as the first visible item plus
    // 5 visible equals 15 in total.
    if (firstVisibleItem + visibleItemCount == totalItemCount) {
      View child = view.getChildAt(view.getChildCount() - 1);
      // Loads more only when all of these hold: the last child's bottom lines up with the list's
      // bottom, no footer is attached, nothing is loading, and at least one user is shown.
      if (child != null && view.getBottom() == child.getBottom() && listView.getFooterViewsCount() < 1 && !loading && users.size() > 0) {
        loading = true;
        // Locally held users are used up before another server page is requested.
        if (pendingUsers.size() > 0) {
          loadPendingPage();
        } else {
          pageIndex ++;
          presenter.sendFollowerListRequest(pageIndex, pageSize);
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fans_empty:
        // empty reload
        emptyView.showLoading();
        pageIndex = 0;
        presenter.sendFollowerListRequest(pageIndex, pageSize);
        break;
      case R.id.fans_follow:
        // The follow button's tag must hold the user id as a decimal string; otherwise
        // Long.parseLong throws NumberFormatException.
        followUid = (String) v.getTag();
        followedUid = Long.parseLong(followUid);

        followBuilder = null;
        followIndex = -1;
        // Replaces the first row with that id by a copy marked FOLLOW at the same index, and keeps
        // the original in previousUser. With no match the list is unchanged, but the request below
        // is still sent.
        for (int i = 0; i < users.size(); i++) {
          if (users.get(i).getUserBaseInfo().getUserId() == followedUid) {
            followIndex = i;
            followBuilder = users.get(i).toBuilder();
            previousUser = users.get(i);
            users.remove(followIndex);
            break;
          }
        }
        if (followIndex != -1) {
          followBuilder.setReleation(CommonDataProto.RELEATION.FOLLOW);
          users.add(followIndex, followBuilder.build());
        }
        adapter.notifyDataSetChanged();

        presenter.sendFollowRequest(followUid, FollowType.ADDFOLLOW);
        break;
    }
  }

  @Override
  public void onNotCompleteVisable(int position, View v, ListView listView) {
    if (loading) {
      refreshHeader.showRefreshing();
    } else {
      refreshHeader.showPullToRefresh();
    }
  }

  @Override
  public void onViewCompleteVisable(int position, View v, ListView listView) {
    if (!loading) {
      refreshHeader.showReleaseToRefresh();
    }
  }

  @Override
  public boolean onViewCompleteVisableAndReleased(int position, View v, ListView listView) {
    // Always shows refreshing and returns true; a new page 0 request is sent only when no load is
    // running.
    refreshHeader.showRefreshing();
    if (!loading) {
      loading = true;
      pageIndex = 0;
      presenter.sendFollowerListRequest(pageIndex, pageSize);
    }
    return true;
  }

  @Override
  public void onViewNotCompleteVisableAndReleased(int position, View v, ListView listView) {

  }

  protected void finishRefresh(boolean success) {
    loading = false;
    // Header changes go through runOnUiThread, so finishRefresh can be called off the UI thread.
    // ListScrollToTopTask hides the header 800 ms later.
    activity.runOnUiThread(new FansHeaderUpdater(this, success));
    AppHandler.getHandler().postDelayed(new ListScrollToTopTask(this), 800);
  }

  /**
   * load next page in pending user list
   */
  protected void loadPendingPage() {
    // Takes up to 20 users from the front of pendingUsers in order, then removes the same number
    // from the front. For example, 45 pending gives 20 rows and leaves 25, while 7 pending gives
    // all 7.
    List<SimpleUser> usersTemp = new ArrayList<SimpleUser>();

    for (SimpleUser user : pendingUsers) {
      usersTemp.add(user);
      if (usersTemp.size() == 20) break;
    }
    for (int i = 0; i < usersTemp.size(); i++) {
      pendingUsers.remove(0);
    }
    users.addAll(usersTemp);
    adapter.notifyDataSetChanged();
    loading = false;
    AppHandler.runInBackground(new SaveUsersTask(this));
  }

  protected class FansCallback extends UserCallback.UserCallbackAdapter {
    final UserFansFragment fragment = UserFansFragment.this;

    @Override
    public void onGetFollowerListSuccess(ResponseItem item) {
      super.onGetFollowerListSuccess(item);
      new ResponseHandler(new FollowListCallback(this)).handleResponseItem(item);
    }

    @Override
    public void onGetFollowerListFail(int code) {
      super.onGetFollowerListFail(code);
      LogUtils.d("onGetFollowerListFail", code + "");
      finishRefresh(false);

      // If no rows are on screen, the failure shows the network error layout. Otherwise the rows
      // stay and a toast shows the error for the code.
      if (users.size() == 0) {
        emptyView.setEmptyTextResources(R.string.tip_network_error,0);
        emptyView.showEmptyLayout(true);
      } else {
        final String error = ErrorMessages.getNetworkErrorMessage(UserFansFragment.this.getActivity(), code);
        ToastBuilder.createWithText(UserFansFragment.this.getActivity(), error, Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onFollowSuccess(ResponseItem item) {
      super.onFollowSuccess(item);
      new ResponseHandler(new FollowActionCallback(this)).handleResponseItem(item);
    }

    @Override
    public void onFollowFail(int code) {
      super.onFollowFail(code);
      LogUtils.d("onGetFollowerListFail", code + "");
      // show warning
      final String error = ErrorMessages.getNetworkErrorMessage(UserFansFragment.this.getActivity(), code);
      ToastBuilder.createWithText(UserFansFragment.this.getActivity(), error, Toast.LENGTH_SHORT).show();

      // restore the user as it was before the follow click
      if (followIndex != -1 && previousUser != null) {
        users.remove(followIndex);
        users.add(followIndex, previousUser);
        adapter.notifyDataSetChanged();
      }
    }
  }

  public interface FansHideListener {
    void hide();
  }
}
