/*
 * Shows a four-page intro in a ViewPager, with a row of dots marking the current page, then leaves
 * for the home screen or the login screen. Page selection updates currentPage and the dots,
 * scroll-state changes update scrollState, and onPageScrolled uses both to detect a drag past the
 * last page. That drag and the start button on the last page both call enterApp, which picks the
 * next activity by login state and finishes this one.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.GuidePagerAdapter;
import com.rentadex.lorbelia.app.AccountManager;

import java.util.ArrayList;

public class UserGuideActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager guidePager;
    private ImageView pageDot0;
    private ImageView pageDot1;
    private ImageView pageDot2;
    private ImageView pageDot3;
    private ImageView startButton;

    /**
     * scrollState is the last state from onPageScrollStateChanged and currentPage the last
     * position from onPageSelected; onPageScrolled checks both.
     */
    private int scrollState;
    private int currentPage;
    /**
     * The four inflated pages in order; the adapter is built from this list, and its size marks
     * which page is last.
     */
    final ArrayList<View> guidePages = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // The page listener is attached before the adapter is set.
        initViews();
        setupPager();
        initGuidePages();
    }

    private void initViews() {
        guidePager = (ViewPager) findViewById(R.id.guide_vp_whatsnew);
        pageDot0 = (ImageView) findViewById(R.id.page0);
        pageDot1 = (ImageView) findViewById(R.id.page1);
        pageDot2 = (ImageView) findViewById(R.id.page2);
        pageDot3 = (ImageView) findViewById(R.id.page3);
    }

    private void setupPager() {
        guidePager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initGuidePages() {
        LayoutInflater mLi = LayoutInflater.from(this);
        View gallery0 = mLi.inflate(R.layout.whats_news_gallery0, null);
        View gallery1 = mLi.inflate(R.layout.whats_news_gallery1, null);
        View gallery2 = mLi.inflate(R.layout.whats_news_gallery2, null);
        View gallery3 = mLi.inflate(R.layout.whats_news_gallery3, null);
        // Only the last page carries the start button.
        startButton = (ImageView) gallery3.findViewById(R.id.guide_go);
        startButton.setOnClickListener(this);
        guidePages.add(gallery0);
        guidePages.add(gallery1);
        guidePages.add(gallery2);
        guidePages.add(gallery3);
        GuidePagerAdapter adapter = new GuidePagerAdapter(guidePages);
        guidePager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the page views held by this list when the activity is destroyed.
        if (guidePages != null)
            guidePages.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_go:
                enterApp();
                break;
            default:
                break;
        }
    }

    /**
     * Set on the first call, so enterApp starts one activity even though onPageScrolled may report
     * the overscroll drag many times.
     */
    boolean launched = false;

    //由于导航页面划过最后一页逻辑上和按钮点击同一个逻辑，所以这里统一
    private void enterApp() {
        if (!launched) {
            launched = true;
            Intent intent = new Intent();
            // Logged-in users go to HomeTabActivity; everyone else goes to LoginActivity with
            // "key_login" set to "1".
            if (AccountManager.getInstance().isLoggedIn()) {
                intent.setClass(this, HomeTabActivity.class);
            } else {
                intent.setClass(this, LoginActivity.class);
                intent.putExtra("key_login", "1");
            }
            startActivity(intent);
            // Finishing removes the guide from the back stack, so back from the next screen does
            // not return here.
            finish();
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            switch (position) {
                case 0:
                    pageDot0.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_selected));
                    pageDot1.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    pageDot2.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    pageDot3.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    break;
                case 1:
                    pageDot1.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_selected));
                    pageDot0.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    pageDot2.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    pageDot3.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    break;
                case 2:
                    pageDot2.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_selected));
                    pageDot1.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    pageDot0.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    pageDot3.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    break;
                case 3:
                    pageDot3.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_selected));
                    pageDot1.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    pageDot0.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    pageDot2.setImageDrawable(getResources().getDrawable(R.drawable.moon_page_unselected));
                    break;

                default:
                    break;
            }
        }

        /**
         * On the last page the pager cannot move further, so a drag there keeps the offset at 0
         * pixels; seeing that while scrollState is dragging means the user is swiping past the
         * end. Example: with four pages, currentPage 3, offset 0 and state 1 trigger enterApp.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (currentPage == guidePages.size() - 1 && positionOffsetPixels == 0 && scrollState == 1 /* ViewPager#SCROLL_STATE_DRAGGING */) {
                enterApp();
            }
        }

        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

    }

}
