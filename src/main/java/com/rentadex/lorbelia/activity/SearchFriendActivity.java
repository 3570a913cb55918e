package com.rentadex.lorbelia.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.image.DefaultImageConfig;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.share.ShareContent;
import com.rentadex.lorbelia.share.ShareDialog;
import com.rentadex.lorbelia.share.ShareListener;
import com.rentadex.lorbelia.share.ShareProvider;
import com.rentadex.lorbelia.share.ShareProviderFactory;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.SearchBar;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * Shows the signed-in user's card (avatar, name, sex, id, QR code) with a share button. The search
 * bar is optional.
 */
public class SearchFriendActivity extends CustomTitleActivity implements
        View.OnClickListener, ShareListener {
    public static final String KEY_TYPE = "key_type";
    private SearchBar searchBar;
    private Drawable defaultAvatar;
    private CommonDataProto.UserProfile userProfile;
    private ImageView avatarView;
    private ImageView qrCodeView;
    private ShareUserCallback shareCallback;
    private UserEngine shareManager;
    private TextView nameView;
    private TextView sexView;
    private TextView idView;
    private Button shareButton;
    private int avatarSize = 0;
    private int qrSize;

    private boolean showSearchBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        // Defaults to true, which shows the search bar with ff_title. False hides the bar and uses
        // my_ff_title.
        showSearchBar = getIntent().getBooleanExtra(KEY_TYPE, true);
        // The profile is read once here, and fillUserInfo runs only from onCreate, so the card is
        // not refreshed on resume.
        userProfile = AccountManager.getInstance().getProfile();
        avatarSize = getResources().getDimensionPixelSize(
                R.dimen.search_avatar_width);
        qrSize = getResources()
                .getDimensionPixelSize(R.dimen.search_qr_size);
        defaultAvatar = getResources().getDrawable(R.drawable.ic_user_default);
        setupLeft(false, true, 0);
        setupRight(false, true, R.string.scan_qrcode_icon);
        if (showSearchBar) {
            setupTitle(true, R.string.ff_title);
        } else {
            setupTitle(true, R.string.my_ff_title);
        }
        searchBar = (SearchBar) findViewById(R.id.search_bar_root);
        if (!showSearchBar) {
            searchBar.setVisibility(View.GONE);
        } else {
            searchBar.setVisibility(View.VISIBLE);
        }
        View userRootView = findViewById(R.id.search_friend_root);
        // Target views are set even when the bar is hidden.
        searchBar.setTargetViews(userRootView, titleBar);
        bindViews();
        fillUserInfo();
        shareManager = new UserEngine();
        shareCallback = new ShareUserCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is attached only while resumed. A share response that arrives while paused
        // is not delivered to this screen.
        shareManager.addCallback(shareCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        shareManager.removeCallback(shareCallback);
    }

    @Override
    public void onRightButtonClick() {
        JumpUtil.openScanner(this, 1);
    }

    private void bindViews() {
        avatarView = (ImageView) findViewById(R.id.search_avatar);
        qrCodeView = (ImageView) findViewById(R.id.search_QR_code);
        nameView = (TextView) findViewById(R.id.search_tv_name);
        sexView = (TextView) findViewById(R.id.search_tv_sex);
        idView = (TextView) findViewById(R.id.search_tv_id);
        shareButton = (Button) findViewById(R.id.search_share);
        shareButton.setOnClickListener(this);
    }

    private void fillUserInfo() {
        String avatar = userProfile.getUserBaseInfo().getHeadImg()
                .getThumbImgurl();
        // An empty thumbnail URL leaves the layout's own image. The default avatar serves as both
        // the loading and the failure drawable.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader i = ImageLoader.create(
                    ImageUrlUtils.formatThumbUrl(avatar), avatarSize,
                    avatarSize, defaultAvatar, defaultAvatar);
            avatarView.setImageDrawable(i);
        }
        nameView.setText(userProfile.getUserBaseInfo().getNickName());
        DisplayUtils.setSexText(this, userProfile.getUserBaseInfo()
                .getSex(), sexView);
        idView.setText(getString(R.string.lorbelia_id, userProfile.getUserBaseInfo()
                .getUserId()));
        String qrCodeUrl = userProfile.getQrCode();
        // An empty QR URL likewise leaves qrCodeView untouched.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            ImageLoader i = ImageLoader.create(
                    qrCodeUrl, qrSize, qrSize,
                    DefaultImageConfig.DEFAULT_DRAWABLE, DefaultImageConfig.DEFAULT_DRAWABLE);
            qrCodeView.setImageDrawable(i);
        }
    }

    /**
     * Both outcomes dismiss the progress dialog that onClick shows before sending the request.
     */
    private class ShareUserCallback extends UserCallback.UserCallbackAdapter {

        @Override
        public void onShareUserFail(int error) {
            super.onShareUserFail(error);
            getProgressDlg().dismiss();
            ToastBuilder.showMessage(ErrorMessages
                    .getNetworkErrorMessage(error));
        }

        @Override
        public void onShareUserSuccess(InterfaceProto.ResponseItem item) {
            getProgressDlg().dismiss();
            InterfaceProto.UserShareRsp rsp = null;
            // A parse failure is only logged. rsp stays null, so neither a share dialog nor a
            // toast appears; only the progress dialog goes away.
            try {
                rsp = InterfaceProto.UserShareRsp.parseFrom(item.getBinBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if (rsp != null) {
                ShareContent content = new ShareContent();
                content.title = rsp.getTitle();
                content.description = rsp.getContent();
                content.imageUrl = rsp.getImage();
                content.targetUrl = rsp.getUrl();
                showShareDialog(content);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_share:
                // The progress dialog goes up before the request and is dismissed in
                // ShareUserCallback.
                getProgressDlg().setMessageRes(R.string.loading).show();
                shareManager
                        .sendShareUserRequest(userProfile.getUserBaseInfo()
                                .getUserId());
                break;
        }
    }

    private Dialog shareDialog;

    private void showShareDialog(ShareContent content) {
        // The dialog is kept in a field so dispatchShare can dismiss it. Each listener receives
        // the same content object and this activity.
        shareDialog = ShareDialog.createShareDialog(this,
                new SearchFriendFirstActionListener(this, content, this),
                new SearchFriendSecondActionListener(this, content, this),
                new SearchFriendThirdActionListener(this, content, this),
                new SearchFriendFourthActionListener(this, content, this));
    }

    /**
     * This is the last provider created; every share call replaces it.
     */
    ShareProvider shareClient;

    final void shareToQq(ShareContent content, Context context) {
        shareClient = ShareProviderFactory.create("QQ", context);
        shareClient.setListener(this);
        dispatchShare(content);
    }

    final void shareToWeixin(ShareContent content, Context context) {
        shareClient = ShareProviderFactory.create("weixin", context);
        shareClient.setListener(this);
        // Chat and timeline use the same "weixin" provider. preferTarget is the only difference:
        // false for chat, true for timeline.
        content.preferTarget = false;
        dispatchShare(content);
    }

    final void shareToWeixinTimeline(ShareContent content, Context context) {
        shareClient = ShareProviderFactory.create("weixin", context);
        shareClient.setListener(this);
        content.preferTarget = true;
        dispatchShare(content);
    }

    final void shareToWeibo(ShareContent content, Context context) {
        shareClient = ShareProviderFactory.create("weibo", context);
        shareClient.setListener(this);
        dispatchShare(content);
    }

    private void dispatchShare(ShareContent content) {
        // shareDialog must already have been set by showShareDialog, or this dismiss has nothing
        // to act on.
        shareDialog.dismiss();
        // The share runs later on AppHandler, not inline, after the dialog is dismissed.
        AppHandler.post(new SetDefaultIconRunnable(this, content));
    }

    /**
     * Share results only show a toast; the activity stays open.
     */
    @Override
    public void onComplete(String method, int newStatus) {
        ToastBuilder.showMessageRes(R.string.share_ok);
    }

    @Override
    public void onCancel(String method, int oldStatus) {
        ToastBuilder.showMessageRes(R.string.share_cancel);
    }

    @Override
    public void onError(String method, int errorCode, String errorMsg) {
        ToastBuilder.showMessageRes(R.string.share_error);
    }
}
