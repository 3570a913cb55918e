package com.rentadex.lorbelia.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.fragment.HomeCommunityFragment;
import com.rentadex.lorbelia.fragment.HomeMessageFragment;
import com.rentadex.lorbelia.fragment.HomeProfileFragment;
import com.rentadex.lorbelia.fragment.HomePublishFragment;
import com.rentadex.lorbelia.fragment.HomeServiceFragment;
import com.rentadex.lorbelia.fragment.UserFansFragment;
import com.rentadex.lorbelia.fragment.UserFansFragment.FansHideListener;
import com.rentadex.lorbelia.message.UIEventListener;
import com.rentadex.lorbelia.utils.DialogUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.PreferenceUtils;
import com.rentadex.lorbelia.widget.HomeTipsBanner;
import com.rentadex.lorbelia.widget.NewCustomTabHost;

import java.util.HashMap;

/**
 * Bottom bar with five slots. Slot 2 is a publish button that opens and closes an overlay fragment
 * instead of switching tabs. The message and profile tabs can be gated on login and on a complete
 * profile.
 */
public class HomeTabActivity extends BaseTabActivity implements android.view.View.OnClickListener, UIEventListener, UserFansFragment.FansHideListener {

    public static final int REQUEST_CODE = 291;
    private TextView addTabButton;
    private android.view.View tabItems[] = null;
    private TextView tipsText;
    private HomeTipsBanner tipsBanner;
    private boolean isResumed;
    public static final int TAB_IDX_MESSAGE = 3;
    public static final int TAB_IDX_PROFILE = 4;
    public static final int TAB_IDX_PUBLISH = 2;
    public static final String KEY_TAB_IDX = "tab_idx";
    public static final int TAB_IDX_SERVICE = 0;
    public static final int TAB_IDX_STORY = 1;
    private int lastTabIdx;
    private FansHideListener flagListener;

    public HomeTabActivity() {
        lastTabIdx = 0;
    }

