package com.rentadex.lorbelia.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentadex.lorbelia.utils.JumpUtil;

/**
 * The banner over the home tabs that asks the user to complete the profile: for the signature
 * (sig) a tap opens the profile editor, otherwise it opens the pet editor.
 */
public class HomeTipsBanner extends RelativeLayout implements View.OnClickListener {

    private boolean sig;

    public HomeTipsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setSig(boolean sig) {
        this.sig = sig;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) getContext();
        if (sig) {
            JumpUtil.openUserProfileEdit(activity);
        } else {
            JumpUtil.openPetProfileEdit(activity);
        }
    }
}
