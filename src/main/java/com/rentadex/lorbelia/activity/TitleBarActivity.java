/*
 * Base activity that installs a custom title bar and routes its buttons to the current fragment.
 * onCreate requests FEATURE_CUSTOM_TITLE, which Android accepts only before content is set. The
 * setContentView override installs custom_title_bar and binds its five views to one shared click
 * listener. The setup methods only change visibility and text on those views, so subclasses must
 * call setContentView before any of them, and the button callbacks and resource getters fall back
 * when getTitleBarDelegate returns null.
 */
package com.rentadex.lorbelia.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.utils.DisplayUtils;

import java.lang.reflect.Method;

public abstract class TitleBarActivity extends BaseActivity {
    protected TextView titleText;
    protected TextView leftButton;
    protected TextView rightButton;
    protected TextView rightBlueButton;
    protected TextView backButton;

    /**
     * One listener serves all five title views; it is created with the activity, so setContentView
     * can attach it.
     */
    View.OnClickListener clickListener = new TitleBarClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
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

    /**
     * Hidden titles use INVISIBLE, so they keep their space in the bar.
     */
    public void setupTitle(boolean visible, int title) {
        if (!visible) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * Behaves like the int variant, and also decorates the title through DisplayUtils when
     * AccountManager.isCode1006 accepts phoneNum.
     */
    public void setupTitle(boolean visible, int title, String phoneNum) {
        if (!visible) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
            if (AccountManager.getInstance().isCode1006(phoneNum))
                DisplayUtils.decorateTitle(this, titleText, null);

        }
    }

    public void setupTitle(boolean visible, String title) {
        if (!visible) {
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * isBack drives the back button and visible drives the plain left button, independently of
     * each other. A resId of 0 or less leaves both texts unchanged; otherwise both get the same
     * text.
     */
    public void setupLeft(boolean visible, boolean isBack, int resId) {
        if (isBack)
            backButton.setVisibility(View.VISIBLE);
        else
            backButton.setVisibility(View.INVISIBLE);
        if (visible)
            leftButton.setVisibility(View.VISIBLE);
        else
            leftButton.setVisibility(View.INVISIBLE);
        if (resId > 0) {
            leftButton.setText(resId);
            backButton.setText(resId);
        }
    }

    /**
     * Mirrors setupLeft, with isBlue for the blue button. StoryPublishActivity passes (true,
     * false, ...), which shows only the blue one.
     */
    public void setupRight(boolean isBlue, boolean visible, int resId) {
        if (isBlue)
            rightBlueButton.setVisibility(View.VISIBLE);
        else
            rightBlueButton.setVisibility(View.INVISIBLE);
        if (visible)
            rightButton.setVisibility(View.VISIBLE);
        else
            rightButton.setVisibility(View.INVISIBLE);
        if (resId > 0) {
            rightButton.setText(resId);
            rightBlueButton.setText(resId);
        }
    }

    /**
     * Enables or disables both right buttons together, whichever of them is visible.
     */
    public void setRightButtonEnable(boolean enable) {
        rightButton.setEnabled(enable);
        rightBlueButton.setEnabled(enable);
    }

    public void onRightButtonClick() {
        if (getTitleBarDelegate() != null) {
            getTitleBarDelegate().onPageEnter();
        }
    }

    /**
     * Without a fragment the left button acts as back, so a subclass's onBackPressed logic
     * applies.
     */
    public void onLeftButtonClick() {
        if (getTitleBarDelegate() != null) {
            getTitleBarDelegate().onPageLeave();
        } else
            onBackPressed();
    }

    public void onSearchButtonClick() {
        if (getTitleBarDelegate() != null) {
            getTitleBarDelegate().onPageRefresh();
        }
    }

    /**
     * These three getters return the fragment's getRequestCode, getThemeResId and getLoadingMode
     * values, or 0 when there is no fragment.
     */
    public int getLeftButtonResource() {
        return getTitleBarDelegate() != null ? getTitleBarDelegate().getRequestCode() : 0;
    }

    public int getRightButtonResource() {
        return getTitleBarDelegate() != null ? getTitleBarDelegate().getThemeResId() : 0;
    }

    public int getTitleResource() {
        return getTitleBarDelegate() != null ? getTitleBarDelegate().getLoadingMode() : 0;
    }

    /**
     * Returns BaseActivity's current fragment, null by default. Null turns the button callbacks
     * into no-ops and makes the resource getters return 0.
     */
    protected BaseFragment getTitleBarDelegate() {
        return getCurrentFrame();
    }

    /**
     * Resets a view's layer type through reflection, because View.setLayerType exists only from
     * API 11; a null view or an older release returns early. Type 0 is View.LAYER_TYPE_NONE with
     * no paint, and any reflection failure is swallowed.
     */
    public static void setLayerType(View v) {
        if (v == null || Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return;
        }
        try {
            Method m = v.getClass().getMethod("setLayerType", new Class[]{int.class, Paint.class});
            m.invoke(v, new Object[]{Integer.valueOf(0), null});
        } catch (Exception exp) {
            // ignored
        }
    }
}
