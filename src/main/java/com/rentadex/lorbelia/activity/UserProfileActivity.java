/*
 * Shows one user's profile page: a header with a blurred background image, an avatar widget with
 * pets and follow state, and a signature, above a pull-to-refresh list of that user's feeds.
 * onCreate reads the user id and sends a profile request through UserEngine and a first feed-page
 * request through StoryEngine. The nested callback classes receive the replies and hand them to
 * ResponseEngine, which calls either an onComplete or an onError handler. Each fetched page is
 * parked in pendingFeeds and moved into feedsList in slices as the list reaches its bottom. The
 * shared loading flag keeps scroll-triggered and pull-triggered fetches from overlapping.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.AsyncContentView;
import com.rentadex.lorbelia.adapter.SnsTimeLineAdapter;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.protocol.ResponseEngine;
import com.rentadex.lorbelia.protocol.ResultMessage;
import com.rentadex.lorbelia.protocol.StoryCallback;
import com.rentadex.lorbelia.protocol.StoryEngine;
import com.rentadex.lorbelia.protocol.UserCallback;
import com.rentadex.lorbelia.protocol.UserEngine;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.UIUtil;
import com.rentadex.lorbelia.utils.ULog;
import android.widget.AbsListView;
import android.widget.AdapterView;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.CustomToast;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollViewListener;
import com.rentadex.lorbelia.widget.OverlapRollImageView;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the ResponseEngine listener only for the profile reply. Feed, praise and follow
 * replies use their own anonymous listeners, so the activity-level onError and onComplete below
 * handle only profile data.
 */
public class UserProfileActivity extends TitleBarActivity implements View.OnClickListener,AsyncContentView.ContentActionListener,AsyncContentView.ContentLoadListener,ResponseEngine.OnResponseListener,AbsListView.OnScrollListener,OverScrollViewListener,OverlapRollImageView.OnOverlapImageLinstener {
    /**
     * The same key is read as an intent extra and as the query parameter of an ACTION_VIEW uri.
     */
    public static final String KEY_USERID = "key_userid";
    private UserEngine userEngine;

    private MyUsermCbk userCallback;

    private ImageView backgroundImage;
    private OverlapRollImageView avatarImage;
    private TextView signatureView;

    private XListView friendListView;
    private PullRefreshHeader userRefreshHeader;
    private PullRefreshHeader refreshHeader;
    private View footerView;
    private CommonListEmptyView emptyView;
    /**
     * Stays null until the first profile reply is parsed. After that it is replaced on each
     * profile reload and after every successful follow change.
     */
    private CommonDataProto.UserProfile userProfile;
    private List<CommonDataProto.PetInfo> petList;

    private SnsTimeLineAdapter timeLineAdapter;

    // handle top layout
    private View topLayout;
    private int tabsHeight;
    private int topLayoutHeight;
    /**
     * The most negative translation of the top layout, so the tabs strip stays on screen. For
     * example, a top layout of 300 px with 48 px tabs gives -252.
     */
    private int minTranslationY;
    private Drawable defaultDrawable;

