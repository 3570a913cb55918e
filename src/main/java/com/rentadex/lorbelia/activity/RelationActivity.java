package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.FriendPagerAdapter;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.fragment.UserFansFragment;
import com.rentadex.lorbelia.message.UIEventListener;

/**
 * Two-tab screen where page 0 is the follow list and page 1 is the fans list. Pager swipes and tab
 * clicks each update the other, so the tab state and the page stay in sync.
 */
public class RelationActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, UIEventListener, UserFansFragment.FansHideListener {
    public final static String KEY_ISFANS = "key_isfans";
    private ViewPager viewPager;
    private FriendPagerAdapter pagerAdapter;
    private TextView followTab;
    private TextView fansTab;
    private ImageView followLine;
    private ImageView fansLine;
    private TextView pushNewFlag;
    private TextView backButton;

    private boolean isFans = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_relation);
        // If the extra is missing, the screen opens on the follow tab.
        isFans = getIntent().getBooleanExtra(KEY_ISFANS, false);
        initViews();
        bindListeners();
        setupPager();
        // setTab is called directly because selecting page 0 when it is already current fires no
        // onPageSelected, so the tabs would otherwise be left unset.
        if (!isFans) {
            setTab(0);
            viewPager.setCurrentItem(0);
        } else {
            setTab(1);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause. Events sent while paused are
        // missed, so the count is read again just below.
        BaseApplication.accountManager.addListener(3007, this);
        // update push tab UI
        int followedCount = MessageManager.getInstance().getFollowedUnreadCount();
        if (followedCount > 0) {
            showUnreadCount(followedCount);
        } else {
            hideUnreadCount();
        }
        refreshCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseApplication.accountManager.removeListener(3007, this);
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.title_bar_btn_back);
        viewPager = (ViewPager) findViewById(R.id.user_viewpager);
        // With only two pages, a limit of 1 keeps both fragments alive at once.
        viewPager.setOffscreenPageLimit(1);
        followTab = (TextView) findViewById(R.id.user_tab_item_follow);
        fansTab = (TextView) findViewById(R.id.user_tab_item_fans);
        followLine = (ImageView) findViewById(R.id.user_tab_item_line_follow);
        fansLine = (ImageView) findViewById(R.id.user_tab_item_line_fans);
        pushNewFlag = (TextView) findViewById(R.id.user_teb_push_new_flag);
    }

    private void bindListeners() {
        viewPager.setOnPageChangeListener(this);
        followTab.setOnClickListener(this);
        fansTab.setOnClickListener(this);
        followLine.setOnClickListener(this);
        fansLine.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void setupPager() {
        refreshCount();
        // Reuses an adapter already attached to the pager. Otherwise a new adapter is built with
        // this activity as context.
        if (viewPager.getAdapter() != null) {
            pagerAdapter = (FriendPagerAdapter) viewPager.getAdapter();
        } else {
            pagerAdapter = new FriendPagerAdapter(getSupportFragmentManager(), this, false);
        }
        viewPager.setAdapter(pagerAdapter);
    }

    public void refreshCount() {
        followTab.setText(getString(R.string.user_tab_follow));
        fansTab.setText(getString(R.string.user_tab_fans));
    }

    /**
     * A disabled tab and line mark the selected page. Only positions 0 and 1 change anything; any
     * other value leaves both tabs as they were.
     */
    public void setTab(int pos) {
        switch (pos) {
            case 0:
                followTab.setEnabled(false);
                followLine.setEnabled(false);
                fansTab.setEnabled(true);
                fansLine.setEnabled(true);
                break;
            case 1:
                followTab.setEnabled(true);
                followLine.setEnabled(true);
                fansTab.setEnabled(false);
                fansLine.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_tab_item_follow:
            case R.id.user_tab_item_line_follow:
                // Only the pager is moved here; the tab state then follows through onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.user_tab_item_fans:
            case R.id.user_tab_item_line_fans:
                viewPager.setCurrentItem(1);
                break;
            case R.id.title_bar_btn_back:
                finish();
                break;
        }
    }

    private void showUnreadCount(int unreadCount) {
        pushNewFlag.setVisibility(View.VISIBLE);
        // For example, 5 shows "5", while 100 or more shows "99+".
        String unreadText = unreadCount + "";
        if (unreadCount > 99) {
            unreadText = "99+";
        }
        pushNewFlag.setText(unreadText);
    }

    private void hideUnreadCount() {
        pushNewFlag.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        // update push tab UI
        int followedCount = MessageManager.getInstance().getFollowedUnreadCount();
        if (followedCount > 0) {
            showUnreadCount(followedCount);
        } else {
            hideUnreadCount();
        }
    }

    @Override
    public void handleUIEvent(Message msg) {
        // Only event 3007 is handled. It refreshes the badge the same way as onResume.
        switch (msg.what) {
            case 3007:
                int followedCount = MessageManager.getInstance().getFollowedUnreadCount();
                if (followedCount > 0) {
                    showUnreadCount(followedCount);
                } else {
                    hideUnreadCount();
                }
                break;
        }
    }


}
