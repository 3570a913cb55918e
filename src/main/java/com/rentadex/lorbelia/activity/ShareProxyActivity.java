package com.rentadex.lorbelia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.share.ShareContent;
import com.rentadex.lorbelia.share.ShareDialog;
import com.rentadex.lorbelia.share.ShareListener;
import com.rentadex.lorbelia.share.ShareProvider;
import com.rentadex.lorbelia.share.ShareProviderFactory;
import com.rentadex.lorbelia.webview.AppInterface;

/**
 * Share entry point with no layout of its own. It builds ShareContent from the intent extras,
 * shares, returns a result and finishes.
 */
public class ShareProxyActivity extends BaseActivity implements ShareListener {
    ShareProvider shareClient;
    private Dialog shareDialog;
    private int shareType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        int sharetype = i.getIntExtra("sharetype", 0);
        String title = i.getStringExtra("title");
        String content = i.getStringExtra("content");
        String imageUrl = i.getStringExtra("imageurl");
        String link = i.getStringExtra("link");
        ShareContent shareContent = new ShareContent();
        shareContent.title = title;
        shareContent.description = content;
        shareContent.imageUrl = imageUrl;
        shareContent.targetUrl = link;
        // sharetype 1 to 4 go straight to a provider. 0 (the default when the extra is absent) or
        // any other value opens the chooser dialog.
        if (sharetype == AppInterface.SHARE_WEIXIN) {
            shareToWeixin(shareContent, this);
        } else if (sharetype == AppInterface.SHARE_TIMELINE) {
            shareToWeixinTimeline(shareContent, this);
        } else if (sharetype == AppInterface.SHARE_QQ) {
            shareToQq(shareContent, this);
        } else if (sharetype == AppInterface.SHARE_WEIBO) {
            shareToWeibo(shareContent, this);
        } else {
            showShareDialog(shareContent);
        }
    }

    private void showShareDialog(ShareContent content) {
        shareDialog = ShareDialog.createShareDialog(this,
                new ShareProxyFirstActionListener(this, content, this),
                new ShareProxySecondActionListener(this, content, this),
                new ShareProxyThirdActionListener(this, content, this),
                new ShareProxyFourthActionListener(this, content, this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The chooser is dismissed so its window does not outlive the activity.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    final void shareToQq(ShareContent content, Context context) {
        shareClient = ShareProviderFactory.create("QQ", context);
        shareClient.setListener(this);
        // shareType is recorded so the result tells the caller which target was used.
        shareType = AppInterface.SHARE_QQ;
        dispatchShare(content);
    }

    final void shareToWeixin(ShareContent content, Context context) {
        shareClient = ShareProviderFactory.create("weixin", context);
        shareClient.setListener(this);
        content.preferTarget = false;
        shareType = AppInterface.SHARE_WEIXIN;
        dispatchShare(content);
    }

    final void shareToWeixinTimeline(ShareContent content, Context context) {
        shareClient = ShareProviderFactory.create("weixin", context);
        shareClient.setListener(this);
        content.preferTarget = true;
        shareType = AppInterface.SHARE_TIMELINE;
        dispatchShare(content);
    }

    final void shareToWeibo(ShareContent content, Context context) {
        shareClient = ShareProviderFactory.create("weibo", context);
        shareClient.setListener(this);
        shareType = AppInterface.SHARE_WEIBO;
        dispatchShare(content);
    }

    private void dispatchShare(ShareContent content) {
        AppHandler.post(new ShareProxyDispatchRunnable(this, content));
    }

    /**
     * Every outcome returns RESULT_OK. The "ret" extra tells them apart.
     */
    @Override
    public void onComplete(String method, int newStatus) {
        Intent i = new Intent();
        i.putExtra("ret", AppInterface.RET_OK);
        i.putExtra("sharetype", shareType);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onCancel(String method, int oldStatus) {
        Intent i = new Intent();
        i.putExtra("ret", AppInterface.RET_CANCEL);
        i.putExtra("sharetype", shareType);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onError(String method, int errorCode, String errorMsg) {
        Intent i = new Intent();
        i.putExtra("ret", AppInterface.RET_ERROR);
        i.putExtra("sharetype", shareType);
        setResult(RESULT_OK, i);
        finish();
    }

}