    private String userId = "";
    /**
     * True while a feed request is outstanding; the scroll and pull-to-refresh paths check it
     * before fetching. finishRefresh and appendPendingFeeds clear it.
     */
    private boolean loading = false;
    /**
     * Holds the ordinal of a RELEATION value. It keeps 0 until the profile arrives and is then
     * toggled locally by follow replies.
     */
    int relation = 0;
    /**
     * Number of feeds asked for per request. They are shown pageSize/5 = 20 at a time.
     */
    private int pageSize = 100 ;
    /**
     * Paging cursor sent with each feed request. The reply handler reads it again, so it must be
     * set before the request: 0 marks a first-page load that replaces the list.
     */
    private long lastFeedId = 0;
    /**
     * Remembers the single feed whose praise reply is awaited. A second praise sent before the
     * first reply overwrites it.
     */
    private long praisedFeedId = 0;
    private int avatarSize = 0;
    private int screenWidth = 0;
    private int friendTopLayoutHeight = 0;
    /**
     * Kept as a field so the pre-draw listener in bindProfile can poll its status.
     */
    URLDrawable backgroundDrawable;
    List<CommonDataProto.FeedsList> feedsList;
    StoryEngine storyEngine;
    MyStorymCbk storyCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        setupLeft(false, true, 0);
        setupRight(true, false, R.string.titlebar_sendMsg);
        setupTitle(true, R.string.titlebar_userProfile);
        try{
            if(Intent.ACTION_VIEW.equalsIgnoreCase(getIntent().getAction())){
                Uri uri = getIntent().getData();
                userId = uri.getQueryParameter(KEY_USERID);
            }else{
                userId = getIntent().getStringExtra(KEY_USERID);
            }
            // The parsed value is discarded. The call only validates the id, so a non-numeric or
            // missing id is replaced by the fallback and later Integer.valueOf(userId) calls for
            // feed requests cannot throw.
            Integer.valueOf(userId);
        }catch(Exception e){
            // Any exception while reading or parsing the id from a VIEW uri or an extra, including
            // a missing id, falls back to "0".
            userId = "0";
        }
        // The title bar is set again now that the id is known, so the send-message button is
        // hidden when the page shows the signed-in user's own profile.
        setupLeft(false, true, 0);
        if (userId.equals(""+AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId())) {
            setupRight(false, false, R.string.titlebar_sendMsg);
        } else {
            setupRight(true, false, R.string.titlebar_sendMsg);
        }
        setupTitle(true, R.string.titlebar_userProfile);
        avatarSize = getResources().getDimensionPixelSize(R.dimen.pro_top_avatar_wh);
        friendTopLayoutHeight = getResources().getDimensionPixelSize(R.dimen.friend_top_layout_height);
        UIUtil.saveScreenMetrics(this);
        screenWidth = UIUtil.getScreenWidth();
        defaultDrawable = UIUtil.getUserAvatarDrawable(this,1);
        tabsHeight = getResources().getDimensionPixelSize(R.dimen.pro_top_tabs_height);
        topLayoutHeight = getResources().getDimensionPixelSize(R.dimen.pro_top_layout_height);
        // Example: topLayoutHeight 300 and tabsHeight 48 give -300 + 48 = -252.
        minTranslationY = -topLayoutHeight + tabsHeight;

        feedsList = new ArrayList<CommonDataProto.FeedsList>();
        initViews();
        // The adapter needs friendListView, so it is created after initViews. The activity is
        // passed twice because it implements both listener roles the adapter takes.
        timeLineAdapter = new SnsTimeLineAdapter(this,friendListView,feedsList,this,this);
        bindListeners();
        setupAdapter();

