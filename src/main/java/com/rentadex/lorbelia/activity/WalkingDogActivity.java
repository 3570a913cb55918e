/*
 * Shows the nearby walk-dog user list from WalkDogPresenter and lets the signed-in user publish
 * their own walk. onCreate first shows the list cached in CommonDatabaseHelper, then requests
 * fresh data. HomeNearbyCbk receives list and publish results and hands new users to
 * WalkingDogNearbyRunnable. Pull-to-refresh comes from the OverScrollListener callbacks, guarded
 * by loadingMore. setLoadingState updates the empty view and stops the refresh 800 ms later.
 * Publishing starts from the title-bar button or from the KEY_WALKING intent extra on resume.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.WalkingDogAdapter;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.WalkDogCallback;
import com.rentadex.lorbelia.engine.WalkDogPresenter;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.PreferenceUtils;
import android.widget.AdapterView;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class WalkingDogActivity extends TitleBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OverScrollListener {
	public static final String KEY_WALKING = "key_walking";
	protected XListView walkingList;
	protected WalkingDogAdapter dogAdapter;
	protected PullRefreshHeader refreshHeader;
	protected CommonListEmptyView emptyView;
	protected boolean loadingMore;
	protected WalkDogPresenter walkPublisher;
	protected HomeNearbyCbk nearbyCallback;
	/**
	 * Message 100 is posted here on each accepted pull release and cleared in onDestroy.
	 */
	Handler handler = new WalkingDogRedrawHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walking_dog);
		walkingList = (XListView) findViewById(R.id.walking_dog_list);
		dogAdapter = new WalkingDogAdapter(this);
		walkingList.setAdapter(dogAdapter);

		refreshHeader = (PullRefreshHeader) LayoutInflater.from(this).inflate(R.layout.pull_refresh_header, walkingList, false);
		walkingList.setOverScrollHeader(refreshHeader);
		walkingList.setOverScrollListener(this);
		emptyView = (CommonListEmptyView) findViewById(R.id.empty_view);
		emptyView.setOnErrorImageClickListener(new WalkingDogRetryClickListener(this));
		walkingList.setEmptyView(emptyView);
		walkingList.setOnItemClickListener(this);

		setupTitle(true, R.string.walking_dog_title);
		setupRight(true, false, R.string.walking_dog_right_btn);
		setupLeft(false, true, 0);

		// The callback stays registered for the activity's whole life and is removed in onDestroy,
		// so results that arrive while paused are still handled.
		walkPublisher = new WalkDogPresenter();
		nearbyCallback = new HomeNearbyCbk();
		walkPublisher.addCallback(nearbyCallback);

		// Cached users fill the list at once, so it has content while the network request runs.
		List simpleUsers = CommonDatabaseHelper.getInstance().getWalkingDogs();
		dogAdapter.replaceUsers(simpleUsers);

		walkPublisher.requestNearWalkDogUsers();
		walkingList.startRefreshing();

		emptyView.setEmptyTextResources(R.string.walking_dog_empty, 0);
		emptyView.showEmptyLayout(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Publishing requires, in order, a login, a complete profile and a pet of type one; each unmet
	 * check redirects or shows a toast instead. The button stays disabled until a publish callback
	 * re-enables it.
	 */
	@Override
	public void onRightButtonClick() {
		if (!AccountManager.getInstance().isLoggedIn()) {
			JumpUtil.jumpToLogin(this);
		} else if (!AccountManager.getInstance().isProfileComplete()) {
			JumpUtil.jumpToProfileEdit(this);
		} else if (AccountManager.getInstance().hasPetOfTypeOne()) {
			walkPublisher.requestPublishWalkDog();
			setRightButtonEnable(false);
			getProgressDlg().setMessageRes(R.string.walking_dog_publishing).show();
		} else {
			ToastBuilder.createWithRes(this,R.string.walking_no_dog, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		walkPublisher.removeCallback(nearbyCallback);
		// Pending message 100 is dropped before the handler is released, so it cannot run after
		// destruction.
		handler.removeMessages(100);
		handler = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// KEY_WALKING asks for a publish on resume. Only the publish branch removes the extra, so
		// without a type-one pet every later resume repeats the toast and the refresh.
		if (getIntent().getBooleanExtra(KEY_WALKING, false)) {
			if (AccountManager.getInstance().hasPetOfTypeOne()) {
				walkPublisher.requestPublishWalkDog();
				getProgressDlg().setMessageRes(R.string.walking_dog_publishing).show();
				getIntent().removeExtra(KEY_WALKING);
			} else {
				ToastBuilder.createWithRes(this,R.string.walking_no_dog, Toast.LENGTH_SHORT).show();
				walkingList.startRefreshing();
				walkPublisher.requestNearWalkDogUsers();
			}
		}

	}

	@Override
	public void onNotCompleteVisable(int moveY, View headerView, ListView listView) {
		// While a request is in flight, the header keeps its refreshing state instead of falling
		// back to pull-to-refresh.
		if (loadingMore) {
			refreshHeader.showRefreshing();
		} else {
			refreshHeader.showPullToRefresh();
		}
	}

	@Override
	public void onViewCompleteVisable(int moveY, View headerView, ListView listView) {
		if (!loadingMore) {
			refreshHeader.showReleaseToRefresh();
		}

	}

	/**
	 * Releasing the fully shown header starts at most one request, because loadingMore blocks
	 * repeats until it is cleared. Message 100 is scheduled 100 ms later, and true is returned in
	 * every case.
	 */
	@Override
	public boolean onViewCompleteVisableAndReleased(int moveY, View headerView, ListView listView) {
		refreshHeader.showRefreshing();
		if (!loadingMore) {
			walkPublisher.requestNearWalkDogUsers();
			loadingMore = true;
			handler.sendEmptyMessageDelayed(100, 100L);
		}
		return true;
	}

	@Override
	public void onViewNotCompleteVisableAndReleased(int moveY, View headerView, ListView listView) {
	}

	/**
	 * pullToFresh is true after a successful list response and false after any failure; the
	 * stop-refresh task runs on AppHandler's handler.
	 */
	protected void setLoadingState(boolean pullToFresh) {
		runOnUiThread(new WalkingDogEmptyStateRunnable(this,pullToFresh));
		AppHandler.getHandler().postDelayed(new WalkingDogStopRefreshRunnable(this), 800L);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Tapping the empty root shows loading and requests the list again.
		case R.id.list_empty_root:
			emptyView.showLoading();
			walkPublisher.requestNearWalkDogUsers();
			break;
		}
	}

	/**
	 * Opens the tapped user's detail screen, passing the numeric user id as a string together with
	 * the full SimpleUser.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		CommonDataProto.SimpleUser user = (CommonDataProto.SimpleUser) dogAdapter.getItem(position);
		JumpUtil.jumpToUserDetail(this, user.getUserBaseInfo().getUserId() + "", user);
	}

	protected class HomeNearbyCbk extends WalkDogCallback.WalkDogCallbackAdapter {
		final WalkingDogActivity activity = WalkingDogActivity.this;

		/**
		 * On success, the current elapsed-realtime is saved under the command's name and the
		 * loading state is set. A parsed list is then copied and posted to
		 * WalkingDogNearbyRunnable, while a parse failure posts nothing. On a service error, the
		 * toast appears only when the adapter already has items.
		 */
		@Override
		public void onGetNearWalkDogUserListSuccess(InterfaceProto.ResponseItem response) {
			InterfaceProto.AppError error = response.getErr();
			InterfaceProto.GetNearWalkDogUserListRsp userList;
			if (error.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
				PreferenceUtils.putLong(CMDProto.APP_COMMAND.GetNearWalkDogUserList.name(), SystemClock.elapsedRealtime());
				WalkingDogActivity.this.setLoadingState(true);
				userList = null;
				try {
					userList = InterfaceProto.GetNearWalkDogUserListRsp.parseFrom(response.getBinBody());
				} catch (InvalidProtocolBufferException e) {
					e.printStackTrace();
				}
				if (userList != null) {
					ArrayList users = new ArrayList(userList.getUserList());
					AppHandler.post(new WalkingDogNearbyRunnable(this,users));
				}
			} else {
				WalkingDogActivity.this.setLoadingState(false);
				if (WalkingDogActivity.this.dogAdapter.getCount() != 0) {
					String getErrorCode = ErrorMessages.getServiceErrorMessage(WalkingDogActivity.this, error.getErrorCode().getNumber(), error.getMsg());
					ToastBuilder.createWithText(WalkingDogActivity.this,getErrorCode, Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		public void onPublishWalkDogFail(int errorCode) {
			WalkingDogActivity.this.setRightButtonEnable(true);
			WalkingDogActivity.this.getProgressDlg().dismiss();
		}

		@Override
		public void onPublishWalkDogSuccess(InterfaceProto.AppError error) {
			// A successful publish re-requests the list and adds the current user to the adapter
			// right away. Either outcome re-enables the button and closes the progress dialog.
			if (error.getErrorCode() != ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
				String errorMsg = ErrorMessages.getServiceErrorMessage(WalkingDogActivity.this,error.getErrorCode().getNumber(), error.getMsg());
				ToastBuilder.createWithText(WalkingDogActivity.this,errorMsg, Toast.LENGTH_SHORT).show();
			} else {
				WalkingDogActivity.this.walkPublisher.requestNearWalkDogUsers();
				WalkingDogActivity.this.dogAdapter.addCurrentUser();
			}

			WalkingDogActivity.this.setRightButtonEnable(true);
			WalkingDogActivity.this.getProgressDlg().dismiss();
		}

		/**
		 * A network failure mirrors the service-error branch: it sets the failure loading state
		 * and shows a toast only if the list already has items.
		 */
		@Override
		public void onGetNearWalkDogUserListFail(int errorCode) {
			WalkingDogActivity.this.setLoadingState(false);
			if (WalkingDogActivity.this.dogAdapter.getCount() != 0) {
				String errorMsg = ErrorMessages.getNetworkErrorMessage(WalkingDogActivity.this,errorCode);
				ToastBuilder.createWithText(WalkingDogActivity.this,errorMsg, Toast.LENGTH_SHORT).show();
			}

		}
	}

}
