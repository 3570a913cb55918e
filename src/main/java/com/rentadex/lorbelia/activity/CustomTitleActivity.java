/*
 * Gives activities a shared title bar with a title, a back button, a left button and two right
 * buttons. The overridden setContentView looks up those five views and attaches one listener to
 * all of them. Subclasses then set visibility and text through the setupTitle, setupLeft and
 * setupRight overloads, which must run after setContentView because that is where the fields are
 * assigned. The onLeftButtonClick and onRightButtonClick hooks hold the default tap behaviour.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.utils.DisplayUtils;

public class CustomTitleActivity extends BaseActivity {

    protected RelativeLayout titleBar;
    protected TextView backButton;
    protected TextView titleText;
    protected TextView leftButton;
    protected TextView rightButton;
    protected TextView rightBlueButton;

    /**
     * The listener is built once, when the field is initialised, and the same instance is shared
     * by the title text and all four buttons.
     */
    View.OnClickListener clickListener = new TitleBarClickListener2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // get title bar
        titleBar = (RelativeLayout) findViewById(R.id.title_bar_root);
        // Only the root view is checked here. If a layout has the root but lacks any of the other
        // four ids, findViewById returns null and the following setOnClickListener call throws a
        // NullPointerException.
        if (titleBar == null) {
            throw new RuntimeException("layout must have custom_title_bar.");
        }
        // bind listeners
        titleText = (TextView) findViewById(R.id.title_bar_text);
        titleText.setOnClickListener(clickListener);

        leftButton = (TextView) findViewById(R.id.title_left_btn);
        leftButton.setOnClickListener(clickListener);

        rightButton = (TextView) findViewById(R.id.title_right_btn);
        rightButton.setOnClickListener(clickListener);

        rightBlueButton = (TextView) findViewById(R.id.title_right_blue_btn);
        rightBlueButton.setOnClickListener(clickListener);

        backButton = (TextView) findViewById(R.id.title_bar_btn_back);
        backButton.setOnClickListener(clickListener);
    }

    public void showTitleBar(boolean show) {
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A hidden title uses INVISIBLE rather than GONE, so it still takes up its space in the bar,
     * and its text is left unchanged.
     */
    public void setupTitle(boolean show, int title) {
        if (!show) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * Works like the plain overload, but once the text is set it also decorates the title when
     * AccountManager accepts the given code.
     */
    public void setupTitle(boolean show, int title, String code) {
        if (!show) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
            if (AccountManager.getInstance().isCode1006(code)) {
                DisplayUtils.decorateTextView(this, titleText, null);
            }
        }
    }

    public void setupTitle(boolean show, String title) {
        if (!show) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    public void setupTitle(boolean show, String title, String code) {
        if (!show) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
            if (AccountManager.getInstance().isCode1006(code)) {
                DisplayUtils.decorateTextView(this, titleText, null);
            }
        }
    }

    /**
     * Only a positive resource id replaces the labels, and the same text goes to both the back and
     * left buttons. For example, setupLeft(false, true, 0) shows the back button, hides the left
     * one and keeps both labels.
     */
    public void setupLeft(boolean first, boolean back, int text) {
        if (back) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.INVISIBLE);
        }

        if (first) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.INVISIBLE);
        }

        if (text > 0) {
            leftButton.setText(text);
            backButton.setText(text);
        }
    }

    /**
     * Uses the same pattern for the right side. A positive text id relabels both the blue and the
     * plain right buttons, whichever of them is visible.
     */
    public void setupRight(boolean blueOrNot, boolean firstOrNot, int text) {
        if (blueOrNot) {
            rightBlueButton.setVisibility(View.VISIBLE);
        } else {
            rightBlueButton.setVisibility(View.INVISIBLE);
        }

        if (firstOrNot) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }

        if (text > 0) {
            rightButton.setText(text);
            rightBlueButton.setText(text);
        }
    }

    public void onRightButtonClick() {
    }

    /**
     * By default this routes through onBackPressed, so a subclass that overrides back handling
     * also controls what this button does.
     */
    public void onLeftButtonClick() {
        onBackPressed();
    }
}
