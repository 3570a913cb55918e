/*
 * Shows door orders in a ViewPager with a tab strip. onCreate sets up the title bar, binds the
 * views and builds a one-page pager holding a DoorOrderListFragment created without arguments.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.fragment.DoorOrderListFragment;
import com.rentadex.lorbelia.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 上门订单
 * <p/>
 */
public class DoorOrderActivity extends TitleBarActivity {

    public static final String is_done = "IS_DONE";
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private DoorOrderPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_order);

        setupTitleBar();

        bindViews();
        setupListeners();
        setupPager();
    }


    /**
     * 标题栏
     */
    private void setupTitleBar() {
        setupTitle(true, R.string.user_order_text);
        setupLeft(false, true, 0);

    }

    private void bindViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.door_order_tab);
        viewPager = (ViewPager) findViewById(R.id.door_order_vp);
    }

    private void setupListeners() {

    }

    private void setupPager() {
        fragments = new ArrayList<Fragment>();

        // The cast types the null argument as a Bundle for newInstance.
        fragments.add(DoorOrderListFragment.newInstance((Bundle) null));
        pagerAdapter = new DoorOrderPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

    }

    class DoorOrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds one title for the single page. getPageTitle reads it by position, so any added
         * fragment also needs a title here.
         */
        protected String[] titles = {"已完成"};
        ArrayList<Fragment> fragments;

        public DoorOrderPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return (fragments != null && fragments.size() > 0) ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
