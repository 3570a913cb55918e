/*
 * Builds and shows the share picker. It inflates the share layout, attaches one passed click
 * listener to each of its four provider buttons, wraps the layout in a split dialog from
 * DialogUtil, pins that dialog to the bottom centre of the window, and returns it already shown.
 * The only dismissal set up here is on the OK button, so closing the dialog after a provider tap
 * falls to the passed listeners or the caller holding the returned dialog.
 */
package com.rentadex.lorbelia.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.DialogUtil;
import com.rentadex.lorbelia.widget.CustomSplitDialog;

public class ShareProxy {
    public static Dialog createShareDialog(Context context, View.OnClickListener weiXinListener, View.OnClickListener weixinfListener,
                                           View.OnClickListener qqListener, View.OnClickListener weiboListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.include_share_layout, null);
        // All four views must exist in the inflated layout. findViewById returns null for a
        // missing id, and the setOnClickListener calls below would then throw.
        View wx = layout.findViewById(R.id.share_wechate);
        View wxf = layout.findViewById(R.id.share_wechatef);
        View qq = layout.findViewById(R.id.share_qq);
        View weiBo = layout.findViewById(R.id.share_weibo);

        wx.setOnClickListener(weiXinListener);
        wxf.setOnClickListener(weixinfListener);
        qq.setOnClickListener(qqListener);
        weiBo.setOnClickListener(weiboListener);

        // OK just dismisses. The cancel listener is passed as null, so that button does whatever
        // DialogUtil does by default.
        CustomSplitDialog dialog = DialogUtil.createSplitDialog(context, layout, R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 30;//设置Dialog距离底部的距离

        // setAttributes pushes the edited offset back to the window, and it runs before show so
        // the dialog first appears already in place.
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
