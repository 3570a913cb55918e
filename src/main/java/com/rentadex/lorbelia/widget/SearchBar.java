/*
 * A search bar whose keyword field opens a search dialog instead of taking typed input. Tapping
 * the field runs slideDownAnimation on contentView, moving it up by the title bar height. When
 * that animation ends, the dialog shows and underlyingView is hidden. Dismissing the dialog
 * restores underlyingView, runs slideUpAnimation and drops the dialog, so the next tap builds a
 * new one. setTargetViews supplies the views to move and hide.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.BaseActivity;
import com.rentadex.lorbelia.activity.TitleBarActivity;

public class SearchBar extends RelativeLayout implements DialogInterface.OnDismissListener, View.OnClickListener, Animation.AnimationListener {

    /**
     * Null between uses; showSearchDialog creates a fresh one after each dismissal.
     */
    private SearchDialog searchDialog = null;
    private EditText keywordEdit;
    private TextView cancelButton;

    private View contentView;
    private View underlyingView;
    /**
     * Title bar height in pixels, and the distance both animations travel.
     */
    private int barHeight;

    private TranslateAnimation slideDownAnimation;
    private TranslateAnimation slideUpAnimation;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TitleBarActivity.setLayerType(this);

        barHeight = context.getResources().getDimensionPixelSize(R.dimen.custom_title_bar_height);
    }

    public void setTargetViews(View contentView, View underlyingView) {
        this.contentView = contentView;
        this.underlyingView = underlyingView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        keywordEdit = (EditText) findViewById(R.id.et_search_keyword);
        // The field never takes focus by touch and shows no cursor, so a tap only reaches onClick.
        keywordEdit.setFocusableInTouchMode(false);
        keywordEdit.setCursorVisible(false);
        keywordEdit.setOnClickListener(this);

        cancelButton = (TextView) findViewById(R.id.btn_cancel_search);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search_keyword:
                showSearchDialog();
                break;
        }
    }

    private void showSearchDialog() {
        if (searchDialog == null) {
            // The dialog is built on BaseActivity.sTopActivity, not on this view's context.
            searchDialog = new SearchDialog(BaseActivity.sTopActivity);
            searchDialog.setCanceledOnTouchOutside(true);
            searchDialog.setOnDismissListener(this);
        }

        // Both animations are built once and reused. The slide down keeps its end position through
        // fillAfter until onAnimationEnd clears it.
        if (slideDownAnimation == null || slideUpAnimation == null) {
            slideDownAnimation = new TranslateAnimation(0, 0, 0, -barHeight);
            slideDownAnimation.setDuration(200);
            slideDownAnimation.setFillAfter(true);
            slideDownAnimation.setAnimationListener(this);
            slideUpAnimation = new TranslateAnimation(0, 0, -barHeight, 0);
            slideUpAnimation.setDuration(200);
            slideUpAnimation.setAnimationListener(this);
        }

        if (contentView != null) {
            contentView.startAnimation(slideDownAnimation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == slideUpAnimation) {
            // Cancels the -barHeight offset applied in onDismiss, returning the view's layout
            // position to where it began.
            contentView.offsetTopAndBottom(barHeight);
            contentView.requestLayout();
        } else if (animation == slideDownAnimation) {
            if (searchDialog != null) {
                searchDialog.show();
            }
            if (contentView != null) {
                // Clearing the animation drops the fillAfter transform once the dialog is up.
                contentView.setAnimation(null);
            }
            if (underlyingView != null) {
                underlyingView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Shifts the content up before slideUpAnimation runs, and onAnimationEnd shifts it back
        // when the animation ends.
        contentView.offsetTopAndBottom(-barHeight);
        if (underlyingView != null) {
            underlyingView.setVisibility(View.VISIBLE);
        }
        contentView.startAnimation(slideUpAnimation);
        // Releasing the dialog makes the next tap build a new one with this listener attached.
        searchDialog = null;
    }
}
