/*
 * Routes clicks from a banner's delete and retry views to the matching CommonTipsBanner callback
 * by view id; clicks from any other view are ignored.
 */
package com.rentadex.lorbelia.widget;

import android.view.View;

import com.rentadex.lorbelia.R;

class TipsBannerClickListener implements View.OnClickListener {

    final CommonTipsBanner banner;

    TipsBannerClickListener(CommonTipsBanner banner) {
        this.banner = banner;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.feeds_pub_fail_delete:
            this.banner.onDeleteClicked();
            return;
        case R.id.feeds_pub_fail_retry:
            this.banner.onRetryClicked();
            return;
        default:
        }
    }
}
