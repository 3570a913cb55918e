/*
 * Builds the home service tab: it binds the ad banner, the fixed service entries and a
 * recommendation image, and turns taps into browser, link, login, profile or chat screens. On
 * first view creation it shows the recommendations cached in CommonDatabaseHelper and requests
 * fresh home page items from AppApi, passing the time stored by the last banner refresh. Responses
 * reach ServiceCallback while it is registered between onResume and onPause. PageItemHandler
 * parses a success, swaps in the new list and calls refreshFaqBanner, which resizes the image,
 * stores a timestamp and re-saves the list through HomeRefreshTask. Banner autoplay follows
 * resume, pause and tab visibility.
 */
package com.rentadex.lorbelia.fragment;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.TitleBarActivity;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.app.SplashManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.AppApi;
import com.rentadex.lorbelia.engine.AppCallback;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.message.UIEventListener;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.PreferenceUtils;
import com.rentadex.lorbelia.widget.NearbyAdBanner;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment of Home Service
 *
 */
public class HomeServiceFragment extends TabBadgeFragment implements View.OnClickListener, UIEventListener {

    protected NearbyAdBanner adBanner;

    protected View serviceTourLayout;
    protected View serviceJieyaLayout;
    protected View serviceBeautyLayout;
    protected View serviceGanhuoLayout;
    protected View serviceWendaLayout;

    protected View serviceItem1Layout, serviceItem2Layout,serviceItem3Layout,
            serviceItem4Layout, serviceItem5Layout, serviceItem6Layout,
            serviceItem7Layout, serviceItem8Layout;

    protected ImageView serviceItem1Img, serviceItem2Img, serviceItem3Img,
            serviceItem4Img, serviceItem5Img, serviceItem6Img,
            serviceItem7Img, serviceItem8Img;

    /**
     * Index i holds the layout or image of item i+1, filled in onViewCreated.
     */
    protected View[] itemLayouts = new View[8], itemImages = new View[8];

    protected ImageView faqImg;

    protected AppApi presenter;
    protected ServiceCallback serviceCallback;

    /**
     * Only the first element is shown in the image slot; PageItemHandler replaces the whole list
     * and HomeRefreshTask saves it back.
     */
    protected List<CommonDataProto.ActRecommendInfo> recommendations;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so UI events can arrive before the view
        // exists, which is why handleUIEvent checks adBanner for null.
        BaseApplication.accountManager.addListener(3015, this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The null check makes this set-up run once per fragment instance: a later onViewCreated
        // keeps the earlier view bindings and sends no new request. All views come from the
        // activity, so the layout must already be attached there.
        if (adBanner == null) {
            adBanner = (NearbyAdBanner) activity.findViewById(R.id.nearby_ad_banner_root);
            adBanner.setBannerData(SplashManager.getInstance().getAdItems());

            serviceTourLayout = activity.findViewById(R.id.service_tour_layout);
            serviceJieyaLayout = activity.findViewById(R.id.service_jieya_layout);
            serviceBeautyLayout = activity.findViewById(R.id.service_beauty_layout);
            faqImg = (ImageView) activity.findViewById(R.id.service_faq_img);
            serviceGanhuoLayout = activity.findViewById(R.id.service_ganhuo_layout);
            serviceWendaLayout = activity.findViewById(R.id.service_wenda_layout);
            serviceItem1Layout = activity.findViewById(R.id.service_item1_layout);
            serviceItem2Layout = activity.findViewById(R.id.service_item2_layout);
            serviceItem3Layout = activity.findViewById(R.id.service_item3_layout);
            serviceItem4Layout = activity.findViewById(R.id.service_item4_layout);
            serviceItem5Layout = activity.findViewById(R.id.service_item5_layout);
            serviceItem6Layout = activity.findViewById(R.id.service_item6_layout);
            serviceItem7Layout = activity.findViewById(R.id.service_item7_layout);
            serviceItem8Layout = activity.findViewById(R.id.service_item8_layout);
            itemLayouts[0] = serviceItem1Layout;
            itemLayouts[1] = serviceItem2Layout;
            itemLayouts[2] = serviceItem3Layout;
            itemLayouts[3] = serviceItem4Layout;
            itemLayouts[4] = serviceItem5Layout;
            itemLayouts[5] = serviceItem6Layout;
            itemLayouts[6] = serviceItem7Layout;
            itemLayouts[7] = serviceItem8Layout;

            serviceItem1Img = (ImageView)activity.findViewById(R.id.service_item1_img);
            serviceItem2Img = (ImageView)activity.findViewById(R.id.service_item2_img);
            serviceItem3Img = (ImageView)activity.findViewById(R.id.service_item3_img);
            serviceItem4Img = (ImageView)activity.findViewById(R.id.service_item4_img);
            serviceItem5Img = (ImageView)activity.findViewById(R.id.service_item5_img);
            serviceItem6Img = (ImageView)activity.findViewById(R.id.service_item6_img);
            serviceItem7Img = (ImageView)activity.findViewById(R.id.service_item7_img);
            serviceItem8Img = (ImageView)activity.findViewById(R.id.service_item8_img);
            itemImages[0] = serviceItem1Img;
            itemImages[1] = serviceItem2Img;
            itemImages[2] = serviceItem3Img;
            itemImages[3] = serviceItem4Img;
            itemImages[4] = serviceItem5Img;
            itemImages[5] = serviceItem6Img;
            itemImages[6] = serviceItem7Img;
            itemImages[7] = serviceItem8Img;

            presenter = new AppApi();
            serviceCallback = new ServiceCallback();

            // set listener
            serviceTourLayout.setOnClickListener(this);
            serviceJieyaLayout.setOnClickListener(this);
            serviceBeautyLayout.setOnClickListener(this);
            faqImg.setOnClickListener(this);
            serviceGanhuoLayout.setOnClickListener(this);
            serviceWendaLayout.setOnClickListener(this);

            serviceItem1Layout.setOnClickListener(this);
            serviceItem2Layout.setOnClickListener(this);
            serviceItem3Layout.setOnClickListener(this);
            serviceItem4Layout.setOnClickListener(this);
            serviceItem5Layout.setOnClickListener(this);
            serviceItem6Layout.setOnClickListener(this);
            serviceItem7Layout.setOnClickListener(this);
            serviceItem8Layout.setOnClickListener(this);

            // Cached entries are shown first so the image slot is filled before the network
            // answers; with an empty cache refreshFaqBanner returns without changes.
            recommendations = new ArrayList<>();
            recommendations.addAll(CommonDatabaseHelper.getInstance().getServiceFaqList());
            refreshFaqBanner();

            // 0 is the default when no refresh has stored a time yet; otherwise this is the
            // elapsedRealtime value saved by refreshFaqBanner.
            long lastTime = PreferenceUtils.getLong(CMDProto.APP_COMMAND.GetHomePageItem.name(), 0L);
            presenter.requestHomePageItem(lastTime);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.accountManager.removeListener(3015, this);
    }

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_service;
    }

