/*
 * Shows a toast for a Weibo share result according to errCode: 0 for success, 1 for cancelled and
 * 2 for error, while any other code shows nothing.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.sina.weibo.sdk.api.share.BaseResponse;

class WeiboShareListener
        implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {
    final StoryProfileActivity activity;

    WeiboShareListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onResponse(BaseResponse response) {
        switch (response.errCode) {
            case 0:
                // Success is built with createFromRes and an extra argument of 2, while cancel and
                // error both use createWithRes with only the text and duration.
                ToastBuilder.createFromRes(this.activity, 2, R.string.share_ok, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                ToastBuilder.createWithRes(this.activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                ToastBuilder.createWithRes(this.activity, R.string.share_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