    @Override
    protected void onCreate(android.os.Bundle bundle)
    {
        super.onCreate(bundle);
        super.setContentView(R.layout.activity_home_tab);
        // Both maps must exist before createTabItems, because createTabView fills them.
        dotFlagViews = new HashMap();
        newFlagViews = new HashMap();
        createTabItems();
        // tabItems[2] is the publish button: its tab opens the overlay instead of switching, and
        // the button itself toggles the overlay.
        addTab(HomeServiceFragment.class, tabItems[TAB_IDX_SERVICE]);
        addTab(HomeCommunityFragment.class, tabItems[TAB_IDX_STORY]);
        addTab(HomePublishFragment.class, tabItems[TAB_IDX_PUBLISH]);
        addTabButton = (TextView)tabItems[TAB_IDX_PUBLISH].findViewById(R.id.tab_nearby_tv_icon_content);
        addTabButton.setOnClickListener(this);
        addTab(HomeMessageFragment.class, tabItems[TAB_IDX_MESSAGE]);
        addTab(HomeProfileFragment.class, tabItems[TAB_IDX_PROFILE]);
        tipsBanner = (HomeTipsBanner)findViewById(R.id.home_tips_banner);
        // The banner starts hidden until showTopTips makes it visible.
        tipsBanner.setVisibility(View.GONE);
        tipsText = (TextView)tipsBanner.findViewById(R.id.tips_text);
        handleIntent(getIntent());
        // The rating dialog is shown at most once, and not on the first launch
        if (!PreferenceUtils.getBoolean("key_grade", true) && !PreferenceUtils.getBoolean("key_is_grade", false)) {
            DialogUtils.createDialogWithButtonIds(this, getString(R.string.grade_content), getString(R.string.grade_title), R.string.grade_cancel, R.string.grade_ok, new DialogDismissListener(this), new MarketRedirectListener(this)).show();
            // This is recorded as soon as the dialog is shown, whichever button is later pressed.
            PreferenceUtils.putBoolean("key_is_grade", true);
        } else {
            // The first launch lands here and clears key_grade, so the dialog can appear from the
            // next launch on.
            PreferenceUtils.putBoolean("key_grade", false);
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * A publish request selects the story tab and ignores any tab index in the same intent.
     */
    private void handleIntent(android.content.Intent intent) {
        if (intent.getBooleanExtra("key_publish", false)) {
            tabHost.setCurrentTab(TAB_IDX_STORY);
        }
        else {
            int tabIdx = intent.getIntExtra(KEY_TAB_IDX, -1);
            // A missing or out-of-range index (outside 0..4) leaves the current tab unchanged.
            if (tabIdx != -1 && tabIdx >= TAB_IDX_SERVICE && tabIdx <= TAB_IDX_PROFILE) {
                tabHost.setCurrentTab(tabIdx);
                // The extra is removed from the activity's launch intent, which in onNewIntent is
                // not the intent passed in. This stops the same index from being applied again
                // when the launch intent is read later.
                super.getIntent().removeExtra(KEY_TAB_IDX);
            }
        }
    }

    /**
     * The second flag wins. (true, true) and (false, true) show the pet tip, (true, false) shows
     * the sign tip, and (false, false) hides the banner.
     */
    public void showTopTips(boolean flag, boolean flag1)
    {
        boolean isShow = flag || flag1;
        if (isShow) {
            if (!flag1) {
                tipsBanner.setSig(true);
                tipsText.setText(R.string.user_sign_not_com_tip);
                tipsBanner.setVisibility(View.VISIBLE);
            }
            else {
                tipsBanner.setSig(false);
                tipsText.setText(R.string.user_pet_not_com_tip);
                tipsBanner.setVisibility(View.VISIBLE);
            }
        }
        else {
            tipsBanner.setVisibility(View.GONE);
        }
    }

    public android.view.View[] getTabItems()
    {
        return tabItems;
    }

    /**
     * Returns true when the switch is consumed here. An unknown tag returns false.
     */
    @Override
    public boolean processTabChange(String tag)
    {
        boolean intercepted;
        if (tabHost.getTabInfo(tag) == null) {
            intercepted = false;
        }
        else {
            FragmentTransaction transaction = null;
            if (!tag.equals(HomePublishFragment.class.getName())) {
                // isResumed stays false until the first onResume, so tabs selected during onCreate
                // skip both gates.
                if (isResumed && !AccountManager.getInstance().isLoggedIn() && isLikeTab(tag)) {
                    JumpUtil.openLogin(this);
                    // Saves the tab that was showing before the blocked switch, so
                    // onActivityResult can return to it.
                    lastTabIdx = getCurrentTab();
                    return true;
                }
                if (isResumed && AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().isProfileComplete() && isLockedTab(tag)) {
                    JumpUtil.openLikeList(this);
                    lastTabIdx = getCurrentTab();
                    return true;
                }

                // Any open publish overlay is hidden before a real tab is shown.
                NewCustomTabHost.TabInfo publishTab = tabHost.getTabInfo(HomePublishFragment.class.getName());
                if (publishTab != null && publishTab.fragment != null) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction = transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    transaction = transaction.hide(publishTab.fragment);
                }
                intercepted = false;
            } else {
                transaction = onAddTabClick();
                // The publish tag only toggles the overlay and never becomes the current tab.
                intercepted = true;
            }
            // A transaction with no operations is not committed.
            if (transaction != null && !transaction.isEmpty()) {
                transaction.commit();
            }
        }

        return intercepted;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        isResumed = true;
        // Flags are refreshed here because events that arrive while paused are not delivered to
        // this listener.
        refreshFlags();
        // Each code registered here must also be removed in onPause and handled in handleUIEvent.
        BaseApplication.accountManager.addListener(3005, this);
        BaseApplication.accountManager.addListener(3006, this);
        BaseApplication.accountManager.addListener(3004, this);
        BaseApplication.accountManager.addListener(3007, this);
        BaseApplication.accountManager.addListener(3003, this);
        BaseApplication.accountManager.addListener(3009, this);
        BaseApplication.accountManager.addListener(3012, this);
        BaseApplication.accountManager.addListener(3014, this);
        BaseApplication.accountManager.addListener(3016, this);
        BaseFragment fragment = getCurrentFragment();
        // The current fragment is notified 500 ms after resume.
        if (fragment != null)
            AppHandler.getHandler().postDelayed(new HiddenChangedRunnable(this, fragment), 500L);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        BaseApplication.accountManager.removeListener(3005, this);
        BaseApplication.accountManager.removeListener(3006, this);
        BaseApplication.accountManager.removeListener(3004, this);
        BaseApplication.accountManager.removeListener(3007, this);
        BaseApplication.accountManager.removeListener(3003, this);
        BaseApplication.accountManager.removeListener(3009, this);
        BaseApplication.accountManager.removeListener(3012, this);
        BaseApplication.accountManager.removeListener(3014, this);
        BaseApplication.accountManager.removeListener(3016, this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ImageLoader.release();
    }

    private void refreshFlags()
    {
        refreshStoryFlag();
        refreshProfileFlag();
        loadUnreadCount();
    }

    @Override
    public void onBackPressed()
    {
        Fragment fragment = tabHost.findFragment(HomePublishFragment.class.getName());
        // Back closes a visible publish overlay first.
        if (fragment != null && fragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction = transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction = transaction.hide(fragment);
            transaction.commit();
            animateAddButton(false);
        }
        else {
            try {
                // Otherwise the task goes to the background instead of the activity finishing. Any
                // exception is swallowed.
                moveTaskToBack(true);
            }
            catch (Throwable e) {}
        }
    }

    private void createTabItems()
    {
        tabItems = new android.view.View[5];
        tabItems[TAB_IDX_SERVICE] = createTabView(TAB_IDX_SERVICE, R.drawable.tab_item_nearby_selector, R.layout.tab_item_normal);
        tabItems[TAB_IDX_STORY] = createTabView(TAB_IDX_STORY, R.drawable.tab_item_story_selector, R.layout.tab_item_normal);
        tabItems[TAB_IDX_PUBLISH] = createTabView(TAB_IDX_PUBLISH, R.drawable.tab_item_normal_selector, R.layout.tab_item_add);
        tabItems[TAB_IDX_MESSAGE] = createTabView(TAB_IDX_MESSAGE, R.drawable.tab_item_msg_selector, R.layout.tab_item_normal);
        tabItems[TAB_IDX_PROFILE] = createTabView(TAB_IDX_PROFILE, R.drawable.tab_item_profile_selector, R.layout.tab_item_normal);
    }

    private android.view.View createTabView(int idx, int iconId, int layoutId)
    {
        android.view.View view = super.getLayoutInflater().inflate(layoutId, null);
        android.widget.ImageView image = (android.widget.ImageView)view.findViewById(R.id.tab_item_image);
        // A layout with no tab_item_image adds no entry to the flag maps for that slot.
        if (image != null) {
            image.setBackgroundResource(iconId);
            android.view.View flag = view.findViewById(R.id.push_dot_flag);
            android.widget.TextView newFlag = (android.widget.TextView)view.findViewById(R.id.push_new_flag);
            dotFlagViews.put(Integer.valueOf(idx), flag);
            newFlagViews.put(Integer.valueOf(idx), newFlag);
        }
        return view;
    }

    private boolean isLikeTab(String tag)
    {
        return HomeMessageFragment.class.getName().equals(tag);
    }

    private boolean isLockedTab(String tag)
    {
        return HomeProfileFragment.class.getName().equals(tag) || HomeMessageFragment.class.getName().equals(tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
    {
        // Either code alone is enough. The tab saved in processTabChange is restored only if the
        // user is now logged in.
        if ((resultCode == LoginActivity.RESULT_CODE || requestCode == 837) && AccountManager.getInstance().isLoggedIn())
            tabHost.setCurrentTab(lastTabIdx);
    }

    @Override
    public void handleUIEvent(android.os.Message me)
    {
        // Each code registered in onResume triggers one refresh. Any other code is ignored.
        switch (me.what) {
        	case 3006:
        		refreshStoryFlag();
        	break;
        	case 3007:
        	case 3016:
        		refreshProfileFlag();
        	break;
        	case 3003:
        	case 3004:
        	case 3005:
        	case 3009:
        	case 3012:
        	case 3014:
        		loadUnreadCount();
        	break;
        	default:
        	break;	
		} 
    }

    private void loadUnreadCount() {
        AppHandler.execute(new FetchAndPostRunnable(this));
    }
    

    void refreshProfileFlag()
    {
        int followUnread = MessageManager.getInstance().getFollowedUnreadCount();
        // A positive count is shown as a number. A zero count with unread follows shows a dot, and
        // otherwise the flag is hidden.
        if (followUnread > 0)
            showNewFlag(TAB_IDX_PROFILE, followUnread);
        else
        if (MessageManager.getInstance().hasFollowedUnread())
            showDotFlag(TAB_IDX_PROFILE);
        else
            hideAllFlag(TAB_IDX_PROFILE);
    }

    void refreshStoryFlag()
    {
        if (MessageManager.getInstance().hasStoryUnread())
            showDotFlag(TAB_IDX_STORY);
        else
            hideAllFlag(TAB_IDX_STORY);
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tab_nearby_tv_icon_content) {
			FragmentTransaction transaction = onAddTabClick();
			if (transaction != null) {
				transaction.commit();
			}
		}
	}
	

    /**
     * Returns null when no publish tab is registered. Otherwise it returns an uncommitted
     * transaction, which the caller must commit.
     */
    public FragmentTransaction onAddTabClick()
    {
        FragmentTransaction transaction = null;
        NewCustomTabHost.TabInfo tabInfo = tabHost.getTabInfo(HomePublishFragment.class.getName());
        if (tabInfo == null) {
        } else {
        	transaction = super.getSupportFragmentManager().beginTransaction();
            transaction = transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The first use creates the fragment, and later clicks attach, show or hide it.
            // Clicking while it is visible closes it.
            if (tabInfo.fragment == null) {
                tabInfo.fragment = Fragment.instantiate(this, tabInfo.fragmentClass.getName(), tabInfo.args);
                // The fragment goes into publish_container rather than the tab content and is
                // tagged so that findFragment can locate it.
                transaction.add(R.id.publish_container, tabInfo.fragment, tabInfo.tag);
                animateAddButton(true);
            } else if (tabInfo.fragment.isDetached()) {
                // Re-attaching does not rotate the button.
                transaction.attach(tabInfo.fragment);
            } else if (tabInfo.fragment.isHidden()) {
                transaction.show(tabInfo.fragment);
                animateAddButton(true);
            } else {
                transaction = transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                transaction = transaction.hide(tabInfo.fragment);
                animateAddButton(false);
            }
        }
        return transaction;
    }

    private void animateAddButton(boolean plus)
    {
        android.view.animation.Animation rotate;
        if (plus) {
            rotate = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.tab_add_rotate_show);
            // fillAfter keeps the button in its rotated position after opening. The dismiss
            // animation lets it return.
            rotate.setFillAfter(true);
        } else {
            rotate = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.tab_add_rotate_dismiss);
            rotate.setFillAfter(false);
        }
        addTabButton.startAnimation(rotate);
    }


	@Override
	public void hide() {
		// Does nothing until a listener is set through setFlag.
		if (this.flagListener != null) {
			flagListener.hide();
		}
	}
	
	public void setFlag(FansHideListener flagListener) {
		this.flagListener = flagListener;
	}


}