        userEngine = new UserEngine();
        userCallback = new MyUsermCbk();
        storyEngine = new StoryEngine();
        storyCallback = new MyStorymCbk();
        // The profile and the first feed page are requested together. Setting loading stops the
        // scroll and pull paths from starting a second fetch before the first reply arrives.
        userEngine.getUserProfile(userId);
        loading = true;
        lastFeedId = 0;
        storyEngine.getFeedsListByUserId(Integer.valueOf(userId),pageSize,lastFeedId);
    }

    private void initViews() {
        friendListView = (XListView) findViewById(R.id.friend_photo_list);
        userRefreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_refresh_header_user, friendListView, false);
        refreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_refresh_header, friendListView, false);
        footerView = getLayoutInflater().inflate(R.layout.pull_refresh_footer, friendListView, false);
        emptyView = (CommonListEmptyView) findViewById(R.id.friend_empty);
        topLayout = findViewById(R.id.user_top_layout);
        // refreshHeader is the over-scroll header. userRefreshHeader is added as an ordinary list
        // header and takes adapter position 0, which is why item clicks subtract one.
        friendListView.setOverScrollHeader(refreshHeader);
        friendListView.addHeaderView(userRefreshHeader);
        friendListView.setEmptyView(emptyView);

        backgroundImage = (ImageView) findViewById(R.id.user_background);
        avatarImage = (OverlapRollImageView) findViewById(R.id.user_avatar);
        signatureView = (TextView) findViewById(R.id.user_signature);
    }

    private void bindListeners() {
        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the userRefreshHeader, so index = position - 1 maps into
                // feedsList. Positions past the feeds, such as the end footer, are ignored.
                if (position >= 1 ) {
                    int index = position -1;
                    if (index < feedsList.size()) {
                        Intent intent = new Intent(UserProfileActivity.this,StoryProfileActivity.class);
                        intent.putExtra("key_feed_info",feedsList.get(index));
                        // A plain item tap opens the story without focus. The reply action passes
                        // true instead.
                        intent.putExtra("key_foucus", false);
                        startActivity(intent);
                    }
                }
            }
        });
        friendListView.setOverScrollListener(this);
        friendListView.setOnScrollListener(this);
        avatarImage.setListener(this);
        // Retry from the error image: the cursor is reset so the reply is treated as a first-page
        // load. The loading flag is not checked or set here.
        emptyView.setOnErrorImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.showLoading();
                lastFeedId = 0;
                storyEngine.getFeedsListByUserId(Integer.valueOf(userId),pageSize,lastFeedId);
            }
        });
        emptyView.setOnClickListener(this);
    }

    private void setupAdapter() {
        friendListView.setAdapter(timeLineAdapter);
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();

        finish();
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();

        // Messaging requires a signed-in user with a complete profile. Otherwise the matching
        // screen opens instead.
        if (!AccountManager.getInstance().isLoggedIn()) {
            JumpUtil.startLogin(this);
            return;
        }
        if (!AccountManager.getInstance().isProfileComplete()) {
            JumpUtil.startUserProfileEdit(this);
            return;
        }

        // Before the profile arrives, the id read from the intent is used.
        if (userProfile != null) {
            JumpUtil.openConversation(this, "" + userProfile.getUserBaseInfo().getUserId());
        } else {
            JumpUtil.openConversation(this, userId);
        }
    }

    /**
     * Fills the header from userProfile. It runs on every profile reply, including the reload
     * after request 1001, and each call adds another pre-draw listener.
     */
    private void bindProfile() {
        setupTitle(true, userProfile.getUserBaseInfo().getNickName());
        petList = userProfile.getPetInfoList();

        avatarImage.setRelation(relation);
        // The own profile shows pets with all flags false. For other users, the third flag comes
        // from AccountManager.isCode1006(userId) and the last is true.
        if (userId.equals(""+AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId())) {
            avatarImage.setPetList(petList,false,false,false);
        } else {
            avatarImage.setPetList(petList, false,  AccountManager.getInstance().isCode1006(userId), true);
        }

        // With no thumbnail url, the default avatar and a bundled background are used. Otherwise
        // the same thumbnail url is loaded twice: once as an avatarSize square and once at
        // screenWidth × friendTopLayoutHeight for the background.
        if (TextUtils.isEmpty(userProfile.getUserBaseInfo().getHeadImg().getThumbImgurl())) {
            avatarImage.setCircle(defaultDrawable);
            backgroundImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.background));
        } else {
            URLDrawable circleDrawable = URLDrawable.getDrawable(userProfile.getUserBaseInfo().getHeadImg().getThumbImgurl(), avatarSize, avatarSize, defaultDrawable, defaultDrawable);
            avatarImage.setCircle(circleDrawable);
            backgroundDrawable = URLDrawable.getDrawable(userProfile.getUserBaseInfo().getHeadImg().getThumbImgurl(),screenWidth,friendTopLayoutHeight,UIUtil.getPlaceholderDrawable(this),UIUtil.getPlaceholderDrawable(this));
            backgroundImage.setImageDrawable(backgroundDrawable);
        }

        avatarImage.setSex(userProfile.getUserBaseInfo().getSex());
        avatarImage.setUserInfo(userProfile.getUserBaseInfo().getNickName(), "" + userProfile.getUserBaseInfo().getUserId());
        signatureView.setText(UIUtil.getSignatureOrDefault(this,userProfile.getSignature()));

        // Runs before every draw and passes the background's drawing cache to UIUtil.blurToView.
        // The listener removes itself when there is no url drawable, or once the drawable's status
        // is 1 or 2, in which case it sets the drawable again first. Until then it repeats on
        // every frame. Returning true lets each draw go ahead.
        backgroundImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (backgroundDrawable == null){
                    backgroundImage.getViewTreeObserver().removeOnPreDrawListener(this);
                }else if(backgroundDrawable.getStatus() == 1 || backgroundDrawable.getStatus() == 2) {
                    backgroundImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    backgroundImage.setImageDrawable(backgroundDrawable);
                }
                backgroundImage.buildDrawingCache();
                UIUtil.blurToView(backgroundImage.getDrawingCache(),backgroundImage);
                return true;
            }
        });
    }

    @Override
    protected BaseFragment getCurrentFrame() {
        // The activity hosts no fragment, so it reports none.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Callbacks are added here and removed in onPause, so each registration is paired with a
        // removal.
        userEngine.addCallback(userCallback);
        storyEngine.addCallback(storyCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.removeCallback(userCallback);
        storyEngine.removeCallback(storyCallback);
    }

    /**
     * Handles replies for feed pages and for praise. Each response item is split by ResponseEngine
     * into an error path and a completion path.
     */
    private class MyStorymCbk extends StoryCallback.Stub {
        @Override
        public void onGetFeedsListByUser(InterfaceProto.ResponseItem item) {
            super.onGetFeedsListByUser(item);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE result, String actionType, ByteString rspData) {
                    // loading is cleared even on error, so the next scroll or pull can retry.
                    finishRefresh(false);
                    // With nothing shown yet, the error layout replaces the list. Otherwise the
                    // existing feeds stay and a toast reports the error.
                    if (feedsList.size() == 0){
                        emptyView.setEmptyTextResources(R.string.no_data,0);
                        emptyView.showEmptyLayout(true);
                    }else{
                        String msg = ResultMessage.getErrorText(UserProfileActivity.this, result.getNumber(), actionType);
                        CustomToast toast = CustomToast.create(UserProfileActivity.this, msg, Toast.LENGTH_SHORT);
                        toast.showDefault();
                    }
                }

                @Override
                public void onComplete(ByteString rspData) {
                    try {
                        // finishRefresh runs before parsing, so a payload that fails to parse
                        // still clears loading and closes the header.
                        finishRefresh(true);
                        InterfaceProto.GetFeedsListByUserIdRsp resp = InterfaceProto.GetFeedsListByUserIdRsp.parseFrom(rspData);
                        if (feedsList == null){
                            feedsList = new ArrayList<CommonDataProto.FeedsList>();
                        }
                        // A zero cursor means an initial, pull or retry load. The list is emptied
                        // and the end footer removed. An empty first page shows the empty layout,
                        // with text chosen by sex only when the profile is already loaded.
                        if (lastFeedId == 0){
                            feedsList.clear();
                            friendListView.removeFooterView(footerView);
                            if (resp.getFeedsListList().size() == 0) {
                                if (userProfile != null) {
                                    if (userProfile.getUserBaseInfo().getSex() == 1) {
                                        emptyView.setEmptyTextResources(R.string.no_ta_image, 0);
                                    } else {
                                        emptyView.setEmptyTextResources(R.string.no_ta2_image, 0);
                                    }
                                }
                                emptyView.showEmptyLayout(false);
                            }
                        }else{
                            // A later page that comes back empty adds the footer. onScroll stops
                            // fetching while any footer is present, until a first-page load
                            // removes it.
                            if (resp.getFeedsListList().size() == 0){
                                friendListView.addFooterView(footerView);
                            }
                        }
                        // The new page replaces whatever was still pending, and its first slice is
                        // shown at once.
                        pendingFeeds.clear();
                        pendingFeeds.addAll(resp.getFeedsListList());
                        appendPendingFeeds();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.dispatchResponse(item);
        }

        @Override
        public void onGetFeedsListByUser(int resultCode) {
            super.onGetFeedsListByUser(resultCode);
            finishRefresh(false);
            if (feedsList.size() == 0){
                emptyView.setEmptyTextResources(R.string.no_data,0);
                emptyView.showEmptyLayout(true);
            }else{
                String msg = ResultMessage.getErrorText(UserProfileActivity.this, resultCode);
                CustomToast toast = CustomToast.create(UserProfileActivity.this, msg, Toast.LENGTH_SHORT);
                toast.showDefault();
            }
        }

        @Override
        public void onPraise(InterfaceProto.ResponseItem item) {
            super.onPraise(item);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE result, String actionType, ByteString rspData) {
                    String msg = ResultMessage.getErrorText(UserProfileActivity.this, result.getNumber(), actionType);
                    CustomToast toast = CustomToast.create(UserProfileActivity.this, msg, Toast.LENGTH_SHORT);
                    toast.showDefault();
                }

                @Override
                public void onComplete(ByteString rspData) {
                    try {
                        InterfaceProto.FeedsPraiseRsp rsp = InterfaceProto.FeedsPraiseRsp.parseFrom(rspData);

                        int index = -1;
                        // Example: feeds [a, b, c] with b praised. b is removed at index 1, then
                        // the returned b' is inserted there, giving [a, b', c]. If the feed is no
                        // longer listed, for example after a reload, nothing is inserted and the
                        // adapter is only refreshed.
                        for (int i=0;i<feedsList.size();i++){
                            if (feedsList.get(i).getFeedInfo().getFeedId() == praisedFeedId){
                                feedsList.remove(i);
                                index = i;
                            }
                        }
                        if (index != -1){
                            feedsList.add(index,rsp.getFeedListInfo());
                        }
                        timeLineAdapter.notifyDataSetChanged();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.dispatchResponse(item);
        }

        @Override
        public void onPraise(int resultCode) {
            // Failure only shows a toast; the adapter is not refreshed.
            super.onPraise(resultCode);
            String msg = ResultMessage.getErrorText(UserProfileActivity.this, resultCode);
            CustomToast toast = CustomToast.create(UserProfileActivity.this, msg, Toast.LENGTH_SHORT);
            toast.showDefault();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Moves the top layout up with the list, clamped at minTranslationY. Example with min -252: a
     * scroll of 100 gives -100, and a scroll of 400 gives max(-400, -252) = -252.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int scrollY = Math.max(-getScrollY(view), minTranslationY);
        topLayout.setTranslationY(scrollY);

        // The bottom is reached when the last adapter item is visible and its bottom lines up with
        // the list's bottom. A fetch happens only with no footer, no load running and at least one
        // feed shown. A pending slice is preferred; otherwise the next page is requested after the
        // last shown feed id.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastItemView = view.getChildAt(view.getChildCount() - 1);
            if (lastItemView != null && view.getBottom() == lastItemView.getBottom()){
                if (friendListView.getFooterViewsCount() < 1) {
                    if (!loading && feedsList.size()>0) {
                        loading = true;
                        if (pendingFeeds.size() > 0){
                            appendPendingFeeds();
                        }else{
                            lastFeedId = feedsList.get(feedsList.size()-1).getFeedInfo().getFeedId();
                            storyEngine.getFeedsListByUserId(Integer.valueOf(userId), pageSize, lastFeedId);
                        }
                    }
                }
            }
        }
    }

    /**
     * return ScrollY
     */
    public int getScrollY(AbsListView absListView) {
        // Estimates the scroll offset from the first visible child, since AbsListView does not
        // report one. It takes -top, adds topLayoutHeight once the header row is off screen, and
        // adds position × that child's height. For example, position 2, top -30, height 200 and
        // topLayoutHeight 300 give 30 + 300 + 400 = 730. With no children it returns 0.
        View c = absListView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        int top = c.getTop();
        int scrollY = -top;
        if (firstVisiblePosition >= 1) {
            scrollY += topLayoutHeight;
        }
        scrollY += firstVisiblePosition * c.getHeight();
        return scrollY;
    }

    @Override
    public void onNameClick() {
        // Tapping the name and tapping the avatar both open the user info screen.
        toUserInfo();
    }

    @Override
    public void onCircleImageClick(View v) {
        toUserInfo();
    }

    @Override
    public void onPetsImageClick(CommonDataProto.PetInfo what) {
        Intent i = new Intent(this, PetProfileActivity.class);
        i.putExtra("petInfo", what);
        i.putExtra("userId", "" + userProfile.getUserBaseInfo().getUserId());
        i.putExtra("key_update", false);
        if (userProfile.getUserBaseInfo().getUserId() == AccountManager.getInstance()
                .getProfile().getUserBaseInfo().getUserId()) {
            startActivityForResult(i, 1001);

        } else {
            startActivity(i);
        }
    }

    @Override
    public void onAddPetClick() {
        // Uses the same request code 1001, so the profile and its pet list reload afterwards.
        startActivityForResult(new Intent(this, PetProfileEditActivity.class), 1001);
    }

    /**
     * Passes the whole profile object under "key_userid", the same string as KEY_USERID. Does
     * nothing before the profile has loaded.
     */
    public void toUserInfo() {
        if (userProfile != null) {
            Intent intent = new Intent(this, UserInfoEditActivity.class);
            intent.putExtra("key_userid",userProfile);
            intent.putExtra("key_update", false);
            startActivity(intent);
        }
    }

    @Override
    public void onFollow() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            JumpUtil.startLogin(this);
            refreshFollowState();
            return;
        }
        if (!AccountManager.getInstance().isProfileComplete()) {
            JumpUtil.startUserProfileEdit(this);
            refreshFollowState();
            return;
        }
        if (relation == CommonDataProto.RELEATION.FOLLOW.ordinal() || relation == CommonDataProto.RELEATION.FRIEND.ordinal()) {
            userEngine.follow(userId, CommonDataProto.FollowType.UNFOLLOW);
        } else {
            userEngine.follow(userId, CommonDataProto.FollowType.ADDFOLLOW);
        }
    }

    @Override
    public void onCommend(long feedId) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            JumpUtil.startLogin(this);
            timeLineAdapter.notifyDataSetChanged();
            return;
        }
        if (!AccountManager.getInstance().isProfileComplete()) {
            JumpUtil.startUserProfileEdit(this);
            timeLineAdapter.notifyDataSetChanged();
            return;
        }
        storyEngine.praiseFeeds(feedId);
        praisedFeedId = feedId;
    }

    @Override
    public void onRelpy(CommonDataProto.FeedsList what) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("key_login", "2");
            intent.putExtra("key_result", true);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this,StoryProfileActivity.class);
            intent.putExtra("key_feed_info",what);
            intent.putExtra("key_foucus",true);
            startActivity(intent);
        }
    }

    @Override
    public void onNotCompleteVisable(int overScrollState, View headerView, ListView listView) {
        if (loading){
            refreshHeader.showRefreshing();
            userRefreshHeader.showRefreshing();
        }else{
            refreshHeader.showPullToRefresh();
            userRefreshHeader.showPullToRefresh();
        }
    }

    @Override
    public void onViewCompleteVisable(int overScrollState, View headerView, ListView listView) {
        if (!loading) {
            refreshHeader.showReleaseToRefresh();
            userRefreshHeader.showReleaseToRefresh();
        }
    }

    @Override
    public boolean onViewCompleteVisableAndReleased(int overScrollState, View headerView, ListView listView) {
        refreshHeader.showRefreshing();
        userRefreshHeader.showRefreshing();
        if (!loading){
            loading = true;
            lastFeedId = 0;
            storyEngine.getFeedsListByUserId(Integer.valueOf(userId),pageSize,lastFeedId);
        }
        return true;
    }

    @Override
    public void onViewNotCompleteVisableAndReleased(int overScrollState, View headerView, ListView listView) {

    }

    /**
     * Redraws the avatar widget from the current relation. For the own profile, the pet list is
     * set again instead of a follow state.
     */
    private void refreshFollowState() {
        avatarImage.setRelation(relation);
        if (userId.equals(""+AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId())) {
            avatarImage.setPetList(petList,false,false,false);
        } else {
            avatarImage.setFollow(relation);
        }
    }



    /**
     * Profile replies go to the activity's own onError/onComplete. Follow replies use an anonymous
     * listener.
     */
    protected class MyUsermCbk extends UserCallback.Stub {


        @Override
        public void onGetUserProfileSuccess(InterfaceProto.ResponseItem item) {
            super.onGetUserProfileSuccess(item);
            ResponseEngine responseEngine = new ResponseEngine(UserProfileActivity.this);
            responseEngine.dispatchResponse(item);
        }

        @Override
        public void onGetUserProfileFail(int i) {
            super.onGetUserProfileFail(i);
            String msg = ResultMessage.getErrorText(UserProfileActivity.this, i);
            CustomToast toast = CustomToast.create(UserProfileActivity.this, msg, Toast.LENGTH_SHORT);
            toast.showDefault();
        }

        @Override
        public void onFollowSuccess(InterfaceProto.ResponseItem item) {
            super.onFollowSuccess(item);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE result, String actionType, ByteString rspData) {
                    String msg = ResultMessage.getErrorText(UserProfileActivity.this, result.getNumber(), actionType);
                    CustomToast toast = CustomToast.create(UserProfileActivity.this, msg, Toast.LENGTH_SHORT);
                    toast.showDefault();
                    refreshFollowState();
                }

                @Override
                public void onComplete(ByteString rspData) {
                    CommonDataProto.UserProfile.Builder builder = userProfile.toBuilder();
                    if (relation == CommonDataProto.RELEATION.FOLLOW.ordinal() || relation == CommonDataProto.RELEATION.FRIEND.ordinal()) {
                        builder.setReleation(CommonDataProto.RELEATION.STRANGER);
                        relation = CommonDataProto.RELEATION.STRANGER.ordinal();
                        // 取消关注
                        ThreadManager.runOnSubThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the user from the stored follow list. If the user is
                                // also among the stored fans, a STRANGER entry is saved for them
                                // there.
                                for( CommonDataProto.SimpleUser simpleUser : CommonDatabaseHelper.getInstance().getMyFollowList()) {
                                    if (simpleUser.getUserBaseInfo().getUserId() == userProfile.getUserBaseInfo().getUserId()) {
                                        CommonDatabaseHelper.getInstance().deleteMyFollowById(""+simpleUser.getUserBaseInfo().getUserId());
                                    }
                                }
                                // Fans
                                for( CommonDataProto.SimpleUser simpleUser : CommonDatabaseHelper.getInstance().getMyFansList()) {
                                    if (simpleUser.getUserBaseInfo().getUserId() == userProfile.getUserBaseInfo().getUserId()) {
                                        CommonDataProto.SimpleUser.Builder simpleBuilder = CommonDataProto.SimpleUser.getDefaultInstance().toBuilder();
                                        simpleBuilder.setUserBaseInfo(userProfile.getUserBaseInfo());
                                        simpleBuilder.setReleation(CommonDataProto.RELEATION.STRANGER);
                                        simpleBuilder.addAllPet(userProfile.getPetInfoList());
                                        List<CommonDataProto.SimpleUser> users = new ArrayList<CommonDataProto.SimpleUser>();
                                        users.add(simpleBuilder.build());
                                        CommonDatabaseHelper.getInstance().saveMyFansList(users);
                                    }
                                }
                            }
                        });
                    } else {
                        builder.setReleation(CommonDataProto.RELEATION.FOLLOW);
                        relation = CommonDataProto.RELEATION.FOLLOW.ordinal();
                        // 添加关注
                        CommonDataProto.SimpleUser.Builder simpleBuilder = CommonDataProto.SimpleUser.getDefaultInstance().toBuilder();
                        simpleBuilder.setUserBaseInfo(userProfile.getUserBaseInfo());
                        simpleBuilder.addAllPet(userProfile.getPetInfoList());
                        simpleBuilder.setReleation(CommonDataProto.RELEATION.FOLLOW);
                        final List<CommonDataProto.SimpleUser> users = new ArrayList<CommonDataProto.SimpleUser>();
                        users.add(simpleBuilder.build());
                        ThreadManager.runOnSubThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonDatabaseHelper.getInstance().saveMyFollowList(users);
                                // Fans
                                for( CommonDataProto.SimpleUser simpleUser : CommonDatabaseHelper.getInstance().getMyFansList()) {
                                    if (simpleUser.getUserBaseInfo().getUserId() == userProfile.getUserBaseInfo().getUserId()) {
                                        CommonDatabaseHelper.getInstance().saveMyFansList(users);
                                    }
                                }
                            }
                        });
                    }
                    // The rebuilt profile is stored only after the branch above, and the widget is
                    // redrawn from the new relation.
                    userProfile = builder.build();
                    refreshFollowState();
                }
            });
            responseEngine.dispatchResponse(item);
        }

        @Override
        public void onFollowFail(int i) {
            super.onFollowFail(i);
            ULog.d("onGetFollowerListFail", "" + i);
            String msg = ResultMessage.getErrorText(UserProfileActivity.this, i);
            CustomToast toast = CustomToast.create(UserProfileActivity.this, msg, Toast.LENGTH_SHORT);
            toast.showDefault();
            refreshFollowState();
        }
    }

    /**
     * loading is cleared at once on the caller's thread. The header result, 0 for success and 1
     * for failure, is posted to the UI thread, and the header is hidden 800 ms later through the
     * main-thread handler.
     */
    private void finishRefresh(final boolean success) {
        loading = false;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 设置头部刷新状态
                if (success) {
                    refreshHeader.showRefreshResult(0);
                    userRefreshHeader.showRefreshResult(0);
                } else {
                    refreshHeader.showRefreshResult(1);
                    userRefreshHeader.showRefreshResult(1);
                }
            }
        });

        // 延迟关闭
        ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                friendListView.hideOverScrollHeader();
            }
        }, 800);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // A tap on the empty view reloads the first page, the same as the error-image retry,
            // without checking loading.
            case R.id.friend_empty:
                emptyView.showLoading();
                lastFeedId = 0;
                storyEngine.getFeedsListByUserId(Integer.valueOf(userId),pageSize,lastFeedId);
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(ErrProto.APP_ERROR_CODE result, String actionType, ByteString rspData) {
        String msg = ResultMessage.getErrorText(UserProfileActivity.this, result.getNumber(), actionType);
        CustomToast toast = CustomToast.create(UserProfileActivity.this, msg, Toast.LENGTH_SHORT);
        toast.showDefault();
    }

    @Override
    public void onComplete(ByteString rspData) {
        try {
            InterfaceProto.GetUserProfileRsp resp = InterfaceProto.GetUserProfileRsp.parseFrom(rspData);
            userProfile = resp.getProfile();
            relation = resp.getProfile().getReleation().ordinal();
            bindProfile();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any return from request 1001 reloads the profile, whatever the result code.
            case 1001:
                userEngine.getUserProfile(userId );
                break;
            default:
                break;
        }
    }

    /**
     * Holds the part of the last fetched page not yet shown. Each new reply replaces it.
     */
    private List<CommonDataProto.FeedsList> pendingFeeds = new ArrayList<CommonDataProto.FeedsList>();
    /**
     * Moves up to pageSize/5 items from the front of pendingFeeds into feedsList. Example: a
     * 100-item page shows 20 and leaves 80; four more bottom scrolls show the rest, and the next
     * one finds nothing pending and requests another page. Fewer than 20 are all moved at once. It
     * also clears loading.
     */
    private void appendPendingFeeds(){
        List<CommonDataProto.FeedsList> temp = new ArrayList<CommonDataProto.FeedsList>();
        for (CommonDataProto.FeedsList feedInfo : pendingFeeds){
            temp.add(feedInfo);
            if (temp.size() == pageSize/5){
                break;
            }
        }
        for (int i=0;i<temp.size();i++){
            pendingFeeds.remove(0);
        }
        feedsList.addAll(temp);
        timeLineAdapter.notifyDataSetChanged();
        loading = false;
    }
}
