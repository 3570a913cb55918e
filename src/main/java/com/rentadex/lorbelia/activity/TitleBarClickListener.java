/*
 * Sends title bar clicks to the activity by view id. The back and left buttons call
 * onLeftButtonClick, both right buttons call onRightButtonClick, and the title text opens the
 * environment screen only when AppConfig reports debug.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.AppConfig;

class TitleBarClickListener implements View.OnClickListener {
    final TitleBarActivity activity;

    TitleBarClickListener(TitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Views with any other id are ignored, since there is no default case.
        switch (view.getId()) {
            case R.id.title_bar_btn_back:
                activity.onLeftButtonClick();
                break;

            case R.id.title_bar_text: {
                if (AppConfig.isDebug()) {
                    Intent intent = new Intent(activity, EnvironmentActivity.class);
                    activity.startActivity(intent);
                }
            }
            break;

            case R.id.title_right_btn:
                activity.onRightButtonClick();
                break;

            case R.id.title_left_btn:
                activity.onLeftButtonClick();
                break;

            case R.id.title_right_blue_btn:
                activity.onRightButtonClick();
                break;
        }
    }
}
