/*
 * Shows one user's profile page: a header with avatar, background, sex, signature, pets and follow
 * and message controls, above a list of that user's feeds. onCreate reads the user id and an
 * optional cached profile from the intent, draws the header at once if a profile came with it,
 * then sends one combined profile-and-feeds request. Replies come back through the two inner
 * callback classes, which are attached only between onResume and onPause and pass each response to
 * a ResponseHandler. The shared `loading` flag gates pull-to-refresh and bottom paging;
 * finishRefresh or appendPendingFeeds clears it. Scrolling the list slides the header up and fades
 * in the title bar, using the offset computed by getScrollY.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.FeedTimelineAdapter;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.StoryListener;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.gallery.RectUtils;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;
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

public class UserProfileNewActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AsyncContentView.ContentActionListener, AsyncContentView.ContentLoadListener, LinkTextView.OtherClickListener,
        OverScrollListener {

    /**
     * Extra key for a serialized UserProfile; when it is present the header is filled before any
     * network reply arrives.
     */
    public static final String KEY_USERPROFILE = "key_profile";
    /**
     * Extra key for the user id string. The id is compared with the logged-in user's id and parsed
     * to a long for every feed request.
     */
    public static final String KEY_USERID = "key_userid";
    protected int baseOffset;
    /**
     * Most negative translation the header may take, equal to -topLayoutHeight + baseOffset; with
     * a 600 px top layout and baseOffset 0 it is -600, so the header slides up by at most its own
     * height.
     */
    protected int scrollLimit;

    // 标题栏
    protected TextView backButton;
    protected TextView titleText;
    protected TextView titleRightButton;
    protected RelativeLayout titleLayout;

    protected View topLayout;

    // 用户信息
    protected ImageView avatarView;
    protected ImageView backgroundView;
    protected ImageView alphaView;
    protected TextView userIdText;
    protected TextView signatureText;
    protected Button sendMsgButton;

    // user info
    protected ImageView sexBgView;
    protected TextView sexText;
    protected TextView sendMsgText;
    protected TextView followText;

    // pet info
    protected LinearLayout petsLayout;
    protected TextView petsEmptyText;
    protected TextView petsIntroText;
    
    /**
     * Ids of the pet thumbnail views. fillPets walks all ten, so at most ten pets are shown and
     * any further ones are ignored.
     */
    protected int[] petImageIds = new int[] {
            R.id.pet_photo_item_image0, R.id.pet_photo_item_image1, R.id.pet_photo_item_image2,
            R.id.pet_photo_item_image3, R.id.pet_photo_item_image4, R.id.pet_photo_item_image5,
            R.id.pet_photo_item_image6, R.id.pet_photo_item_image7, R.id.pet_photo_item_image8,
            R.id.pet_photo_item_image9,
    };

    // photo list
    protected XListView photoList;
    
    protected FeedTimelineAdapter adapter;
    protected int pageSize = 100;
    /**
     * Feed id cursor sent with feed requests: 0 asks for the first page (refresh or reload),
     * otherwise it holds the id of the last feed already in feedList.
     */
    protected long lastFeedId = 0;
    /**
     * Set true before a request is sent and cleared by finishRefresh or appendPendingFeeds. While
     * it is true, bottom scrolling does not page and both refresh headers show the refreshing
     * state.
     */
    protected boolean loading = false;
    /**
     * Feeds held back from display. Reaching the bottom drains this list in batches of 20 before
     * another page is requested from the server.
     */
    protected List<CommonDataProto.FeedsList> pendingFeeds = new ArrayList<CommonDataProto.FeedsList>();
    /**
     * Backing list handed to the adapter at construction, so adding to it and calling
     * notifyDataSetChanged updates the list. Clicks also index into it by position.
     */
    protected List<CommonDataProto.FeedsList> feedList;
    protected PullRefreshHeader refreshHeader;
    /**
     * Added as a real list header; refreshHeader is the over-scroll header. Every refresh-state
     * change is applied to both so they stay in step.
     */
    protected PullRefreshHeader userRefreshHeader;
    protected View refreshFooter;

    // empty
    protected CommonListEmptyView emptyView;

    protected Drawable defaultAvatar;
    protected int avatarWidth = 0;
    protected int backgroundWidth = 0;
    protected int backgroundHeight = 0;
    protected int petWidth = 0;
    protected int petHeight = 0;
    protected int titleBarHeight;
    protected int topLayoutHeight;
    protected int petMargin = 0 ;
    /**
     * Loader for the background image. It uses the same thumbnail URL as the avatar, but sized to
     * the screen width and the top layout height.
     */
    ImageLoader backgroundDrawable;

    protected MyUsermCbk profileCallback;
    protected UserEngine profileManager;

    protected MyStorymCbk storyCallback;
    protected StoryEngine storyManager;
    protected CommonDataProto.UserProfile userProfile;
    /**
     * Ordinal of the profile's RELEATION value. Only FOLLOW and FRIEND are checked; either one
     * means a tap on follow sends UNFOLLOW.
     */
    protected int relation = 0;
    protected String userId = "";
    /**
     * Id of the feed most recently passed to praiseFeed by onCommend.
     */
    protected long lastCommendId = 0;

    protected PetGalleryDialog petGalleryDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_profile_new);

        // If reading the extras throws, userId falls back to "0". Feed requests later parse the id
        // and skip sending when it parses to 0.
        try {
        	userId = getIntent().getStringExtra(KEY_USERID);
        	userProfile = (CommonDataProto.UserProfile) getIntent().getSerializableExtra(KEY_USERPROFILE);
        } catch ( Exception e ) {
        	userId = "0";
        }

        // These pixel sizes are used both as image decode sizes and as layout params for the
        // avatar, background and pet views.
        avatarWidth = getResources().getDimensionPixelSize(R.dimen.new_user_avatar_width);
        backgroundHeight = getResources().getDimensionPixelSize(R.dimen.new_user_top_layout_height);
        petWidth = getResources().getDimensionPixelSize(R.dimen.new_user_pet_width);
        petHeight = getResources().getDimensionPixelSize(R.dimen.new_user_pet_height);
        petMargin = getResources().getDimensionPixelSize(R.dimen.new_user_pet_margin);
        
        DisplayUtils.initScreen(this);

        backgroundWidth = DisplayUtils.screenWidth(this);
        defaultAvatar = DisplayUtils.getDefaultDrawable(this, 1);

        baseOffset = 0;
        topLayoutHeight = getResources().getDimensionPixelSize(R.dimen.new_user_top_layout_height);
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.custom_title_bar_height);
        // With baseOffset 0, scrollLimit is simply the negated top layout height.
        scrollLimit = -topLayoutHeight + baseOffset;

        // The adapter is built here over the empty feedList; initListView attaches it to the list.
        feedList = new ArrayList<CommonDataProto.FeedsList>();
        adapter = new FeedTimelineAdapter(this, photoList,
                feedList, this, this, this, this);
        profileManager = new UserEngine();
        profileCallback = new MyUsermCbk();
        storyManager = new StoryEngine();
        storyCallback = new MyStorymCbk();

        // Order matters: initViews looks up the header views, initListView adds the list headers
        // and the adapter, and bindListeners then sets listeners on views from both. fillProfile
        // below writes into views found by initViews.
        initViews();
        initListView();
        bindListeners();

        if (userProfile != null) {
            // The relation is taken from the cached profile so the follow button shows the right
            // state before the server replies.
            relation = userProfile.getReleation().ordinal();
            fillProfile();
        }
        
        // The logged-in user's numeric id is turned into a string for the comparison. On one's own
        // profile, the follow and send-message controls are hidden.
        if(userId.equals(AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId()+"")){
	        followText.setVisibility(View.GONE);
	        sendMsgText.setVisibility(View.GONE);
        }else{
	        followText.setVisibility(View.VISIBLE);
	        sendMsgText.setVisibility(View.VISIBLE);
        }
        
        // loading is set before the first request, so pull-to-refresh and bottom paging start no
        // second fetch until a reply path clears the flag.
        loading = true;
        // Offset 0L asks for the first page of feeds together with the profile.
        profileManager.sendUserProfileAndFeedsRequest(userId,pageSize, 0L);
        titleRightButton.setVisibility(View.GONE);
    }

    @Override
	protected void onResume() {
		super.onResume();

		// Both engine callbacks are attached only while the activity is resumed and are removed
		// again in onPause.
		profileManager.addCallback(profileCallback);
		storyManager.addCallback(storyCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();

		profileManager.removeCallback(profileCallback);
        storyManager.removeCallback(storyCallback);
	}

    protected void initViews() {
        backButton = (TextView) findViewById(R.id.title_bar_btn_back);
        titleText = (TextView) findViewById(R.id.title_bar_text);
        titleRightButton = (TextView) findViewById(R.id.title_right_btn);

        avatarView = (ImageView) findViewById(R.id.user_avatar);
        backgroundView = (ImageView) findViewById(R.id.user_background);
        alphaView = (ImageView) findViewById(R.id.user_alpha);
        userIdText = (TextView) findViewById(R.id.user_id);
        signatureText = (TextView) findViewById(R.id.user_signature);
        sendMsgText = (TextView) findViewById(R.id.user_tv_send_msg);
        followText = (TextView) findViewById(R.id.user_follow);
        sendMsgButton = (Button) findViewById(R.id.user_sendmsg);

        sexBgView = (ImageView) findViewById(R.id.user_sex_bg);
        sexText = (TextView) findViewById(R.id.user_sex);

        petsLayout = (LinearLayout) findViewById(R.id.user_pets_layout);
        petsEmptyText = (TextView) findViewById(R.id.user_pets_hint);
        
        
        titleLayout = (RelativeLayout) findViewById(R.id.user_title);
        petsIntroText = (TextView) findViewById(R.id.tv_pets_hint);
    }

    protected void initListView() {
        photoList = (XListView) this.findViewById(R.id.friend_photo_list);

        refreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_refresh_header, photoList, false);
        refreshFooter = getLayoutInflater().inflate(R.layout.pull_refresh_footer, photoList, false);
        userRefreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_refresh_header_user, photoList, false);
        emptyView = (CommonListEmptyView) this.findViewById(R.id.friend_empty);
        topLayout = this.findViewById(R.id.user_top_layout);

        // userRefreshHeader is the first list row; onScroll moves topLayout over it as the list
        // scrolls.
        photoList.addHeaderView(userRefreshHeader);
        // The adapter's empty state shows emptyView in place of the list.
        photoList.setEmptyView(emptyView);
        photoList.setOverScrollHeader(refreshHeader);

        photoList.setAdapter(adapter);

        // 单独给错误页、无记录页、网络异常添加单击事件
        emptyView.setOnErrorImageClickListener(new ProfileNewReloadClickListener(this));
        // A click on the empty view goes to onClick's friend_empty case, which reloads the first
        // page.
        emptyView.setOnClickListener(this);
    }

    protected void bindListeners() {
        backButton.setOnClickListener(this);
        photoList.setOnItemClickListener(new ProfileNewFeedItemClickListener(this));
        photoList.setOverScrollListener(this);
        photoList.setOnScrollListener(this);

        avatarView.setOnClickListener(this);
        followText.setOnClickListener(this);
        sendMsgButton.setOnClickListener(this);
        sendMsgText.setOnClickListener(this);
    }

    protected void fillProfile() {
        // Needs a non-null userProfile; onCreate and the load callbacks call this only after it is
        // set.
        String url = userProfile.getUserBaseInfo().getHeadImg().getThumbImgurl();
        // Without a thumbnail, the avatar and background both get defaults. Otherwise the same URL
        // is loaded twice: as a square avatar of avatarWidth through getAvatarUrl, and unchanged
        // at screen width by background height.
        if (TextUtils.isEmpty(url)) {
            avatarView.setImageDrawable(defaultAvatar);
            backgroundView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_user_default));
        } else {
            ImageLoader drawable = ImageLoader.create(
                    ImageUrlUtils.getAvatarUrl(url), avatarWidth, avatarWidth, defaultAvatar, defaultAvatar);
            avatarView.setImageDrawable(drawable);
            
            backgroundDrawable = ImageLoader.create(
            		 userProfile.getUserBaseInfo().getHeadImg().getThumbImgurl(),backgroundWidth,backgroundHeight,
            		 DisplayUtils.getPlaceholderBackground(this),DisplayUtils.getPlaceholderBackground(this));
            backgroundView.setImageDrawable(backgroundDrawable);
        }
        
        DisplayUtils.applySexStyle(this, userProfile.getUserBaseInfo().getSex(), sexText, sexBgView);
        // Sex value 1 selects the _man strings and any other value the _woman strings; fillPets
        // makes the same choice for its empty hint.
        if(userProfile.getUserBaseInfo().getSex()==1){
        	petsIntroText.setText(R.string.user_pet_hint_man);
        }else{
        	petsIntroText.setText(R.string.user_pet_hint_woman);
        }
        titleText.setText(userProfile.getUserBaseInfo().getNickName());
        // When isCode1006 is true for this user, a special style is applied to the title and sex
        // views; updateFollowButton also disables follow for such users.
        if(AccountManager.getInstance().isCode1006(userProfile.getUserBaseInfo().getUserId()+"")){
        	DisplayUtils.applySpecialUserStyle(this, titleText, sexText, sexBgView);
        }
        
        userIdText.setText(getString(R.string.lorbelia_id,
                userProfile.getUserBaseInfo().getUserId() + ""));
        signatureText.setText(DisplayUtils.formatSignature(this, userProfile.getSignature()));
        // A new pre-draw listener is attached to the background each time the profile is filled.
        backgroundView.getViewTreeObserver().addOnPreDrawListener(
                new ProfileBackgroundPreDrawListener(this));
        updateFollowButton();

        fillPets();
    }

    protected void fillPets() {
        // Image slots with an index below count are filled; the rest are hidden. A count above ten
        // still fills only the ten slots.
        int count = userProfile.getPetInfoList().size();
        if(userProfile.getUserBaseInfo().getSex()==1){
        	petsEmptyText.setText(R.string.user_pet_no_hint_man);
        }else{
        	petsEmptyText.setText(R.string.user_pet_no_hint_woman);
        }

        if (count > 0) {
            petsEmptyText.setVisibility(View.GONE);
        } else {
            petsEmptyText.setVisibility(View.VISIBLE);
        }

        ImageView view = null;
        for (int index = 0; index < petImageIds.length; index++) {
            view = (ImageView)this.findViewById(petImageIds[index]);
            if (index < count) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Up to four pets: the first image gets 15 dp on both sides and each later one 15
                // dp on the right. More than four: each image after the first gets a negative left
                // margin of petMargin*(count-4), so they overlap; with count 6 and petMargin 20
                // px, images 1 to 5 each sit 40 px over their left neighbour.
                if(count <=4){
                	if(index == 0){
                		params.setMargins(DisplayUtils.dpToPx(this, 15.0F), 0, DisplayUtils.dpToPx(this, 15.0F), 0);
                	} else {
                		params.setMargins(0, 0, DisplayUtils.dpToPx(this, 15.0F), 0);
                	}
                }else{
                	if(index == 0){
                		params.setMargins(0, 0, 0, 0);
                	} else {
                		params.setMargins(-(petMargin*(count-4)), 0, 0, 0);	
                	}
                }
                // Width and height are fixed to the pet size whichever margin branch was taken.
                params.width = petWidth;
                params.height = petHeight;
                view.setLayoutParams(params);
                
                view.setVisibility(View.VISIBLE);
                // The pet info is stored as the view's tag, and each visible view gets its own
                // click listener built from this activity.
                view.setTag(userProfile.getPetInfoList().get(index));
                view.setOnClickListener(new ProfileNewPetGalleryClickListener(this));
                String url = userProfile.getPetInfoList().get(index).getHeadImg().getThumbImgurl();
                // An empty URL shows the default pet image; otherwise a loader scaled to petWidth
                // by petHeight is used, with the pet placeholder for both of its fallback states.
                if (TextUtils.isEmpty(url)) {
                    view.setImageResource(R.drawable.ic_pet_default);
                } else {
                    Drawable drawable = ImageLoader.create(
                            ImageUrlUtils.getPetUrl(url), petWidth, petHeight,
                            DisplayUtils.getPlaceholderPet(this), 
                            DisplayUtils.getPlaceholderPet(this));
                    view.setImageDrawable(drawable);
                }
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses one of three states. isCode1006 users show the followed label and are disabled;
     * FOLLOW or FRIEND shows the followed label, enabled, so a tap unfollows; anything else shows
     * the follow label, enabled. It also re-enables the button that onClick disables before a
     * follow request.
     */
    protected void updateFollowButton() {
        if (followText != null) {
        	if(AccountManager.getInstance().isCode1006(userProfile.getUserBaseInfo().getUserId()+"")){
        		followText.setText(R.string.user_follow_ok_icon);
        		followText.setEnabled(false);
        	} else if (relation == CommonDataProto.RELEATION.FOLLOW.ordinal() || relation == CommonDataProto.RELEATION.FRIEND.ordinal()) {
        		followText.setText(R.string.user_follow_ok_icon);
        		followText.setEnabled(true);
            } else {
                followText.setText(R.string.user_follow_icon);
                followText.setEnabled(true);
            }
        }
    }

    public void toUserInfo() {
        // Does nothing until a profile is loaded.
        if(userProfile!=null){
            Intent intent = new Intent(this, UserInfoEditActivity.class);
            intent.putExtra(KEY_USERID, userProfile);
            intent.putExtra("key_update", false);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        int what = view.getId();
        switch (what) {
            case R.id.title_bar_btn_back:
                finish();
            break;
            case R.id.friend_empty:
	            // Reload from the error or empty page: the cursor resets to 0 and the first page
	            // is requested. An id that is not a number, or is "0", leaves uId at 0, so no
	            // request is sent after showLoading.
	            emptyView.showLoading();
	            lastFeedId = 0;
	            
	            long uId = 0;
	            
	            try{
	               uId = Long.parseLong(userId);
	            }catch(Exception e){}
                if (uId != 0){
	                storyManager.requestUserFeedsList(uId, pageSize, lastFeedId);
	            }
                break;
            case R.id.user_avatar:
                // If userProfile is still null, the dereference throws, the exception is caught
                // and the tap is ignored. Otherwise the gallery opens on the avatar image,
                // starting from the avatar's on-screen bounds.
                try {
                    List<CommonDataProto.ImgInfo> list = new ArrayList<CommonDataProto.ImgInfo>();
                    list.add(userProfile.getUserBaseInfo().getHeadImg());
                    JumpUtil.openGalleryWithImages(this, list, 0,
                            RectUtils.getViewBounds(avatarView));
                } catch (NullPointerException e) {
                    return;
                }
                break;
            case R.id.user_follow:
            	followText.setEnabled(false); // 耗时，先让该按钮不可用，直到网络回调来修改
                // When the user is not logged in or the profile is incomplete, the matching screen
                // is opened and updateFollowButton restores the button that was just disabled, so
                // it is not left stuck.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    JumpUtil.openLogin(this);
                    updateFollowButton();
                    break;
                }

                final boolean profileComplete = AccountManager.getInstance().isProfileComplete();
                if (!profileComplete) {
                    JumpUtil.openUserProfileEdit(this);
                    updateFollowButton();
                    break;
                }

                // The current relation picks the toggle. The button stays disabled until a reply
                // arrives; onFollowFail restores it through updateFollowButton.
                if (relation == CommonDataProto.RELEATION.FOLLOW.ordinal() || relation == CommonDataProto.RELEATION.FRIEND.ordinal()) {
                    profileManager.sendFollowRequest(userId, CommonDataProto.FollowType.UNFOLLOW);
                } else {
                    profileManager.sendFollowRequest(userId, CommonDataProto.FollowType.ADDFOLLOW);
                }
            break;
            case R.id.user_sendmsg:
            case R.id.user_tv_send_msg:
                if (!AccountManager.getInstance().isLoggedIn()) {
                    JumpUtil.openLogin(this);
                    break;
                }

                final boolean profileComplete1 = AccountManager.getInstance().isProfileComplete();
                if (!profileComplete1) {
                    JumpUtil.openUserProfileEdit(this);
                    break;
                }

                // The loaded profile's numeric id is used when available; otherwise the raw id
                // from the intent is used.
                if (userProfile != null) {
                    JumpUtil.openRongConversation(this, userProfile.getUserBaseInfo().getUserId()+"");
                } else {
                    JumpUtil.openRongConversation(this, userId);
                }
            break;
            case R.id.photo_item_content:
                // The row's tag holds its list position as text; it is parsed and used to pick the
                // feed from feedList.
                int id = Integer.valueOf(String.valueOf(view.getTag()));
                Intent intent = new Intent(this, StoryProfileActivity.class);
                intent.putExtra("key_feed_info", feedList.get(id));
                intent.putExtra("key_foucus", false);
		        startActivity(intent);
            	break;
        }
    }

    @Override
    public void onCommend(long id) {
        // Each early return here calls notifyDataSetChanged, redrawing the rows from feedList
        // without sending a praise.
        if (!AccountManager.getInstance().isLoggedIn()) {
            JumpUtil.openLogin(this);
            adapter.notifyDataSetChanged();
            return;
        }

        final boolean profileComplete = AccountManager.getInstance().isProfileComplete();
        if (!profileComplete) {
            JumpUtil.openUserProfileEdit(this);
            adapter.notifyDataSetChanged();
            return;
        }
        storyManager.praiseFeed(id);
        // The praised id is remembered after the request is sent.
        lastCommendId = id;
    }

    @Override
    public void onRelpy(CommonDataProto.FeedsList info) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            // Without a login, LoginActivity is started directly with the extras shown. Once
            // logged in, the story opens with key_foucus true, unlike row taps, which pass false.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("key_login", "2");
            intent.putExtra("key_result", true);
            startActivity(intent);
            return;
        }

        Intent intent = new Intent(UserProfileNewActivity.this, StoryProfileActivity.class);
        intent.putExtra("key_feed_info", info);
        intent.putExtra("key_foucus", true);
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // The content offset is negated and clamped at scrollLimit, so the header follows the
        // content up and stops once fully hidden. With a 600 px limit, an offset of 250 gives -250
        // and an offset of 900 gives -600.
        int scrollY = Math.max(-getScrollY(view), scrollLimit);
        topLayout.setTranslationY(scrollY);
        backgroundView.setTranslationY(scrollY);
        alphaView.setTranslationY(scrollY);

        // The title bar's alpha is the fraction of the limit scrolled: 250 of 600 gives about
        // 0.42, with white title colours. At or beyond the limit the bar is opaque and switches to
        // the dark title-bar colours.
        int limit = Math.abs(scrollLimit);
        int absDeltaY = Math.abs(scrollY);
        if (((float) absDeltaY / limit) >= 1) {
            titleLayout.setAlpha(1.0f);
            backButton.setTextColor(getResources().getColor(R.color.titlebar_btn_icon_color));
            titleText.setTextColor(getResources().getColor(R.color.colorC3));
        } else {
            titleLayout.setAlpha(((float) absDeltaY / limit));
            backButton.setTextColor(getResources()
                    .getColor(R.color.titlebar_btn_icon_color_white));
            titleText.setTextColor(getResources().getColor(R.color.white_color));
        }

        // 判断滚动到底部 
        if(firstVisibleItem + visibleItemCount == totalItemCount){
            // The list is at the bottom only when the last row is visible and its bottom edge
            // lines up with the list's bottom edge.
            View lastVisibleItemView = view.getChildAt(view.getChildCount()-1);
            if(lastVisibleItemView != null && view.getBottom() == lastVisibleItemView.getBottom()){
                // Paging starts only with no footer, no fetch running and at least one feed
                // loaded. Pending feeds are shown first; only when none remain is the next page
                // requested from the last feed's id.
                if(photoList.getFooterViewsCount() < 1 && !loading && feedList.size() > 0){
                    loading = true;
                    if(pendingFeeds.size() > 0) {
                        appendPendingFeeds();
                    } else {
                    	lastFeedId = feedList.get(feedList.size()-1).getFeedInfo().getFeedId();
                    	// 请求更多的信息 
                    	long uid = 0;
                        try{
  			               uid = Long.parseLong(userId);
  			            }catch(Exception e){}
                        if (uid != 0) {
	                        storyManager.requestUserFeedsList(uid, pageSize, lastFeedId);
	                    }
                    }
                }
            }
        }
    }

    public int getScrollY(AbsListView view) {
        // Returns 0 when the list has no children yet.
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        // Estimates the scroll distance from the first visible row, taking every row to be as tall
        // as that row. Past position 0 the header height is added. Position 0 with top -120 gives
        // 120; position 3 with top -50, row height 400 and a 600 px header gives 50 + 600 + 1200 =
        // 1850.
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int h = topLayoutHeight;
        if (firstVisiblePosition >= 1) {
            top = -top + h + (c.getHeight() * firstVisiblePosition);
        } else {
            top = -top + (c.getHeight() * firstVisiblePosition);
        }
        return top;
    }

    /**
     * Story engine replies. A feed list success goes to a ResponseHandler with
     * ProfileFeedsLoadCallback; a failure ends the refresh and shows either the error page or a
     * toast. Praise results go through ProfilePraiseCallback.
     */
    protected class MyStorymCbk extends StoryListener.StoryListenerAdapter {
        /**
         * Gives the callback objects built with this listener a reference to the outer activity.
         */
        final UserProfileNewActivity activity = UserProfileNewActivity.this;
        @Override
        public void onLoadStoryListByUserIdSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onLoadStoryListByUserIdSuccess(responseItem);

            ResponseHandler handler = new ResponseHandler(
                    new ProfileFeedsLoadCallback(this));
            handler.handleResponseItem(responseItem);
        }

        @Override
        public void onLoadStoryListByUserIdFail(int errorState) {
            super.onLoadStoryListByUserIdFail(errorState);
            // finishRefresh(false) clears loading, so paging and pulling can start again after the
            // failure.
            finishRefresh(false);
            // 如果没有历史数据，则显示异常页面
            if (feedList.size() == 0) {
	            emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
	            emptyView.showEmptyLayout(true);
	        } else {
	            String msg = ErrorMessages.getNetworkErrorMessage(UserProfileNewActivity.this, errorState);
	            ToastBuilder.createWithText(UserProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();
	        }
        }

        @Override
        public void onLikeStorySuccess(InterfaceProto.ResponseItem responseItem) {
            super.onLikeStorySuccess(responseItem);

            // The praise reply is parsed by a ProfilePraiseCallback built with this listener.
            ResponseHandler handler = new ResponseHandler(
                    new ProfilePraiseCallback(this));
            handler.handleResponseItem(responseItem);
        }

        @Override
        public void onLikeStoryFail(int errorState) {
            super.onLikeStoryFail(errorState);
            // A failed praise only shows a toast; the list is not redrawn here.
            String msg = ErrorMessages.getNetworkErrorMessage(UserProfileNewActivity.this, errorState);
            ToastBuilder.createWithText(UserProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * User engine replies for the profile, follow changes and feed lists. Feed lists arriving here
     * go through ProfileFeedsReloadCallback, not the load callback used by the story listener.
     */
    protected class MyUsermCbk extends UserCallback.UserCallbackAdapter {
        final UserProfileNewActivity activity = UserProfileNewActivity.this;
        @Override
        public void onGetUserProfileSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onGetUserProfileSuccess(responseItem);

            // The profile reply is parsed by a ProfileUserLoadCallback built with this listener.
            ResponseHandler handler = new ResponseHandler(
                    new ProfileUserLoadCallback(this));
            handler.handleResponseItem(responseItem);
        }

        @Override
        public void onGetUserProfileFail(int errorState) {
            super.onGetUserProfileFail(errorState);

            // A failed profile load only shows a toast.
            String msg = ErrorMessages.getNetworkErrorMessage(UserProfileNewActivity.this, errorState);
            ToastBuilder.createWithText(UserProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFollowSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onFollowSuccess(responseItem);

            ResponseHandler handler = new ResponseHandler(
                    new ProfileFollowCallback(this));
            handler.handleResponseItem(responseItem);
        }

        @Override
        public void onFollowFail(int errorState) {
            super.onFollowFail(errorState);

            LogUtils.d("onGetFollowerListFail", errorState + "");

            String msg = ErrorMessages.getNetworkErrorMessage(UserProfileNewActivity.this, errorState);
            ToastBuilder.createWithText(UserProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();

            // After a failed follow request, the button is re-enabled with the label for the
            // unchanged relation.
            updateFollowButton();
        }

        @Override
        public void onLoadStoryListByUserIdSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onLoadStoryListByUserIdSuccess(responseItem);

            // ProfileFeedsReloadCallback handles feed lists that the user engine reports.
            ResponseHandler handler = new ResponseHandler(
                    new ProfileFeedsReloadCallback(this));
            handler.handleResponseItem(responseItem);
        }

        @Override
        public void onLoadStoryListByUserIdFail(int errorState) {
            super.onLoadStoryListByUserIdFail(errorState);
            // Same handling as the story listener's failure: clear loading, then show the error
            // page when no feeds are shown, or a toast otherwise.
            finishRefresh(false);
            // 如果没有历史数据，则显示异常页面
            if (feedList.size() == 0) {
                emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
                emptyView.showEmptyLayout(true);
            } else {
                String msg = ErrorMessages.getNetworkErrorMessage(UserProfileNewActivity.this, errorState);
                ToastBuilder.createWithText(UserProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
    
	/**
	 * While the pull header is partly visible, both headers show refreshing if a fetch is running,
	 * and the pull hint if not.
	 */
	@Override
	public void onNotCompleteVisable(int firstVisibleItem,
			View firstVisibleItemView, ListView listView) {
		if (loading) {
			refreshHeader.showRefreshing();
			userRefreshHeader.showRefreshing();
		} else {
			refreshHeader.showPullToRefresh();
			userRefreshHeader.showPullToRefresh();
		}
	}
	@Override
	public void onViewCompleteVisable(int firstVisibleItem,
			View firstVisibleItemView, ListView listView) {
		// Release-to-refresh is shown only when no fetch is running.
		if (!loading) {
			refreshHeader.showReleaseToRefresh();
			userRefreshHeader.showReleaseToRefresh();
		}
	}
	@Override
	public boolean onViewCompleteVisableAndReleased(int firstVisibleItem,
			View firstVisibleItemView, ListView listView) {
		// Releasing always shows refreshing. A first-page fetch starts only when none is running,
		// and true is returned in either case.
		refreshHeader.showRefreshing();
		userRefreshHeader.showRefreshing();
		if (!loading) {
			loading = true;
			
			lastFeedId = 0;
			long uid = 0;
            try{
               uid = Long.parseLong(userId);
            }catch(Exception e){}
            
            if (uid != 0) {
                storyManager.requestUserFeedsList(uid,
                        pageSize, lastFeedId);
            }
		}
		return true;
	}
	@Override
	public void onViewNotCompleteVisableAndReleased(int firstVisibleItem,
			View firstVisibleItemView, ListView listView) {
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 re-fetches only the profile, not the feeds.
        if (requestCode == 1001) {
            profileManager.sendUserProfileRequest(userId);
        }
    }

    /**
     * Clears loading, then runs the tab-switch runnable on the UI thread with feedsChanged. The
     * stop-refresh runnable is posted to the main handler 800 ms later.
     */
    protected void finishRefresh(boolean feedsChanged) {
	    loading = false;
	    runOnUiThread(new ProfileNewTabSwitchRunnable(this,feedsChanged));

	    AppHandler.getMainHandler().postDelayed(
	            new ProfileNewStopRefreshRunnable(this),
	            800L);
	}
	
	
	@Override
	public void onOtherClick(int id) {
		// The id is used as a position in feedList; the story opens with key_foucus false.
		Intent intent = new Intent(this, StoryProfileActivity.class);
        intent.putExtra("key_feed_info", feedList.get(id));
        intent.putExtra("key_foucus", false);
        startActivity(intent);
	}
	
    /**
     * 从待显示的缓存列表中取出最多 20 条追加到列表中
     */
    protected void appendPendingFeeds() {
        // Copies up to 20 items from the head of pendingFeeds, then removes that many from the
        // front, keeping their order. With 45 pending, 20 are appended and 25 remain; with 7
        // pending, all 7 move.
        List<CommonDataProto.FeedsList> list = new ArrayList<CommonDataProto.FeedsList>();
        int index = 0;
        for (CommonDataProto.FeedsList item : pendingFeeds) {
            list.add(item);
            if (++index == 20) {
                break;
            }
        }

        for (int i = 0; i < list.size(); i++) {
            pendingFeeds.remove(0);
        }

        feedList.addAll(list);
        adapter.notifyDataSetChanged();

        // loading is cleared here because no network request was made, so no reply path will clear
        // it.
        loading = false;
    }
}
