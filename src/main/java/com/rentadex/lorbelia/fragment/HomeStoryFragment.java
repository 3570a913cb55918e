/*
 * Shows the story timeline tab: feeds cached in the local database are shown first, and
 * StoryEngine fetches server pages whose results come back through MyStorymCbk. A fetch with
 * lastFeedId 0 replaces the whole list, while a nonzero lastFeedId passes the id of the last shown
 * feed to ask for the next page. Each response is buffered in pendingFeeds and moved into
 * feedsList at most 20 at a time as the user scrolls to the bottom, and the refreshing flag keeps
 * pull-to-refresh and load-more from overlapping. Likes change the list at once and are rolled
 * back from backupFeed if the server refuses, and publish events are handled only between onResume
 * and onPause.
 */
package com.rentadex.lorbelia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.StoryProfileActivity;
import com.rentadex.lorbelia.activity.TitleBarActivity;
import com.rentadex.lorbelia.widget.AsyncContentView.ContentActionListener;
import com.rentadex.lorbelia.widget.AsyncContentView.ContentLoadListener;
import com.rentadex.lorbelia.adapter.StoryTimeLineAdapter;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.app.PublishManager;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.StoryListener;
import com.rentadex.lorbelia.message.UIEventListener;
import com.rentadex.lorbelia.protocol.ResponseEngine;
import com.rentadex.lorbelia.protocol.ResultMessage;
import com.rentadex.lorbelia.utils.CommonUtil;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.SharePrefUtil;
import com.rentadex.lorbelia.utils.ULog;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.CommonTipsBanner;
import com.rentadex.lorbelia.widget.CustomToast;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollViewListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CMDProto.APP_COMMAND;
import com.lorbelia.protocol.CommonDataProto.FeedInfo;
import com.lorbelia.protocol.CommonDataProto.FeedsList;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.FeedsPraiseRsp;
import com.lorbelia.protocol.InterfaceProto.GetFeedsListRsp;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeStoryFragment extends HomeTabFragment implements OnClickListener, ContentActionListener, ContentLoadListener, UIEventListener, OnScrollListener, OverScrollViewListener {
	
	private CommonTipsBanner tipsBanner;
	private XListView listView;
	private CommonListEmptyView emptyView;
	private PullRefreshHeader refreshHeader;
	private StoryTimeLineAdapter adapter;
	private List<FeedsList> feedsList;
	/**
	 * Entry built by PublishManager for a story still being published; handed to the adapter on
	 * each resume and after a full refresh.
	 */
	private FeedsList uploadingFeed;
	/**
	 * The feed as it was before an optimistic like; put back at praisedIndex when the like request
	 * fails.
	 */
	private FeedsList backupFeed;
	/**
	 * True while a server request or a page load is running; blocks a second pull-to-refresh or
	 * load-more until finishRefresh or loadPendingPage clears it.
	 */
	private boolean refreshing = false;
	/**
	 * Number of feeds asked of the server per request, while loadPendingPage shows them 20 at a
	 * time.
	 */
	private int pageSize = 100;
	/**
	 * Paging cursor: 0 asks for a full refresh that clears the list, otherwise it holds the id of
	 * the last feed shown.
	 */
	private long lastFeedId = 0;
	private long praisedFeedId = 0;
	/**
	 * Position in feedsList of the feed being liked, or -1 when onCommend did not find it, in
	 * which case no rollback or replacement happens.
	 */
	private int praisedIndex = 0;
	/**
	 * Set before opening a story profile so that onResume reloads the list from the database on
	 * return.
	 */
	private boolean needRefresh = false;
	
	StoryEngine storyEngine;
	MyStorymCbk callback;
	
	private View headerView, footerView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		storyEngine = new StoryEngine();
		callback = new MyStorymCbk();
		storyEngine.addCallback(callback);
		
		feedsList = CommonDatabaseHelper.getInstance().getStoryList();
		
		adapter = new StoryTimeLineAdapter(activity, listView, feedsList, this, this);
		
		// The server is asked only when there is no cached list or the timestamp saved after the
		// last successful fetch has expired; otherwise the cached list is shown as is.
		if (feedsList.isEmpty()
				|| CommonUtil.isRefreshExpired(APP_COMMAND.GetFeedsList.name())) {
			storyEngine.requestFeedsList(pageSize, lastFeedId);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The title bar is shared, so its setup is applied again in onHiddenChanged whenever this
		// tab's visibility changes.
		TitleBarActivity at = (TitleBarActivity) activity;
		at.setupLeft(false, false, R.string.titlebar_back_icon);
		at.setupRight(false, false, R.string.titlebar_confirm);
		at.setupTitle(true, R.string.tab_story);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Views are looked up and wired only the first time; later calls keep the existing list,
		// headers and listeners.
		if (listView == null) {
			listView = (XListView) activity.findViewById(R.id.story_list);
			
			emptyView = (CommonListEmptyView) activity.findViewById(R.id.story_empty);
			emptyView.setOnErrorImageClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Retry from the error image starts a full reload, resetting the cursor to 0.
					emptyView.showLoading();
					lastFeedId = 0;
					storyEngine.requestFeedsList(pageSize, lastFeedId);
				}
			});
			
			// refreshHeader is the pull-to-refresh over-scroll header; footerView marks the end of
			// the list, and while it is attached onScroll does not load more.
			refreshHeader = (PullRefreshHeader) activity.getLayoutInflater().inflate(R.layout.pull_refresh_header, listView, false);
			footerView = activity.getLayoutInflater().inflate(R.layout.pull_refresh_footer2, listView, false);
			headerView = activity.getLayoutInflater().inflate(R.layout.pull_refresh_header2, listView, false);
			
			listView.setOverScrollHeader(refreshHeader);
			listView.addHeaderView(headerView);
			listView.setEmptyView(emptyView);
			listView.setAdapter(adapter);
			listView.setOverScrollListener(this);
			listView.setOnScrollListener(this);
			
			emptyView.setOnClickListener(this);
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
					needRefresh = true;
					// Position 0 is headerView, so the adapter index is one less; e.g. tapping
					// position 3 opens adapter item 2, and items with feed id -1 are not opened.
					if (index >= 1 && (index - 1) < adapter.getCount()) {
						FeedsList feedsList = (FeedsList) adapter.getItem(index - 1);
						if (feedsList.getFeedInfo().getFeedId() != -1) {
							Intent intent = new Intent(activity, StoryProfileActivity.class);
							intent.putExtra("key_feed_info", feedsList);
							activity.startActivity(intent);
						}
					}
				}
			});
			
			tipsBanner = (CommonTipsBanner) activity.findViewById(R.id.feeds_pub_fail_tips_layout);
			
			tipsBanner.setOnDeleteListener(this);
			tipsBanner.setOnRetryListener(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Publish failure (3011) and success (3010) events reach handleUIEvent only while resumed,
		// since onPause removes both listeners.
		BaseApplication.accountManager.addListener(3011, this);
		BaseApplication.accountManager.addListener(3010, this);
		
		if (MessageManager.getInstance().hasUnreadStory()) {
			showPushDot();
		} else {
			hidePushDot();
		}
		
		// The uploading entry is rebuilt on every resume so the adapter reflects the current
		// publish state, and the retry banner follows PublishManager's failed flag.
		uploadingFeed = PublishManager.getInstance().buildFeedsList();
		adapter.setUploadingFeed(uploadingFeed);
		adapter.notifyDataSetChanged();
		
		if (PublishManager.getInstance().isFailed()) {
			tipsBanner.show();
		} else {
			tipsBanner.hide();
		}
		
		if (needRefresh) {
			if (feedsList == null) {
				feedsList = new ArrayList<FeedsList>();
			}
			// Reloads from the database, not the server, and shows the no-data layout when nothing
			// is cached.
			feedsList.clear();
			feedsList.addAll(CommonDatabaseHelper.getInstance().getStoryList());
			uploadingFeed = PublishManager.getInstance().buildFeedsList();
			adapter.setUploadingFeed(uploadingFeed);
			adapter.notifyDataSetChanged();
			
			if (feedsList.size() == 0) {
				emptyView.setEmptyTextResources(R.string.no_data, 0);
				emptyView.showEmptyLayout(true);
			}
			needRefresh = false;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		TitleBarActivity at = (TitleBarActivity) activity;
		at.setupLeft(false, false, R.string.titlebar_back_icon);
		at.setupRight(false, false, R.string.titlebar_confirm);
		at.setupTitle(true, R.string.tab_story);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		BaseApplication.accountManager.removeListener(3011, this);
		BaseApplication.accountManager.removeListener(3010, this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		storyEngine.removeCallback(callback);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_story;
	}
	
	@Override
	public String getFragmentTag() {
		return "HomeSearchFragment";
	}
	
	@Override
	public int getTabIndex() {
		// Index into HomeTabActivity's tab items; HomeTabFragment uses it to find this tab's dot
		// and badge.
		return 1;
	}
	
	/**
	 * Receives StoryEngine results; registered in onCreate and removed in onDestroy.
	 */
	private class MyStorymCbk extends StoryListener.StoryListenerAdapter {
		@Override
		public void onLoadStoryListSuccess(ResponseItem respItem) {
			super.onLoadStoryListSuccess(respItem);
			
			// ResponseEngine routes the response item to onError or onComplete.
			new ResponseEngine(new ResponseEngine.OnResponseListener() {
				public void onError(APP_ERROR_CODE errCode, String message, ByteString body) {
					finishRefresh(false);
					
					// With nothing to show the no-data layout appears; with feeds already listed
					// they stay and only a toast shows the error text.
					if (feedsList.size() == 0) {
						emptyView.setEmptyTextResources(R.string.no_data, 0);
						emptyView.showEmptyLayout(true);
					} else {
						String msg = ResultMessage.getErrorText(activity, errCode.getNumber(), message);
						CustomToast.create(activity, msg, Toast.LENGTH_SHORT).showDefault();
					}
				};
				
				public void onComplete(ByteString body) {
					try {
						// Refresh state is ended before parsing, so a body that fails to parse
						// still releases the refreshing flag.
						finishRefresh(true);
						
						final GetFeedsListRsp feedsListRsp = GetFeedsListRsp.parseFrom(body);
						
						if (feedsList == null) {
							feedsList = new ArrayList<FeedsList>();
						}
						
						// Full refresh: clears the list, deletes the cached stories in the
						// background, resets the uploading entry and removes the end footer so
						// load-more works again.
						if (lastFeedId == 0) {
							feedsList.clear();
							if (feedsListRsp.getFeedsListList().size() == 0) {
								// 返回brief数据为0，表明此刻还没有上传过故事，所以此处输出提示
								emptyView.setEmptyTextResources(R.string.no_story, 0);
								emptyView.showEmptyLayout(false);
							}
							
							ThreadManager.runInBackground(new Runnable() {
								@Override
								public void run() {
									CommonDatabaseHelper.getInstance().deleteStoryList();
								}
							});
							
							FeedsList uploadingFeed = PublishManager.getInstance().buildFeedsList();
							adapter.setUploadingFeed(uploadingFeed);
							
							if (listView.getFooterViewsCount() > 0) {
								listView.removeFooterView(footerView);
							} 
						} else {
							// An empty page after a nonzero cursor means no more feeds; attaching
							// the footer stops further load-more in onScroll.
							if (feedsListRsp.getFeedsListList().size() == 0) {
								listView.addFooterView(footerView);
							}
						}
						
						// The response replaces the buffer and the first 20 are shown now; e.g.
						// 100 returned feeds show 20 and leave 80, which four more scrolls to the
						// bottom drain before the fifth asks the server.
						pendingFeeds.clear();
						pendingFeeds.addAll(feedsListRsp.getFeedsListList());
						loadPendingPage();
						
						// Saved time is what CommonUtil.isRefreshExpired checks in onCreate under
						// the same key.
						SharePrefUtil.putLong(APP_COMMAND.GetFeedsList.name(), SystemClock.elapsedRealtime());
						
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				};
			}).dispatchResponse(respItem);
		}
		
		@Override
		public void onLoadStoryListFail(int errCode) {
			super.onLoadStoryListFail(errCode);
			
			finishRefresh(false);
			
			if (feedsList.size() == 0) {
				emptyView.setEmptyTextResources(R.string.no_data, 0);
				emptyView.showEmptyLayout(true);
			} else {
				String msg = ResultMessage.getErrorText(getActivity(), errCode);
				CustomToast.create(getActivity(), msg, Toast.LENGTH_SHORT).showDefault();
			}
		}
		
		@Override
		public void onLikeStorySuccess(ResponseItem respItem) {
			super.onLikeStorySuccess(respItem);
			
			new ResponseEngine(new ResponseEngine.OnResponseListener() {
				public void onError(APP_ERROR_CODE errCode, String message, ByteString body) {
					String msg = ResultMessage.getErrorText(activity, errCode.getNumber(), message);
					CustomToast.create(activity, msg, Toast.LENGTH_SHORT).showDefault();
					
					// Error path undoes the optimistic like by putting the saved feed back at its
					// position.
					if (praisedIndex != -1) {
						if (backupFeed != null) {
							feedsList.remove(praisedIndex);
							feedsList.add(praisedIndex, backupFeed);
							adapter.notifyDataSetChanged();
						}
					}
				};
				public void onComplete(ByteString body) {
					try {
						FeedsPraiseRsp rsp = FeedsPraiseRsp.parseFrom(body);
						
						// The feed returned by the server replaces the optimistic one and is saved
						// to the database in the background as a one-item list.
						if (praisedIndex != -1) {
							if (backupFeed != null) {
								feedsList.remove(praisedIndex);
								feedsList.add(praisedIndex, rsp.getFeedListInfo());
							}
						}
						adapter.notifyDataSetChanged();
						
						final List<FeedsList> feedsLists = new ArrayList<FeedsList>();
						feedsLists.add(rsp.getFeedListInfo());
						ThreadManager.runInBackground(new Runnable() {
							@Override
							public void run() {
								CommonDatabaseHelper.getInstance().saveStoryList(feedsLists);
							}
						});
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				};
			}).dispatchResponse(respItem);
		}
		
		@Override
		public void onLikeStoryFail(int errCode) {
			super.onLikeStoryFail(errCode);
			
			String msg = ResultMessage.getErrorText(activity, errCode);
			CustomToast.create(activity, msg, Toast.LENGTH_SHORT).showDefault();
			
			// Same rollback as the error path when the request itself fails.
			if (praisedIndex != -1) {
				if (backupFeed != null) {
					feedsList.remove(praisedIndex);
					feedsList.add(praisedIndex, backupFeed);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	@Override
	public void onNotCompleteVisable(int position, View scrollerView, ListView list) {
		// While a refresh runs the header keeps showing its refreshing state instead of the pull
		// hint.
		if (refreshing) {
			refreshHeader.showRefreshing();
		} else {
			refreshHeader.showPullToRefresh();
		}
	}
	
	@Override
	public void onViewCompleteVisable(int position, View scrollerView, ListView list) {
		if (!refreshing) {
			refreshHeader.showReleaseToRefresh();
		}
	}
	
	@Override
	public boolean onViewCompleteVisableAndReleased(int position, View scrollerView, ListView list) {
		refreshHeader.showRefreshing();
		
		// Releasing the fully shown header starts a full refresh unless one is already running,
		// though the header shows refreshing either way.
		if (!refreshing) {
			refreshing = true;
			lastFeedId = 0;
			storyEngine.requestFeedsList(pageSize, lastFeedId);
		}
		return true;
	}
	
	@Override
	public void onViewNotCompleteVisableAndReleased(int position, View scrollerView, ListView list) {
	}
	
	@Override
	public void onCommend(long feedId) {
		// Liking needs a login and a complete profile; otherwise the matching screen opens and the
		// list is redrawn unchanged.
		if (!AccountManager.getInstance().isLoggedIn()) {
			JumpUtil.startLogin(activity);
			adapter.notifyDataSetChanged();
		} else {
			if (AccountManager.getInstance().isProfileComplete()) {
				praisedFeedId = feedId;
				praisedIndex = -1;
				FeedsList.Builder builder = null;
				// Linear search by feed id; the matched message is removed and a changed copy is
				// inserted at the same index, since protobuf messages are immutable. E.g. a feed
				// at index 3 with 5 praises becomes praised with 6, while backupFeed keeps the
				// version with 5.
				for (int i = 0; i < feedsList.size(); i ++) {
					FeedsList list = feedsList.get(i);
					if (list.getFeedInfo().getFeedId() == praisedFeedId) {
						praisedIndex = i;
						builder = feedsList.get(i).toBuilder();
						backupFeed = feedsList.get(i);
						feedsList.remove(praisedIndex);
						break;
					}
				}
				
				if (praisedIndex != -1) {
					FeedInfo.Builder feedInfoBuilder = builder.getFeedInfo().toBuilder();
					feedInfoBuilder.setIsPraised(true);
					feedInfoBuilder.setPraiseCount(builder.getFeedInfo().getPraiseCount() + 1);
					builder.setFeedInfo(feedInfoBuilder);
					feedsList.add(praisedIndex, builder.build());
				}
				
				adapter.notifyDataSetChanged();
				
				// The request is sent even when the feed was not found in the list.
				storyEngine.praiseFeed(feedId);
			} else {
				JumpUtil.startUserProfileEdit(activity);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	private void finishRefresh(final boolean ok) {
		// The flag is cleared at once; header updates run on the UI thread, with result 0 for
		// success and 1 for failure.
		refreshing = false;
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (ok) {
					refreshHeader.showRefreshResult(0);
					// A successful fetch clears the unread story dot and its status.
					hidePushDot();
					MessageManager.getInstance().clearUnreadStoryStatus();
				} else {
					refreshHeader.showRefreshResult(1);
				}
			}
		});
		
		// Header is hidden 800 ms later so the refresh result stays visible briefly.
		ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.hideOverScrollHeader();
			}
		}, 800);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Deleting a failed publish resets PublishManager and removes the uploading entry from the
		// list.
		case R.id.feeds_pub_fail_delete:
			PublishManager.getInstance().reset();
			adapter.setUploadingFeed(null);
			adapter.notifyDataSetChanged();
			tipsBanner.hide();
			break;
		case R.id.feeds_pub_fail_retry:
			PublishManager.getInstance().publishOrUpload();
			tipsBanner.hide();
			break;
		// Clicking the empty view starts a full reload, like the error image.
		case R.id.story_empty:
			emptyView.showLoading();
			lastFeedId = 0;
			storyEngine.requestFeedsList(pageSize, lastFeedId);
			break;
		}
	}
	
	@Override
	public void onRelpy(FeedsList feeds) {
		// Same login and profile checks as onCommend; the profile screen is opened with key_foucus
		// set, and needRefresh makes onResume reload on return.
		if (!AccountManager.getInstance().isLoggedIn()) {
			JumpUtil.startLogin(activity);
		} else {
			if (AccountManager.getInstance().isProfileComplete()) {
				needRefresh = true;
				Intent intent = new Intent(activity, StoryProfileActivity.class);
				intent.putExtra("key_feed_info", feeds);
				intent.putExtra("key_foucus", true);
				activity.startActivity(intent);
			} else {
				JumpUtil.startUserProfileEdit(activity);
			}
		}
	}
	
	@Override
	public void handleUIEvent(Message message) {
		switch (message.what) {
		// 发布失败
		case 3011:
			tipsBanner.show();
			break;
		// 发布成功
		case 3010:
			tipsBanner.hide();
			
			// Publish success starts a full refresh with page size 100 and cursor 0.
			lastFeedId = 0;
			storyEngine.requestFeedsList(100, 0);
			break;
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Load-more fires only when the last item is visible and its bottom lines up with the
		// list's bottom, no end footer is attached, nothing is running and the list is not empty.
		if((first + visible) == total){
			View v = view.getChildAt(view.getChildCount() - 1);
			if (v != null) {
				int bottom = view.getBottom();
				int child_bottom = v.getBottom();
				
				if (bottom == child_bottom) {
					if(listView.getFooterViewsCount() < 1){
						ULog.log("HomeSearchFragment", "onScroll... trigger to load more.");
						
						if (!refreshing && feedsList.size() > 0) {
							refreshing = true;
							
							// Buffered feeds are shown before asking the server; the cursor
							// becomes the id of the last shown feed.
							if (pendingFeeds.size() > 0) {
								loadPendingPage();
							} else {
								lastFeedId = feedsList.get(feedsList.size() - 1).getFeedInfo().getFeedId();
								storyEngine.requestFeedsList(pageSize, lastFeedId);
							}
						} 
					}
				}
			}
		}
	}
	
	private List<FeedsList> pendingFeeds = new ArrayList<FeedsList>();
	/**
	 * Moves up to 20 feeds from the head of pendingFeeds to the end of feedsList, removing index 0
	 * once per moved feed; with 7 pending all 7 move, and with none the list only redraws.
	 */
	private void loadPendingPage() {
		List<FeedsList> subFeedsLists = new ArrayList<FeedsList>();
		  
		// 每次最多取 20 条记录
		Iterator<?> iter = pendingFeeds.iterator();
		while (iter.hasNext()) {
			if (subFeedsLists.size() == 20) {
				break;
			}
			
			subFeedsLists.add((FeedsList) iter.next());
		}
		
		for(int i=0; i<subFeedsLists.size(); i++) {
			pendingFeeds.remove(0);
		}
		feedsList.addAll(subFeedsLists);
		adapter.notifyDataSetChanged();
		// No server call is involved here, so the flag is cleared directly.
		refreshing = false;
		
		// The background save gets a copy of the whole list, so later changes to feedsList on the
		// UI thread do not reach it.
		final List<FeedsList> feedsSnapshot = new ArrayList<FeedsList>(feedsList);
		ThreadManager.runInBackground(new Runnable() {
			@Override
			public void run() {
				CommonDatabaseHelper.getInstance().saveStoryList(feedsSnapshot);
			}
		});
	}
}
