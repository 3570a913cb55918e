/*
 * Shows a two-page pager with a follow page (0) and a fans page (1). Each page has a label tab and
 * an underline image. Tapping either view of a tab moves the pager, and every page selection calls
 * setTab, which disables the views of the selected tab and enables the other tab's views. The
 * labels are reset on creation and on each resume.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.FriendPagerAdapter;

public class FriendActivity extends TitleBarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private TextView followTab, fansTab;
    private ImageView followLine, fansLine;
    private FriendPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        setupTitleBar();
        initViews();
        bindListeners();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCount();
    }

    /**
     * Init title bar.
     */
    private void setupTitleBar() {
        setupLeft(false, true, 0);
        setupRight(false, false, 0);
        setupTitle(true, R.string.tab_friend);
    }

    /**
     * Init ui views.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.user_viewpager);
        // A limit of 1 keeps the neighbouring page alive, so with two pages both pages stay
        // created.
        viewPager.setOffscreenPageLimit(1);
        followTab = (TextView) findViewById(R.id.user_tab_item_follow);
        fansTab = (TextView) findViewById(R.id.user_tab_item_fans);
        followLine = (ImageView) findViewById(R.id.user_tab_item_line_follow);
        fansLine = (ImageView) findViewById(R.id.user_tab_item_line_fans);
    }

    private void bindListeners() {
        viewPager.setOnPageChangeListener(this);
        followTab.setOnClickListener(this);
        fansTab.setOnClickListener(this);
        followLine.setOnClickListener(this);
        fansLine.setOnClickListener(this);
    }

    /**
     * Init view pager and adapter.
     */
    private void initAdapter() {
        // The adapter already set on the pager is reused, if there is one; otherwise a new one is
        // built from the support fragment manager.
        refreshCount();
        if (viewPager.getAdapter() != null) {
            pagerAdapter = (FriendPagerAdapter) viewPager.getAdapter();
        } else {
            pagerAdapter = new FriendPagerAdapter(getSupportFragmentManager(), this, true);
        }
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Refresh the follow/fans tab labels.
     */
    public void refreshCount() {
        followTab.setText(getString(R.string.user_tab_follow));
        fansTab.setText(getString(R.string.user_tab_fans));
    }

    /**
     * Set which tab is selected.
     *
     * @param position Which tab selected.
     */
    public void setTab(int position) {
        // The selected tab is shown by disabling its label and line. A position other than 0 or 1
        // changes nothing. setTab is not called during onCreate, so until the first page selection
        // the tab states come from the layout.
        switch (position) {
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
        }
    }

    // -----
    // - [UI]
    // -----

    @Override
    public void onClick(View v) {
        // The label and the underline of a tab both lead to the same page.
        switch (v.getId()) {
            case R.id.user_tab_item_follow:
            case R.id.user_tab_item_line_follow:
                viewPager.setCurrentItem(0);
                break;
            case R.id.user_tab_item_fans:
            case R.id.user_tab_item_line_fans:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    // -----
    // - [Page listener]
    // -----

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        setTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
