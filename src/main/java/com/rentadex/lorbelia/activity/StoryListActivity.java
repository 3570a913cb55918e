/*
 * Shows a scrollable list of stories, either the general feed (subjectId 0, seeded from the
 * database cache) or the feeds of one subject passed in the intent. Requests go through
 * StoryEngine, and results come back to MyStorymCbk, which hands each response to a
 * ResponseHandler callback. Paging uses the last feed id for the general feed and a page index for
 * a subject. A praise is shown at once and rolled back on failure using pendingIndex and
 * backupFeed. Account events 3011 and 3010, listened to only between onResume and onPause, drive
 * the publish-failed banner and a reload.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.FeedWithHeaderAdapter;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.app.PublishManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.StoryListener;
import com.rentadex.lorbelia.message.UIEventListener;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;
import android.widget.AbsListView;
import com.rentadex.lorbelia.widget.AsyncContentView;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.CommonTipsBanner;
import com.rentadex.lorbelia.widget.ExpandableTextView;
import com.rentadex.lorbelia.widget.LinkTextView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto.FeedsList;
import com.lorbelia.protocol.CommonDataProto.SubjectInfo;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.util.ArrayList;
import java.util.List;

public class StoryListActivity extends TitleBarActivity implements
		View.OnClickListener, UIEventListener, AbsListView.OnScrollListener, AsyncContentView.ContentActionListener, AsyncContentView.ContentLoadListener, LinkTextView.OtherClickListener, LinkTextView.TextClickListener, OverScrollListener {

	/**
	 * Intent extra key: read as a SubjectInfo on entry, and written as the int subjectId when
	 * opening the publish and detail screens.
	 */
	public static final String KEY_TYPE = "key_type";
	/**
	 * Issues feed, subject and praise requests; results reach presenterCallback, which is
	 * registered in onCreate and removed in onDestroy.
	 */
	StoryEngine feedPresenter;
	MyStorymCbk presenterCallback;// presenter callback
	/**
	 * Set before a page or refresh request and cleared by appendPendingFeeds and finishLoading, so
	 * scroll and pull cannot start overlapping loads.
	 */
	protected boolean loadingMore = false;
	/**
	 * Also gives the subject page index as feeds.size() / pageSize; for example, 250 rows give
	 * page 2.
	 */
	protected int pageSize = 100;
	/**
	 * Cursor for the general feed: 0 asks from the top, otherwise it holds the id of the last
	 * shown feed.
	 */
	protected long lastFeedId = 0;
	protected long commendFeedId = 0;
	protected List<FeedsList> feeds;

	protected XListView listView;
	protected FeedWithHeaderAdapter adapter;
	protected CommonListEmptyView emptyView;
	/**
	 * Position in feeds of the feed being praised, or -1 when it was not found; onLikeStoryFail
	 * uses it to put backupFeed back.
	 */
	protected int pendingIndex = 0;
	/**
	 * Set by onRelpy before opening the detail screen, so the next onResume refills the list from
	 * the database.
	 */
	protected boolean needReload = false;
	/**
	 * Header row that PublishManager builds for a publish in progress.
	 */
	protected FeedsList currentFeed;
	/**
	 * Feeds held back from display; appendPendingFeeds moves them into feeds before any further
	 * network page is requested.
	 */
	protected List<FeedsList> pendingFeeds = new ArrayList<FeedsList>();
	protected long lastCreateTime = 0;
	protected PullRefreshHeader refreshHeader;
	protected View refreshFooter;
	protected View headerView;
	/**
	 * Unmodified feed saved before an optimistic praise, restored if the request fails.
	 */
	protected FeedsList backupFeed;
	protected SubjectInfo subject;
	/**
	 * 0 selects the general feed mode; any other value is the subject being shown.
	 */
	protected int subjectId=0;
	
	protected CommonTipsBanner publishFailBanner;
	protected TextView subMoreView;
	protected ExpandableTextView subContent;
	protected TextView subTitle;
	protected ImageView subImage;

	/**
	 * Receives message 100 after a pull refresh; that message is removed in onDestroy.
	 */
	Handler handler = new StoryListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_story_list);
		// A missing extra and any exception while reading it both fall back to general mode.
		try{
			subject = (SubjectInfo) getIntent().getSerializableExtra(KEY_TYPE);
			if(subject == null){
				subjectId = 0;
			}else{
				subjectId = subject.getSubjectId();
			}
		}catch(Exception e){
			subjectId = 0;
		}
		feedPresenter = new StoryEngine();
		presenterCallback = new MyStorymCbk();
		feedPresenter.addCallback(presenterCallback);

		setupLeft(false, true, R.string.titlebar_back_icon);
		if(subjectId == 0){
			setupRight(false, true,
					R.string.story_pub_icon);
			setupTitle(true,R.string.tab_story);
		}else{
			setupRight(true, false,
					R.string.story_pub_sub);
			// subject is non-null here, because subjectId only becomes non-zero when it is read
			// from subject.
			if(!TextUtils.isEmpty(subject.getName()))setupTitle(true,subject.getName());
			else setupTitle(true, R.string.tab_faq_pub);
		}
		// The general feed starts from cached rows, while a subject starts empty.
		if(subjectId==0){
			feeds = CommonDatabaseHelper.getInstance().getStoryList();
		}else{
			feeds = new ArrayList<FeedsList>();
		}
		adapter = new FeedWithHeaderAdapter(this, listView, feeds, this, this,this,this,this);
		// Requests a first page when nothing is cached or the GetFeedsList timeout has passed;
		// subject mode always starts empty, so it always requests.
		if (feeds.isEmpty()
				|| CommonUtils
						.isTimedOut(CMDProto.APP_COMMAND.GetFeedsList.name())) {
			if(subjectId == 0) feedPresenter.requestFeedsList(pageSize, lastFeedId);
			else {
				feedPresenter.requestSubjectFeedsList(subjectId, 0, pageSize);
			}
		}

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		feedPresenter.removeCallback(presenterCallback);
		// Drops a pending refresh message 100 before the handler reference is released.
		handler.removeMessages(100);
		handler = null;
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// Publishing requires a login and then a complete profile; otherwise the user is sent to
		// the matching screen.
		if (!isLoggedIn()) {
			JumpUtil.openLogin(this);
		} else {
			if (!hasProfile()) {
				JumpUtil.openUserProfileEdit(this);
			} else {
				Intent intent = new Intent(this, StoryPublishActivity.class);
				intent.putExtra(KEY_TYPE, subjectId);
				startActivity(intent);
			}
		}
	}

	private boolean isLoggedIn() {
		return AccountManager.getInstance().isLoggedIn();
	}

	private boolean hasProfile() {
		return AccountManager.getInstance().isProfileComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Publish-failed (3011) and publish-finished (3010) events reach handleUIEvent only while
		// the screen is visible; onPause removes the same two listeners.
		BaseApplication.accountManager.addListener(3011, this);
		BaseApplication.accountManager.addListener(3010, this);
		MessageManager.getInstance().hasStoryUnread();
		
		// The header is rebuilt on every resume, so progress from a publish started elsewhere
		// shows at the top.
		currentFeed = PublishManager.getInstance().buildFeedsList(); 
		adapter.setHeader(currentFeed);
		adapter.notifyDataSetChanged();
		
		if (PublishManager.getInstance().isFailed()) {
    		publishFailBanner.show();
    	} else {
    		publishFailBanner.hide();
    	}
		
		// General mode refills from getStoryList and subject mode from getStoryFaqList; an empty
		// result shows the network-error layout.
		if (needReload) {
			if (feeds == null) {
				feeds = new ArrayList<FeedsList>();
			}
			feeds.clear();// clear old
			if(subjectId==0)feeds.addAll(CommonDatabaseHelper.getInstance()
					.getStoryList());
			else feeds.addAll(CommonDatabaseHelper.getInstance()
					.getStoryFaqList());

			currentFeed = PublishManager.getInstance().buildFeedsList(); 
			adapter.setHeader(currentFeed);
			
			adapter.notifyDataSetChanged();
			if (feeds.size() == 0 )  {
				emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
				emptyView.showEmptyLayout(true);
			}							
			needReload = false;
		}
		
		if(publishFailBanner.getVisibility()==View.VISIBLE){
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		BaseApplication.accountManager.removeListener(3011, this);
		BaseApplication.accountManager.removeListener(3010, this);
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.story_list);
		emptyView = (CommonListEmptyView) findViewById(R.id.story_empty);
		// Tapping the error image uses StoryListLoadClickListener, while a tap on the empty view
		// itself reaches onClick's story_empty case.
		emptyView.setOnErrorImageClickListener(new StoryListLoadClickListener(this));
		refreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_refresh_header, listView,false);
		refreshFooter = getLayoutInflater().inflate(R.layout.pull_refresh_footer2, listView,false);
		// General mode uses a plain header; subject mode inflates the subject card, whose title,
		// intro and image are filled by initSubject.
		if(subjectId==0) headerView = getLayoutInflater().inflate(R.layout.pull_refresh_header2, listView,false);
		else {
			headerView = getLayoutInflater().inflate(R.layout.sns_timeline_item_subject, listView,false);
			subMoreView = (TextView)headerView.findViewById(R.id.sub_more);
			subContent = (ExpandableTextView)headerView.findViewById(R.id.sub_content);
			subMoreView.setOnClickListener(this);
			
			subTitle = (TextView)headerView.findViewById(R.id.sub_title);
			subImage = (ImageView)headerView.findViewById(R.id.sub_img);
		}
		
		listView.setOverScrollHeader(refreshHeader);
		listView.addHeaderView(headerView);
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		listView.setOverScrollListener(this);
		listView.setOnScrollListener(this);
		emptyView.setOnClickListener(this);
		listView.setOnItemClickListener(new StoryListItemClickListener(this));
				
		publishFailBanner = (CommonTipsBanner) findViewById(R.id.feeds_pub_fail_tips_layout);
		// This activity receives the banner's delete and retry clicks in onClick.
		publishFailBanner.setOnDeleteListener(this);
		publishFailBanner.setOnRetryListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Resets the cursor for the current mode and reloads the first page while the empty view
		// shows loading.
		case R.id.story_empty:
			emptyView.showLoading();
			if(subjectId==0){
				lastFeedId = 0L;
				feedPresenter.requestFeedsList(pageSize, lastFeedId);
			}else{
				lastCreateTime = 0;
				feedPresenter.requestSubjectFeedsList(subjectId, 0, pageSize);				
			}
			break;
		
		// Discards the failed publish and removes its header row.
		case R.id.feeds_pub_fail_delete:
			PublishManager.getInstance().reset();
			adapter.setHeader(null);
			adapter.notifyDataSetChanged();
			publishFailBanner.hide();
			break;
		case R.id.feeds_pub_fail_retry:
			PublishManager.getInstance().publishOrUpload();
			publishFailBanner.hide();
			break;
		// The view tag holds the adapter position as text; a feed whose id is -1 is not opened.
		case R.id.photo_item_content: {
			final int viewDetailIndex = Integer
					.valueOf(String.valueOf(v.getTag()));
			FeedsList curFeed = (FeedsList) adapter.getItem(viewDetailIndex);
			if (curFeed.getFeedInfo().getFeedId() != -1) {
				Intent intent = new Intent(this, StoryProfileActivity.class);
				intent.putExtra("key_feed_info", curFeed);
				intent.putExtra(KEY_TYPE, subjectId);
				startActivity(intent);
			}
			break;
		}
		
		// Toggles the intro text and switches the link label to match the new expanded state.
		case R.id.sub_more:{
			subContent.toggle();
			if(!subContent.expanded){
				subMoreView.setText(R.string.subject_more);
			}else{
				subMoreView.setText(R.string.subject_more_2);
			}
		}
		}
	}
	
	@Override
	public void onCommend(long feedId) {
		// The list is redrawn even when no praise is sent.
		if (!AccountManager.getInstance().isLoggedIn()) {
			JumpUtil.openLogin(this);
			adapter.notifyDataSetChanged();
		} else {
			if (AccountManager.getInstance().isProfileComplete()) {
				FeedsList.Builder builder = null;
				pendingIndex = -1;
				commendFeedId = feedId;
				// Finds the feed by id, keeps the original in backupFeed and replaces it in place
				// with a praised copy. For example, a feed at index 2 with 4 praises is replaced
				// at index 2 by a copy marked praised with 5 praises.
				for (int i = 0; i < feeds.size(); i++) {
					FeedsList tmpFeed = feeds.get(i);
					if (tmpFeed.getFeedInfo().getFeedId() == commendFeedId) {
						pendingIndex = i;
						builder = tmpFeed.toBuilder();
						backupFeed = feeds.get(i);
						feeds.remove(pendingIndex);
						break;
					}
				}

				// show the praise at once; rolled back if the request fails
				if (pendingIndex != -1) {
					com.lorbelia.protocol.CommonDataProto.FeedInfo.Builder b = builder
							.getFeedInfo().toBuilder();
					b.setIsPraised(true);
					b.setPraiseCount(builder.getFeedInfo().getPraiseCount() + 1);
					builder.setFeedInfo(b);
					feeds.add(pendingIndex, builder.build());
				}
				adapter.notifyDataSetChanged();
				// The request is sent even if the feed was not in the list; in that case
				// pendingIndex stays -1 and a failure changes nothing.
				feedPresenter.praiseFeed(feedId);
			} else {
				JumpUtil.openUserProfileEdit(this);
				adapter.notifyDataSetChanged();
			}
		}
	}


	@Override
	public void onRelpy(FeedsList feed) {
		if (!isLoggedIn()) {
			JumpUtil.openLogin(this);
		} else {
			if (!hasProfile()) {
				JumpUtil.openUserProfileEdit(this);
			} else {
				// Marked before leaving, so the list is reloaded when the user comes back from the
				// detail screen.
				needReload = true;
				Intent intent = new Intent(this, StoryProfileActivity.class);
				intent.putExtra("key_feed_info", feed);
				intent.putExtra("key_foucus", true);
				intent.putExtra(KEY_TYPE, subjectId);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Loads more only when the last row's bottom meets the list's bottom, no footer is
		// attached, no load is running and the list is not empty.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			View lastView = view.getChildAt(view.getChildCount() - 1);
			if (lastView != null) {
				int bottom = lastView.getBottom();
				int height = view.getBottom();
				if (height == bottom && listView.getFooterViewsCount() < 1) {
					LogUtils.debug("HomeSearchFragment",
							"onScroll... trigger to load more.");
					if (!loadingMore && feeds.size() > 0){
						loadingMore = true;
						// Held-back feeds are shown first; only when none remain is the next page
						// requested.
						if (pendingFeeds.size() > 0) {
							appendPendingFeeds();
						} else {
							if(subjectId==0){
								lastFeedId = feeds.get(feeds.size() - 1).getFeedInfo().getFeedId();
								feedPresenter.requestFeedsList(pageSize,
										lastFeedId);
							}else{
								lastCreateTime = feeds.get(feeds.size() - 1).getFeedInfo().getCreateTime();
								// The subject page index comes from the row count; for example,
								// 100 rows with pageSize 100 ask for page 1.
								feedPresenter.requestSubjectFeedsList(subjectId, feeds.size() / pageSize, pageSize);
							}
							
						}
					}
				}
			}
		}
	}

	@Override
	public void onViewCompleteVisable(int arg0, View arg1, ListView listview) {
		// While a load runs, the header keeps its refreshing state instead of switching to
		// release-to-refresh.
		if (!loadingMore) {
			refreshHeader.showReleaseToRefresh();
		}
	}

	@Override
	public void onNotCompleteVisable(int arg0, View arg1, ListView listview) {
		if (loadingMore) {
			refreshHeader.showRefreshing();
		} else {
			refreshHeader.showPullToRefresh();
		}
	}

	@Override
	public boolean onViewCompleteVisableAndReleased(int arg0, View arg1, ListView listview) {
		// A released pull restarts the current mode from the top and posts message 100 after 100
		// ms. It returns true whether or not a new load started.
		refreshHeader.showRefreshing();
		if (!loadingMore) {
			loadingMore = true;
			if(subjectId==0){
				lastFeedId = 0L;
				feedPresenter.requestFeedsList(pageSize, lastFeedId);
			}else{
				lastCreateTime = 0l;
				feedPresenter.requestSubjectFeedsList(subjectId, 0, pageSize);
			}
			handler.sendEmptyMessageDelayed(100, 100);
		}
		
		return true;
	}
	@Override
	public void onViewNotCompleteVisableAndReleased(int arg0, View arg1, ListView arg2) {

	}
	@Override
	public void handleUIEvent(Message msg) {
		switch (msg.what) {
		case 3011:
			// publishing failed
			publishFailBanner.show();
			break;
		case 3010:
			// publishing finished, reload from the top
			publishFailBanner.hide();
			if(subjectId==0){
				lastFeedId = 0L;
				// Passes 100 directly, which equals the default pageSize, and starts from feed 0.
				feedPresenter.requestFeedsList(100, 0L);
			}else{
				lastCreateTime = 0;
				feedPresenter.requestSubjectFeedsList(subjectId, 0, pageSize);				
			}
			break;
		}
	}
	/**
	 * 下次缓存
	 */
	protected void appendPendingFeeds() {
		// Takes up to 20 feeds from the front of pendingFeeds. For example, with 45 pending, 20
		// are appended and 25 remain in order.
		List<FeedsList> tmp = new ArrayList<FeedsList>();
		for (FeedsList feed : pendingFeeds) {
			tmp.add(feed);
			if (tmp.size() == 20) {
				break;
			}
		}

		// Removing index 0 once per copied feed drops exactly the feeds just taken.
		for (int index = 0; index < tmp.size(); index++) {
			pendingFeeds.remove(0);
		}

		feeds.addAll(tmp);

		adapter.notifyDataSetChanged();
		loadingMore = false;
		// Clears loadingMore before queuing StoryListCacheTask on AppHandler.
		AppHandler.execute(new StoryListCacheTask(this));
	}

	/**
	 * Clears loadingMore, runs StoryListRefreshTask on the UI thread with the cancel flag, and
	 * posts StoryListRetryTask 800 ms later.
	 */
	protected void finishLoading(boolean cancel) {
		loadingMore = false;
		runOnUiThread(new StoryListRefreshTask(this, cancel));
		AppHandler.getHandler().postDelayed(new StoryListRetryTask(this), 800l);
	}




	/**
	 * Receives StoryEngine results for this screen and passes successful responses to a
	 * ResponseHandler with a callback built from this object.
	 */
	protected class MyStorymCbk extends StoryListener.StoryListenerAdapter {
		final StoryListActivity activity = StoryListActivity.this;

		@Override
		public void onLoadStoryListSuccess(
				com.lorbelia.protocol.InterfaceProto.ResponseItem item) {
			super.onLoadStoryListSuccess(item);
			ResponseHandler responseHandler = new ResponseHandler(
					new StoryListFeedsCallback(this));
			responseHandler.handleResponseItem(item);
		}

		/**
		 * With no rows shown, the error layout replaces the list; otherwise the rows stay and only
		 * a toast reports the error.
		 */
		@Override
		public void onLoadStoryListFail(int errorcode) {
			super.onLoadStoryListFail(errorcode);
			finishLoading(false);
			if (feeds.size() == 0) {
				emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
				emptyView.showEmptyLayout(true);
			} else {
				String errorMessage = ErrorMessages.getNetworkErrorMessage(
						StoryListActivity.this, errorcode);
				ToastBuilder.createWithText(StoryListActivity.this,
						errorMessage, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onLikeStorySuccess(ResponseItem responseItem) {
			super.onLikeStorySuccess(responseItem);
			ResponseHandler responseHandler = new ResponseHandler(new StoryPraiseCallback(this));
			responseHandler.handleResponseItem(responseItem);
		}

		/**
		 * Shows the error, then puts backupFeed back at pendingIndex, replacing the optimistic
		 * copy.
		 */
		@Override
		public void onLikeStoryFail(int errorcode) {
			super.onLikeStoryFail(errorcode);

			// rollback to previous status.
			String errorMessage = ErrorMessages.getNetworkErrorMessage(
					StoryListActivity.this, errorcode);
			ToastBuilder.createWithText(StoryListActivity.this, errorMessage,
					Toast.LENGTH_SHORT).show();

			if (pendingIndex != -1 && backupFeed != null) {
				feeds.remove(pendingIndex);
				feeds.add(pendingIndex, backupFeed);
				adapter.notifyDataSetChanged();
			}
		}

		/**
		 * Subject pages are parsed by SubjectFeedsCallback rather than StoryListFeedsCallback.
		 */
		@Override
		public void onGetSubjectFeedsListSuccess(ResponseItem responseItem) {
			super.onGetSubjectFeedsListSuccess(responseItem);
			ResponseHandler repHandler = new ResponseHandler(new SubjectFeedsCallback(this));
			repHandler.handleResponseItem(responseItem);
		}

		/**
		 * Handles a failed subject page like a failed general page: finishLoading, then either the
		 * error layout or a toast.
		 */
		@Override
		public void onGetSubjectFeedsListFail(int errorcode) {
			super.onGetSubjectFeedsListFail(errorcode);
			finishLoading(false);
			if (feeds.size() == 0) {
				emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
				emptyView.showEmptyLayout(true);
			} else {
				String errorMessage = ErrorMessages.getNetworkErrorMessage(
						StoryListActivity.this, errorcode);
				ToastBuilder.createWithText(StoryListActivity.this,
						errorMessage, Toast.LENGTH_SHORT).show();
			}
		}
		
		


	}
	/**
	 * Link taps open the link proxy only in general mode; the second argument is passed first.
	 */
	@Override
	public void onClick(String arg0, String arg1) {
		if(subjectId == 0)JumpUtil.openLinkProxyWithSubject(this,arg1, arg0);
	}
	/**
	 * Opens the same detail screen as the photo_item_content case, skipping feeds whose id is -1.
	 */
	@Override
	public void onOtherClick(int viewDetailIndex) {
		FeedsList curFeed = (FeedsList) adapter.getItem(viewDetailIndex);
		if (curFeed.getFeedInfo().getFeedId() != -1) {
			Intent intent = new Intent(this, StoryProfileActivity.class);
			intent.putExtra("key_feed_info", curFeed);
			intent.putExtra(KEY_TYPE, subjectId);
			startActivity(intent);
		}
	
	}
	/**
	 * Fills the subject card; does nothing when no subject was passed.
	 */
	public void initSubject(){
		if(subject!=null){
			subTitle.setText(subject.getName());
			subContent.setText(subject.getIntro());
			
			// scale the image to the screen width, keeping its aspect ratio
			LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) subImage.getLayoutParams();
			// The image is sized to the screen width and keeps its aspect ratio. For example, a
			// 1080 px screen and a 540x300 image give a scale of 2.0 and a height of 600, and the
			// image is then loaded at that size.
			float width = DisplayUtils.getScreenWidth(this);
			float scale = width/(float)subject.getImg().getWidth();
			float height = scale*subject.getImg().getHeight();
			linearParams.width = (int) width;
			linearParams.height = (int) height;
			subImage.setLayoutParams(linearParams);
			ImageLoader imageLoader = ImageLoader.create(subject.getImg().getImgurl(), (int) width,(int) height);
			subImage.setImageDrawable(imageLoader);
		}
	}
	

}
