package com.rentadex.lorbelia.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rentadex.lorbelia.utils.JumpUtil;

/**
 * The button of an activity (subject) row: opens the activity's page, whose address is the
 * button's tag.
 */
class SubjectButtonClickListener implements View.OnClickListener {
    final AsyncContentView contentView;

    SubjectButtonClickListener(AsyncContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View view) {
        Object url = view.getTag();
        if (url != null && !TextUtils.isEmpty(url.toString())) {
            JumpUtil.openLinkProxy((Activity) contentView.context, url.toString());
        }
    }
}
