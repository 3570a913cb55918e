/*
 * Shows the user's profile tab: avatar, nickname, id, sex, two counters, a row of pet thumbnails,
 * and entries that open other screens or web pages. Profile data comes from AccountManager when
 * the view is created and on each resume. A fresh copy is also requested through UserEngine; its
 * reply lands in UserProfileCallback, is stored back in AccountManager and is redrawn. The
 * loggedIn flag, read at the same points, picks between the full layout and a logged-out layout
 * with disabled entries. Unread counts from MessageManager drive a tab badge and an in-page badge,
 * updated on resume, on show, on hide and on two account events registered only while resumed.
 */
package com.rentadex.lorbelia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.HomeTabActivity;
import com.rentadex.lorbelia.activity.PetProfileActivity;
import com.rentadex.lorbelia.activity.PetProfileEditActivity;
import com.rentadex.lorbelia.activity.PhotoActivity;
import com.rentadex.lorbelia.activity.RelationActivity;
import com.rentadex.lorbelia.activity.SettingActivity;
import com.rentadex.lorbelia.activity.TitleBarActivity;
import com.rentadex.lorbelia.activity.UserInfoEditActivity;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.gallery.RectUtils;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.message.UIEventListener;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.NumberFormatUtils;
import com.rentadex.lorbelia.utils.PreferenceUtils;
import com.rentadex.lorbelia.widget.CustomScrollView;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class HomeProfileFragment extends TabBadgeFragment implements
		View.OnClickListener, UIEventListener, UserFansFragment.FansHideListener
{

	/**
	 * Receives the UserEngine profile reply; it is registered in onCreate and removed in
	 * onDestroy.
	 */
	protected class UserProfileCallback extends UserCallback.UserCallbackAdapter
	{
		@Override
		public void onGetUserProfileSuccess(InterfaceProto.ResponseItem response)
		{
			super.onGetUserProfileSuccess(response);
			// ResponseHandler splits the reply two ways: a service error, shown as a toast built
			// from its code and description, or a payload passed to onComplete.
			ResponseHandler handler = new ResponseHandler(new ResponseHandler.ResponseListener()
			{
				@Override
				public void onError(ErrProto.APP_ERROR_CODE errorCode, String errorDesc, com.google.protobuf.ByteString exception)
				{
					String errMsg = ErrorMessages.getServiceErrorMessage(activity,
							errorCode.getNumber(), errorDesc);
					ToastBuilder.createWithText(activity, errMsg, Toast.LENGTH_SHORT)
							.show();
				}

				@Override
				public void onComplete(com.google.protobuf.ByteString extension)
				{
					// The profile is stored both in the field and in AccountManager before the
					// refresh calls, since refreshRelation and refreshUserInfo read the field. A
					// payload that fails to parse is only printed, and the screen stays as it was.
					try
					{
						InterfaceProto.GetUserProfileRsp rsp = InterfaceProto.GetUserProfileRsp.parseFrom(extension);
						userProfile = rsp.getProfile();
						AccountManager.getInstance().setProfile(userProfile);
						refreshRelation();
						refreshUserInfo();
					}
					catch (InvalidProtocolBufferException e)
					{
						e.printStackTrace();
					}
				}
			});
			handler.handleResponseItem(response);
		}
		@Override
		public void onGetUserProfileFail(int errorCode)
		{
			super.onGetUserProfileFail(errorCode);
			// Transport failures carry only a code, which is mapped to a network error message.
			String errMsg = ErrorMessages.getNetworkErrorMessage(activity, errorCode);
			ToastBuilder.createWithText(activity, errMsg, Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Issues the profile request; its replies reach profileCallback.
	 */
	protected UserEngine presenter;
	
	
	protected UserProfileCallback profileCallback;
	
	
	/**
	 * Last known profile; refreshUserInfo and refreshPets dereference it whenever loggedIn is
	 * true.
	 */
	protected CommonDataProto.UserProfile userProfile;
	
	
	protected RelativeLayout profileItem;
	
	
	protected RelativeLayout photoItem;
	
	
	protected RelativeLayout orderItem;

	
	protected RelativeLayout moneyItem;
	
	
	protected RelativeLayout couponItem;
	
	
	protected RelativeLayout settingItem;
	
	
	protected RelativeLayout fansLayout;
	
	
	protected RelativeLayout followLayout;
	
	
	protected ImageView avatar;
	
	
	protected TextView nickText;
	
	
	protected TextView sexText;
	
	
	protected TextView idText;
	
	
	protected TextView fansText;
	
	
	protected TextView followText;
	
	
	protected TextView fansCount;
	
	
	protected TextView followCount;
	
	
	/**
	 * In-page unread counter, kept in step with the tab badge.
	 */
	protected TextView unreadBadge; 
	
	
	protected LinearLayout imageList;
	
	
	protected HorizontalScrollView imageScroll;
	
	
	
	protected View secondDivider;
	
	protected View dividerView;
	
	protected TextView loginHint;
	
	protected LinearLayout petsLayout;
	
	protected LinearLayout relationLayout;
	
	protected CustomScrollView scrollView;
	
	/**
	 * Pixel sizes read from dimension resources in onViewCreated and used as the requested image
	 * sizes; they are 0 until then.
	 */
	protected int avatarSize = 0;
	
	protected int petWidth = 0;
	
	protected int petHeight = 0;
	
	
	protected TextView orderNewFlag;
	
	
	protected TextView moneyNewFlag;
	
	
	protected TextView couponNewFlag;
	
	
	/**
	 * Shown for unread rewards only while couponNewFlag is hidden; see refreshCouponPushFlag.
	 */
	protected ImageView couponPushFlag;
	
	
	protected TextView photoText;
	
	
	protected TextView orderText;
	
	
	protected TextView couponText;
	
	
	protected TextView moneyText;
	
	
	/**
	 * Snapshot of AccountManager.isLoggedIn, re-read in onViewCreated and onResume; every refresh
	 * method branches on it.
	 */
	protected boolean loggedIn = false;
	
	
	/**
	 * Set just before leaving for login or another screen, and cleared in onResume.
	 */
	protected boolean loginPending = false;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The callback is added here and removed in onDestroy, so the registration is paired with
		// the fragment's lifetime.
		presenter = new UserEngine();
		
		profileCallback = new UserProfileCallback();
		presenter.addCallback(profileCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The host activity must be a TitleBarActivity or this cast throws. onHiddenChanged
		// repeats the same setup when the tab is shown again.
		TitleBarActivity titlebarActivity = (TitleBarActivity) activity;
		titlebarActivity.setupLeft(false, false, R.string.titlebar_edit_text);
		titlebarActivity.setupRight(false, false, R.string.titlebar_setting_icon);
		titlebarActivity.setupTitle(true, R.string.tab_profile);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		userProfile = AccountManager.getInstance().getProfile();
		loggedIn = AccountManager.getInstance().isLoggedIn();
		avatarSize = getResources().getDimensionPixelSize(R.dimen.pro_top_avatar_wh);
		petWidth = getResources().getDimensionPixelSize(R.dimen.profile_new_pet_width);
		petHeight = getResources().getDimensionPixelSize(R.dimen.profile_new_pet_height);
		// Only initViews sets nickText, so view lookup, listener binding and the first refresh
		// happen once per fragment instance. Later calls only re-read account state and
		// dimensions.
		if (null == nickText)
		{
			initViews();
			bindClickListeners();
			
			refreshRelation();
			refreshNewFlags();
			refreshUserInfo();
		}
		
		
		// A fresh profile is requested on each view creation while logged in, with the user id
		// sent as a decimal string. The cached profile drawn above stays on screen until the reply
		// arrives.
		if (loggedIn)
		{
			presenter.sendUserProfileRequest(userProfile.getUserBaseInfo().getUserId() + "");
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Listeners for events 3007 and 3016 are added here and removed in onPause, so
		// handleUIEvent is registered only while the fragment is resumed.
		BaseApplication.accountManager.addListener(3007, this);
		BaseApplication.accountManager.addListener(3016, this);
		
		// A positive count shows the number on both badges. A zero count with hasFollowedUnread
		// shows a dot on the tab; otherwise the tab badge is hidden. The in-page badge is hidden
		// whenever the count is zero. onHiddenChanged and hide apply the same rule.
		int unreadCount = MessageManager.getInstance().getFollowedUnreadCount();
		if (unreadCount > 0)
		{
			showBadge(unreadCount);
			
			showUnreadBadge(unreadCount);
		}
		else
		{
			if (MessageManager.getInstance().hasFollowedUnread())
			{
				showDot();
			}
			else
			{
				hideBadges();
			}
			hideUnreadBadge();
		}
		
		refreshCouponPushFlag();
		
		// Account state is re-read on every resume, so changes made on screens opened from here
		// show when the user returns.
		this.userProfile = AccountManager.getInstance().getProfile();
		loggedIn = AccountManager.getInstance().isLoggedIn();
		refreshRelation();
		refreshUserInfo();
		loginPending = false;
		refreshCounts();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		BaseApplication.accountManager.removeListener(3007, this);
		BaseApplication.accountManager.removeListener(3016, this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		presenter.removeCallback(profileCallback);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// A host other than HomeTabActivity throws ClassCastException. It is caught, so the
			// fragment still attaches without calling setFlag.
			HomeTabActivity tabActivity = (HomeTabActivity) activity;
			tabActivity.setFlag(this);
		}
		catch (Exception e)
		{
			// host is not a HomeTabActivity
		}
	}

	protected void initViews()
	{
		// Views are looked up through the activity rather than the fragment's root, so these ids
		// must be unique within the activity's hierarchy.
		avatar = (ImageView) activity.findViewById(R.id.user_profile_user_photo);
		nickText = (TextView) activity.findViewById(R.id.user_profile_nick);
		sexText = (TextView) activity.findViewById(R.id.user_profile_sex);
		idText = (TextView) activity.findViewById(R.id.user_profile_id);
		fansText = (TextView) activity.findViewById(R.id.user_item_fans);
		followText = (TextView) activity.findViewById(R.id.user_item_follow);
		fansCount = (TextView) activity.findViewById(R.id.user_item_fans_number);
		followCount = (TextView) activity.findViewById(R.id.user_item_follow_number);
		unreadBadge = (TextView)activity.findViewById(R.id.user_teb_push_new_flag);
		
		profileItem = (RelativeLayout) activity.findViewById(R.id.user_item_user_profile);
		photoItem = (RelativeLayout) activity.findViewById(R.id.user_item_photo);
		orderItem = (RelativeLayout) activity.findViewById(R.id.user_item_order);
		moneyItem = (RelativeLayout) activity.findViewById(R.id.user_item_money);
		couponItem = (RelativeLayout) activity.findViewById(R.id.user_item_coupon);
		settingItem = (RelativeLayout) activity.findViewById(R.id.user_item_setting);
		fansLayout = (RelativeLayout) activity.findViewById(R.id.user_item_fans_layout);
		followLayout = (RelativeLayout) activity.findViewById(R.id.user_item_follow_layout);
		imageList = (LinearLayout) activity.findViewById(R.id.user_image_list);
		relationLayout = (LinearLayout) activity.findViewById(R.id.user_item_relation_layout);
		loginHint = (TextView) activity.findViewById(R.id.user_item_login_hint);
		dividerView = activity.findViewById(R.id.user_item_view);
		petsLayout = (LinearLayout) activity.findViewById(R.id.user_item_pets_layout);
		secondDivider = activity.findViewById(R.id.user_item_view2);
		
		orderNewFlag = (TextView)activity.findViewById(R.id.user_order_new_flag);
		moneyNewFlag = (TextView)activity.findViewById(R.id.user_money_new_flag);
		couponNewFlag = (TextView)activity.findViewById(R.id.user_coupon_new_flag);
		couponPushFlag = (ImageView)activity.findViewById(R.id.user_coupon_push_new_flag);
		
		photoText = (TextView)activity.findViewById(R.id.user_photo_text);
		orderText = (TextView)activity.findViewById(R.id.user_order_text);
		couponText =(TextView)activity.findViewById(R.id.user_coupon_text);
		moneyText = (TextView)activity.findViewById(R.id.user_money_text);
		scrollView = (CustomScrollView)activity.findViewById(R.id.user_scollview);
		imageScroll = (HorizontalScrollView)activity.findViewById(R.id.user_image_scroll);
		// scrollView must be assigned above before this call uses it.
		initScrollImage();
	
	}
	
	protected void initScrollImage(){
		ImageView image=new ImageView(activity);
		// Match-parent width and a fixed height of 100 pixels, not dp.
		image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
		scrollView.setImageView(image);
	}


	protected void bindClickListeners()
	{
		profileItem.setOnClickListener(this);
		photoItem.setOnClickListener(this);
		orderItem.setOnClickListener(this);
		moneyItem.setOnClickListener(this);
		couponItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
	}
	
	
	/**
	 * When logged in, shows the relation counters and hides the login hint; when logged out, does
	 * the reverse.
	 */
	protected void refreshRelation()
	{
		if (loggedIn)
		{
			relationLayout.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
			loginHint.setVisibility(View.GONE);
			// fans的前缀
			fansText.setText(getString(R.string.user_tab_fans));
			// follow的前缀
			followText.setText(getString(R.string.user_tab_follow));
			
			// Counts are refreshed only when logged in. Logged out, the fans label shows the "0"
			// text instead.
			refreshCounts();
			
		}
		else
		{
			relationLayout.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
			loginHint.setVisibility(View.VISIBLE);
			// fans的前缀
			fansText.setText(getString(R.string.user_tab_fans_new, "0"));
			// follow的前缀
			followText.setText(getString(R.string.user_tab_follow));
		}
	}
	
	
	protected void refreshNewFlags()
	{
		// Each key defaults to false, so a "new" flag stays visible until its entry is first
		// clicked and onClick stores true.
		boolean orderDone = PreferenceUtils.getBoolean("key_order", false);
		boolean couponDone = PreferenceUtils.getBoolean("key_coupon", false);
		boolean moneyDone = PreferenceUtils.getBoolean("key_money", false);
		if (!orderDone)
		{
			orderNewFlag.setVisibility(View.VISIBLE);
		}
		else
		{
			orderNewFlag.setVisibility(View.GONE);
		}
		if (!moneyDone)
		{
			moneyNewFlag.setVisibility(View.VISIBLE);
		}
		else
		{
			moneyNewFlag.setVisibility(View.GONE);
		}
		if (!couponDone)
		{
			couponNewFlag.setVisibility(View.VISIBLE);
		}
		else
		{
			couponNewFlag.setVisibility(View.GONE);
		}
	}
	
	/**
	 * fansCount shows AccountManager's level and followCount its point count, each passed through
	 * formatCount.
	 */
	protected void refreshCounts(){
		fansCount.setText(NumberFormatUtils.formatCount(AccountManager.getInstance().getLevel()));
		followCount.setText(NumberFormatUtils.formatCount(AccountManager.getInstance().getPointCount()));
	}
	
	
	/**
	 * When logged in, draws the identity and enables the four entries. When logged out, it swaps
	 * in login prompts, hides the pets row, and disables and greys the four entries, which also
	 * stops their clicks.
	 */
	protected void refreshUserInfo()
	{
		if (loggedIn)
		{
			nickText.setTextColor(getResources().getColor(R.color.colorC3));
			nickText.setText(userProfile.getUserBaseInfo().getNickName());
			idText.setText(getString(R.string.lorbelia_id, userProfile.getUserBaseInfo().getUserId()));
			DisplayUtils.setSexText(activity, userProfile.getUserBaseInfo().getSex(), sexText);
			
			String imgUrl = userProfile.getUserBaseInfo().getHeadImg().getThumbImgurl();
			// An empty thumbnail URL falls back to the sex-specific placeholder. Otherwise
			// ImageLoader fetches a square of avatarSize pixels and gets that same placeholder for
			// both of its drawable arguments.
			if (TextUtils.isEmpty(imgUrl))
			{
				avatar.setImageDrawable(DisplayUtils.getSexPlaceholder(activity, userProfile.getUserBaseInfo().getSex()));
			}
			else
			{
				ImageLoader imageLoader = ImageLoader.load(ImageUrlUtils.getAvatarUrl(imgUrl), avatarSize, avatarSize, DisplayUtils.getSexPlaceholder(activity, userProfile.getUserBaseInfo().getSex()),  DisplayUtils.getSexPlaceholder(activity, userProfile.getUserBaseInfo().getSex()));
				avatar.setImageDrawable(imageLoader);
			}
			
			petsLayout.setVisibility(View.VISIBLE);
			
			secondDivider.setVisibility(View.VISIBLE);
			photoItem.setEnabled(true);
			couponItem.setEnabled(true);
			orderItem.setEnabled(true);
			moneyItem.setEnabled(true);
			
			photoText.setTextColor(getResources().getColor(R.color.colorC3));
			orderText.setTextColor(getResources().getColor(R.color.colorC3));
			couponText.setTextColor(getResources().getColor(R.color.colorC3));
			moneyText.setTextColor(getResources().getColor(R.color.colorC3));
			
			refreshPets();
		}
		else
		{
			nickText.setText(R.string.user_no_login);
			idText.setText(R.string.user_login_hint);
			
			petsLayout.setVisibility(View.GONE);
			
			photoItem.setEnabled(false);
			couponItem.setEnabled(false);
			orderItem.setEnabled(false);
			moneyItem.setEnabled(false);
			
			photoText.setTextColor(getResources().getColor(R.color.colorC8));
			orderText.setTextColor(getResources().getColor(R.color.colorC8));
			couponText.setTextColor(getResources().getColor(R.color.colorC8));
			moneyText.setTextColor(getResources().getColor(R.color.colorC8));
			
			secondDivider.setVisibility(View.GONE);
		}
	}
	
	protected void refreshPets()
	{
		
		// Clearing first lets this run on every refresh without stacking duplicate thumbnails.
		imageList.removeAllViews();
		int maxCount = userProfile.getPetInfoList().size();
		if (!loggedIn)
		{
			
			maxCount = 0;
		}
		// index -1 is the "add pet" entry, hidden once 10 pets exist
		for (int index = -1; index < maxCount; index++)
		{

			View view = LayoutInflater.from(activity).inflate(R.layout.user_pet_photo_item, null);

			ImageView petImage = (ImageView) view.findViewById(R.id.pet_photo_item_image);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) petImage.getLayoutParams();
			// Example: with 3 pets, the add entry gets 15dp on both sides and each pet gets 15dp
			// on the right only. With 10 pets the add entry is skipped, so pet 0 takes the double
			// margin instead.
			if (-1 == index || (0 == index && 10 == maxCount))
			{
				params.setMargins(DisplayUtils.dpToPx(activity, 15), 0,
						DisplayUtils.dpToPx(activity, 15), 0);
			}
			else
			{
				params.setMargins(0, 0, DisplayUtils.dpToPx(activity, 15), 0);
			}
			
			params.width = petWidth;
			params.height = petHeight;
			petImage.setLayoutParams(params);
			petImage.setVisibility(View.VISIBLE);
			
			// The add entry is inflated before this test, and continue skips addView, so the view
			// is dropped. The test is equality, so only exactly 10 pets hide it.
			if (-1 == index)
			{
				if (maxCount == 10)
				{
					continue;
				}
				
				petImage.setImageResource(R.drawable.add_pet_new);
				// Opens the pet editor with no extras.
				petImage.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						loginPending = true;
						Intent intent = new Intent(activity, PetProfileEditActivity.class);
						HomeProfileFragment.this.activity.startActivity(intent);
					}
				});
			}
			else
			{
				// The PetInfo is kept on the view's tag, so the listener reads the pet it was
				// built for rather than the loop index.
				petImage.setTag(userProfile.getPetInfoList().get(index));
				
				petImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						CommonDataProto.PetInfo info = (CommonDataProto.PetInfo) v.getTag();
						Intent intent = new Intent(activity, PetProfileActivity.class);
						
						intent.putExtra("petInfo", info);
						intent.putExtra("userId", userProfile.getUserBaseInfo().getUserId() + "");						
						loginPending = true;
						HomeProfileFragment.this.activity.startActivity(intent);
					}
				});
				
				String headImgUrl = userProfile.getPetInfoList().get(index).getHeadImg().getThumbImgurl();
				// A missing pet head image uses the default drawable; otherwise the image loads at
				// petWidth by petHeight.
				if (TextUtils.isEmpty(headImgUrl))
				{
					petImage.setImageResource(R.drawable.ic_pet_default);
				}
				else
				{
					ImageLoader imageLoader =ImageLoader.load(ImageUrlUtils.getPetUrl(headImgUrl),petWidth, petHeight, DisplayUtils.getPetPlaceholder(activity), DisplayUtils.getPetPlaceholder(activity));
					petImage.setImageDrawable(imageLoader);
				}
			}
			
			imageList.addView(view);
		}
		// With no pets, a placeholder item without text follows the add entry.
		if (userProfile.getPetInfoList().size() == 0)
		{
			View view = LayoutInflater.from(activity).inflate(R.layout.user_pet_photo_item_no_text, null);
			imageList.addView(view);
		}
	}
	
	@Override
	public int getTabIndex()
	{
		return 4;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_home_profile_new;
	}

	@Override
	public String getLogTag()
	{
		return "HomeProfileFragmentNew";
	}

	@Override
	public void onClick(View view)
	{
		// Entries that need an account send logged-out users to login instead.
		switch (view.getId())
		{
			case R.id.user_item_user_profile:
				if (loggedIn)
				{
					loginPending = true;
					Intent intent = new Intent(activity, UserInfoEditActivity.class);
					activity.startActivity(intent);
				}
				else
				{
					loginPending = true;
					JumpUtil.openLogin(activity);
				}
				break;
			// An incomplete profile opens the profile editor. Otherwise the head image alone opens
			// in the gallery at index 0, with the avatar's on-screen bounds.
			case R.id.user_profile_user_photo:
				if (loggedIn)
				{
					if (!AccountManager.getInstance().isProfileComplete())
					{
						loginPending = true;
						JumpUtil.openUserProfileEdit(activity);
					}
					else
					{
						List<CommonDataProto.ImgInfo> imgList = new ArrayList<CommonDataProto.ImgInfo>();
						imgList.add(userProfile.getUserBaseInfo().getHeadImg());
						Rect rect = RectUtils.getViewBounds(avatar);
						JumpUtil.openGalleryWithImages(activity, imgList, 0, rect);
					}
				}
				else
				{
					loginPending = true;
					JumpUtil.openLogin(activity);
				}
				break;
			case R.id.user_item_follow_layout:
				if(loggedIn){
					Intent intent = new Intent(activity, RelationActivity.class);
					// key_isfans picks the list RelationActivity shows: false here, true for the
					// fans entry.
					intent.putExtra("key_isfans", false);
					startActivity(intent);
				}else{
					
					loginPending = true;
					JumpUtil.openLogin(activity);
					
				}
				
				break;
			case R.id.user_item_fans_layout:
				if(loggedIn){
					Intent intent = new Intent(activity, RelationActivity.class);
					intent.putExtra("key_isfans", true);
					startActivity(intent);
				}else{
					loginPending = true;
					JumpUtil.openLogin(activity);
				}
				break;
			case R.id.user_item_photo:
				if(loggedIn){
					Intent intent = new Intent(activity,PhotoActivity.class);
					startActivity(intent);
				}else{
					
					loginPending = true;
					JumpUtil.openLogin(activity);
				}
				break;
			// No login check here: refreshUserInfo disables this entry and the order and coupon
			// entries when logged out, and a disabled view does not deliver clicks.
			case R.id.user_item_money:
				JumpUtil.openBrowser(activity,AppConfig.getMemberUrl());
				// The flag is stored before refreshNewFlags, so the "new" marker hides at once.
				PreferenceUtils.putBoolean("key_money", true);
				
				refreshNewFlags();
				break;
			case R.id.user_item_order:
				JumpUtil.openBrowser(activity,AppConfig.getMyOrderUrl());
				PreferenceUtils.putBoolean("key_order", true);
				refreshNewFlags();
				break;
			case R.id.user_item_coupon:
				JumpUtil.openBrowser(activity,AppConfig.getCouponUrl());
				PreferenceUtils.putBoolean("key_coupon", true);
				refreshNewFlags();
				
				// The reward unread state is cleared and the push flag hidden directly, without
				// going through refreshCouponPushFlag.
				MessageManager.getInstance().clearRewardUnread();
				couponPushFlag.setVisibility(View.GONE);
				break;
			case R.id.user_item_setting:
				// Settings opens whether or not the user is logged in.
				startActivity(new Intent(activity,SettingActivity.class));
				break;
		}
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		TitleBarActivity titlebarActivity = (TitleBarActivity) activity;
		// Only showing the tab resets the title bar and badges; hiding it changes nothing here.
		if (!hidden)
		{
			titlebarActivity.setupLeft(false, false, R.string.titlebar_edit_text);
			titlebarActivity.setupRight(false, false, R.string.titlebar_setting_icon);
			titlebarActivity.setupTitle(true, R.string.tab_profile);
			
			int unreadCount = MessageManager.getInstance().getFollowedUnreadCount();
			if (unreadCount > 0)
			{
				showBadge(unreadCount);
				
				showUnreadBadge(unreadCount);
			}
			else
			{
				if (MessageManager.getInstance().hasFollowedUnread())
				{
					showDot();
				}
				else
				{
					hideBadges();
				}
				hideUnreadBadge();
			}
		}
	}

	@Override
	public void hide()
	{
		// Applies the same badge rule as onResume.
		int unreadCount = MessageManager.getInstance().getFollowedUnreadCount();
		if (unreadCount > 0)
		{
			showBadge(unreadCount);
			
			showUnreadBadge(unreadCount);
		}
		else
		{
			if (MessageManager.getInstance().hasFollowedUnread())
			{
				showDot();
			}
			else
			{
				hideBadges();
			}
			hideUnreadBadge();
		}
	}
	
	
	@Override
	public void handleUIEvent(Message message)
	{
		switch (message.what)
		{
			// Unlike onResume, a zero count here hides the tab badge without checking
			// hasFollowedUnread for a dot.
			case 3007:
			{
				int unreadCount = MessageManager.getInstance().getFollowedUnreadCount();
				if (unreadCount > 0)
				{
					showBadge(unreadCount);
					
					showUnreadBadge(unreadCount);
				}
				else
				{
					hideBadges();
					
					hideUnreadBadge();
				}
				break;
			}
			case 3016:
			{
				refreshCouponPushFlag();
				break;
			}
		}
	}
	
	private void refreshCouponPushFlag() {
		// Example: with an unread reward and key_coupon still false, couponNewFlag is visible, so
		// the push flag stays hidden. Once the coupon entry is clicked, the new flag hides and a
		// later unread reward shows the push flag.
		if ((MessageManager.getInstance().hasRewardUnread()) && couponNewFlag != null)
		{
			if (couponNewFlag.getVisibility() == View.VISIBLE)
			{
				couponPushFlag.setVisibility(View.GONE);
			}
			else
			{
				couponPushFlag.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			couponPushFlag.setVisibility(View.GONE);
		}
	}
	
	
	protected void showUnreadBadge(int unreadCount) {
		unreadBadge.setVisibility(View.VISIBLE);
		// Counts above 99 are capped: 150 shows "99+", while 42 shows "42".
		String badgeCount = unreadCount + "";
		if (unreadCount > 99)
		{
			  badgeCount = "99+";
		}
		unreadBadge.setText(badgeCount);
	} 
	
	 protected void hideUnreadBadge()
	    {
		 unreadBadge.setVisibility(View.GONE);
	    }
	
	
}
