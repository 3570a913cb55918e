package com.rentadex.lorbelia.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.DialogUtils;

/**
 * Builds and shows the bottom share chooser, wiring one caller-supplied click listener to each of
 * the four share targets.
 */
public class ShareDialog
{
    public static Dialog createShareDialog(Context context, View.OnClickListener wechateListener,
            View.OnClickListener wechatEfListener, View.OnClickListener qqListener, View.OnClickListener weiboListener)
    {
        Dialog shareDialog = null;
        // Inflated with a null parent because the view becomes the dialog's content, not a child
        // of an existing layout.
        View shareView = LayoutInflater.from(context).inflate(com.rentadex.lorbelia.R.layout.include_share_layout, null);
        View wechate = shareView.findViewById(com.rentadex.lorbelia.R.id.share_wechate);
        View wechatEf = shareView.findViewById(com.rentadex.lorbelia.R.id.share_wechatef);
        View qq = shareView.findViewById(com.rentadex.lorbelia.R.id.share_qq);
        View weibo = shareView.findViewById(com.rentadex.lorbelia.R.id.share_weibo);
        wechate.setOnClickListener(wechateListener);
        wechatEf.setOnClickListener(wechatEfListener);
        qq.setOnClickListener(qqListener);
        weibo.setOnClickListener(weiboListener);
        // Passes a DismissClickListener and null as the two button listeners. Tapping the share
        // targets does not close the dialog on its own; the callers' listeners must do that if
        // needed.
        shareDialog = DialogUtils.createCustomViewDialog(context, shareView, com.rentadex.lorbelia.R.string.ok, com.rentadex.lorbelia.R.string.cancel, new DismissClickListener(), null);

        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With bottom gravity, params.y is an offset up from the bottom edge, so the dialog sits
        // 30 pixels above the screen bottom, centred horizontally.
        window.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        params.y = 30;
        window.setAttributes(params);
        // The dialog is already showing when it is returned, so callers must not call show again.
        shareDialog.show();
        return shareDialog;
    }
}
