/*
 * Lets the user redeem a coupon code and browse coupons in three tabs. onCreate registers a
 * CouponCallback on a CheckReportManager, binds the views, and sets up a ViewPager of three
 * CouponListFragment pages linked to a tab strip. Tapping the button sends the trimmed code
 * through exchangeCoupon. The callback parses the response and, on success, returns RESULT_OK and
 * closes the screen. The listener is removed in onDestroy.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.fragment.CouponListFragment;
import com.rentadex.lorbelia.data.CheckReportManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.data.CheckReportService;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.widget.PagerSlidingTabStrip;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.ArrayList;

/**
 * 我的优惠券
 * <p/>
 */
public class CouponActivity extends TitleBarActivity implements View.OnClickListener, PagerSlidingTabStrip.OnTabClickListener {

    private PagerSlidingTabStrip tabStrip;
    private EditText couponEdit;
    private Button couponButton;
    private CheckReportManager couponManager;
    private CheckReportService couponListener;

    ViewPager viewPager;
    ArrayList<Fragment> fragments;
    private CouponPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        setupTitle(true, R.string.personal_youhuijuan);
        setupLeft(false, true, 0);

        // The listener is registered before any exchange can be requested and stays registered
        // until onDestroy.
        couponManager = new CheckReportManager();
        couponListener = new CouponCallback();
        couponManager.addListener(couponListener);

        bindViews();
        setupListeners();
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        couponManager.removeListener(couponListener);
    }

    private void bindViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);

        couponEdit = (EditText) findViewById(R.id.coupon_ed);
        couponButton = (Button) findViewById(R.id.coupon_bt);
    }

    private void setupListeners() {
        couponButton.setOnClickListener(this);
    }
    private void setupPager() {
        fragments = new ArrayList<Fragment>();
        // Fragment arguments 1, 2 and 3 line up by position with the three tab titles in
        // CouponPagerAdapter.
        fragments.add(CouponListFragment.newInstance(1));
        fragments.add(CouponListFragment.newInstance(2));
        fragments.add(CouponListFragment.newInstance(3));
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

    }

    @Override
    public void onClickTab(View v, int position) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_bt:
                // Surrounding spaces are trimmed, so a code made only of spaces counts as empty
                // and no request is sent.
                String code = couponEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.makeText(this, "兑换码不能为空",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                couponManager.exchangeCoupon(code);
                break;
        }
    }

    class CouponCallback extends CheckReportService.CheckReportListener {
        @Override
        public void onGetCouponSuccess(InterfaceProto.ResponseItem item) {
            super.onGetCouponSuccess(item);

            CheckReportParser couponParser = new CheckReportParser(new CheckReportParser.CheckReportParserCallback() {
                @Override
                public void onParsetCheckReportSuccess(String json) {
                    final ModelPROTO.SuccessRsp checkInfoRspInfo = new com.alibaba.fastjson.JSONObject().parseObject(json, ModelPROTO.SuccessRsp.class);
                    // Only a true success flag leads to the toast, the result and finish; a false
                    // flag leaves the screen unchanged.
                    if (checkInfoRspInfo.getSuccess()) {
                        ToastUtil.makeText(CouponActivity.this, "兑换成功， 请到“可使用”里查看",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = getIntent();
                        // The starting intent is passed back unchanged as the RESULT_OK data.
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            });

            couponParser.parse(item);

        }


        @Override
        public void onGetCouponFail(int errorNo) {
            // A failed exchange shows the message mapped from errorNo and keeps the screen open
            // for another try.
            super.onGetCouponFail(errorNo);
            String msg = ErrorMessages.getNetworkErrorMessage(CouponActivity.this, errorNo);
            ToastUtil.makeText(CouponActivity.this, msg,
                    Toast.LENGTH_SHORT).show();
        }
    }


    class CouponPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are read by page position, so this array needs at least as many entries as there
         * are fragments.
         */
        protected String[] titles = {"可使用", "已使用", "已过期"};
        ArrayList<Fragment> fragments;

        public CouponPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