    @Override
    public String getLogTag() {
        return "HomeServiceFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTitleBar();
    }


    @Override
    public void onResume() {
        super.onResume();

        // adBanner is set in onViewCreated, so this relies on the view having been created before
        // resume.
        adBanner.startAutoPlay();

        // Paired with the removal in onPause, so the callback is registered only while the
        // fragment is resumed.
        presenter.addCallback(serviceCallback);
    }

    @Override
    public void onPause() {
        super.onPause();

        adBanner.stopAutoPlay();

        presenter.removeCallback(serviceCallback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // re-setup title bar when switching tab
        if (!hidden) {
            setupTitleBar();
            adBanner.startAutoPlay();
        } else {
            adBanner.stopAutoPlay();
        }
    }

    @Override
    public void onClick(View v) {
        // Starts at 1, so the tour layout, which has no case of its own, and the recommendation
        // image without a link tag both open the service page for type 1. Cases that return skip
        // the browser call at the end.
        int type = 1;
        switch (v.getId()) {
            case R.id.service_beauty_layout:
                type = 2;
                break;
            case R.id.service_jieya_layout:
                type = 4;
                break;

            case R.id.service_item1_layout:
                type = 5;
                break;
            case R.id.service_item2_layout:
                type = 6;
                break;
            case R.id.service_item3_layout:
                type = 3;
                break;
            case R.id.service_item4_layout:
                type = 12;
                break;
            case R.id.service_item5_layout:
                type = 14;
                break;
            case R.id.service_item6_layout:
                type = 11;
                break;
            case R.id.service_item7_layout:
                type = 13;
                break;
            case R.id.service_item8_layout:
                type = 10;
                break;

            case R.id.service_faq_img:
                // The tag is the link set by refreshFaqBanner; until a recommendation is shown it
                // is null and the tap falls through to the type 1 service page.
                String faqUrl = v.getTag() == null ? null : String.valueOf(v.getTag());
                if (!TextUtils.isEmpty(faqUrl)) {
                    JumpUtil.openLinkProxy(activity, faqUrl);
                    return;
                }
                break;
            case R.id.service_ganhuo_layout:
                String subjUrl = AppConfig.getSubjectUrl();
                JumpUtil.openBrowser(activity, subjUrl);
                return;
            case R.id.service_wenda_layout:
                // Same order as the publish buttons: login first, then profile completeness, and
                // only then the conversation.
                boolean loggedIn = AccountManager.getInstance().isLoggedIn();
                if (!loggedIn) {
                    // NOT logged in
                    JumpUtil.openLogin(activity);
                    return;
                }

                // logged in, but profile is't complete
                if (!AccountManager.getInstance().isProfileComplete()) {
                    JumpUtil.openUserProfileEdit(activity);
                    return;
                }

                JumpUtil.openRongConversation(activity, MessageManager.reservedTargetId);
                return;
            default:
                break;
        }

        // Example: a tap on item 4 sets type 12, so the page from AppConfig.getServiceUrl(12)
        // opens in the browser.
        String url = AppConfig.getServiceUrl(type);
        JumpUtil.openBrowser(activity, url);
    }

    protected void setupTitleBar() {
        // Assumes the host activity is a TitleBarActivity; called on activity creation and again
        // whenever this tab becomes visible, so the title bar shows this tab's settings after a
        // tab switch.
        TitleBarActivity titleBar = (TitleBarActivity) activity;
        titleBar.setupLeft(false, false, R.string.titlebar_back);
        titleBar.setupRight(false, true, R.string.scan_qrcode_icon);
        titleBar.setupTitle(true, R.string.tab_service);
    }

    @Override
    public void handleUIEvent(Message msg) {
        // Any message reloads the banner from SplashManager; the message content is not read.
        if (adBanner != null) {
            adBanner.setBannerData(SplashManager.getInstance().getAdItems());
        }
    }

    @Override
    public void onPageEnter() {
        super.onPageEnter();
        // Entering this page opens the scanner through JumpUtil.
        JumpUtil.openScanner(activity, 1);
    }

    public void refreshFaqBanner() {
        // Nothing changes for a null or empty list: the image, its tag, the stored time and the
        // database keep their previous values.
        if (recommendations == null || recommendations.size() < 1) {
            return;
        }

        float screenWidth, screenHeight;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) faqImg.getLayoutParams();
        screenWidth = DisplayUtils.getScreenWidth(activity);

        // Scales the first image to the full screen width while keeping its aspect ratio. Example:
        // a screen width of 1080 and an image of 720 by 240 give ratio 1.5 and a 1080 by 360 view.
        float ratio = screenWidth / recommendations.get(0).getImg().getWidth();
        screenHeight = recommendations.get(0).getImg().getHeight() * ratio;
        params.width = (int)screenWidth;
        params.height = (int)screenHeight;
        faqImg.setLayoutParams(params);

        // The loader is given the same pixel size as the view it fills.
        ImageLoader imageLoader = com.rentadex.image.ImageLoader.create(recommendations.get(0).getImg().getImgurl(),
                (int)screenWidth,
                (int)screenHeight);
        faqImg.setImageDrawable(imageLoader);
        faqImg.setTag(recommendations.get(0).getUrl());

        // Stores the time of this refresh under the GetHomePageItem command name; onViewCreated
        // sends it with the next request.
        PreferenceUtils.putLong(CMDProto.APP_COMMAND.GetHomePageItem.name(), SystemClock.elapsedRealtime());

        // Old rows are deleted now and the new list is written later, when AppHandler runs
        // HomeRefreshTask. The task reads recommendations at that moment, so if the list is
        // replaced in between, the newer one is saved.
        CommonDatabaseHelper.getInstance().deleteServiceFaqList();
        AppHandler.post(new HomeRefreshTask(this));
    }


    /**
     * Receives home page item results from AppApi while registered in onResume.
     */
    protected class ServiceCallback extends AppCallback.AppCallbackAdapter {

        // lets the response listener reach the enclosing fragment
        final HomeServiceFragment fragment = HomeServiceFragment.this;

        @Override
        public void onHomePageItemSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onHomePageItemSuccess(responseItem);

            // Success only means a response item arrived; ResponseHandler passes it on to
            // PageItemHandler, which shows server errors or parses the data.
            ResponseHandler handler = new ResponseHandler(new PageItemHandler(this));
            handler.handleResponseItem(responseItem);
        }

        @Override
        public void onHomePageItemFail(int errorCode) {
            super.onHomePageItemFail(errorCode);
            // A network failure leaves the current recommendations and image unchanged and only
            // shows a short toast.
            String errorMessage = ErrorMessages.getNetworkErrorMessage(activity, errorCode);
            ToastBuilder.createWithText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
