package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.LoadingDialog;

/**
 * Base of every screen. Registers itself with BaseApplication (so finishAllActivities reaches it),
 * keeps the screen last resumed in sTopActivity, and owns one lazily made progress dialog.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * The screen that was created or resumed last.
     */
    public static Activity sTopActivity;

    private LoadingDialog progressDlg;

    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sTopActivity = this;
        BaseApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sTopActivity = this;
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if (sTopActivity == this) {
            sTopActivity = null;
        }
        BaseApplication.getInstance().removeActivity(this);
    }

    public LoadingDialog getProgressDlg() {
        if (progressDlg == null) {
            progressDlg = new LoadingDialog(this);
        }
        return progressDlg;
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * The fragment that currently fills the screen, for screens that have one.
     */
    protected BaseFragment getCurrentFrame() {
        return null;
    }

    /**
     * True when v is an input field and the touch falls outside it, so the soft keyboard may go.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void openPhotoAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the camera on a new photo file and returns its path. The path is also kept by
     * AccountManager, for a screen that is recreated before the result arrives.
     */
    public String openCamera(int requestCode) {
        String path = AccountManager.getInstance().getPhotoPath();
        AccountManager.getInstance().setCameraPath(path);
        JumpUtil.openCamera(this, requestCode, path);
        return path;
    }
}
