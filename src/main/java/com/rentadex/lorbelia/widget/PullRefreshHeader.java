package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

/**
 * The header that a ListView shows above its rows while it is pulled: an arrow and a hint while
 * pulling, a spinner while refreshing, then the result. Inflated from pull_refresh_header (or its
 * _user and _my variants).
 */
public class PullRefreshHeader extends RelativeLayout {

    private ImageView arrowImage;
    private ProgressBar progress;
    private TextView msgText;
    private TextView timeText;
    private long lastRefreshTime;

    public PullRefreshHeader(Context context) {
        super(context);
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        arrowImage = (ImageView) findViewById(R.id.refresh_image);
        progress = (ProgressBar) findViewById(R.id.refresh_progress);
        msgText = (TextView) findViewById(R.id.refresh_msg_text);
        timeText = (TextView) findViewById(R.id.refresh_time_text);
        showPullToRefresh();
    }

    /** Pulling, not far enough yet: the arrow points down. */
    public void showPullToRefresh() {
        showArrow(0);
        msgText.setText(R.string.str_refresh_pull);
        showLastTime();
    }

    /** Pulled far enough: the arrow points up, a release starts the refresh. */
    public void showReleaseToRefresh() {
        showArrow(180);
        msgText.setText(R.string.str_refresh_release);
        showLastTime();
    }

    public void showRefreshing() {
        arrowImage.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        msgText.setText(R.string.str_refresh_loadding);
    }

    /** 0: the refresh succeeded, and its time is kept as the last update; otherwise it failed. */
    public void showRefreshResult(int result) {
        arrowImage.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        if (result == 0) {
            lastRefreshTime = System.currentTimeMillis();
            msgText.setText(R.string.str_refresh_success);
        } else {
            msgText.setText(R.string.str_refresh_failed_retry);
        }
        showLastTime();
    }

    private void showArrow(float rotation) {
        progress.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        arrowImage.setRotation(rotation);
    }

    /** The time line shows only after a first successful refresh. */
    private void showLastTime() {
        if (timeText == null) {
            return;
        }
        if (lastRefreshTime == 0) {
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(getContext().getString(R.string.str_refresh_lasttime,
                    DateFormat.format("MM-dd HH:mm", lastRefreshTime)));
        }
    }
}
