/*
 * Routes the base sheet's button callback to separate listeners: index 0 goes to the first-item
 * listener, index 1 to the second, and higher indexes are ignored. A set cancel listener replaces
 * the default dismissal, so the base dismiss does not run. The three setActionListener overloads
 * are told apart by listener type, and each replaces the previous one of its kind.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.view.View;

import com.rentadex.lorbelia.R;

/**
 * An ActionSheet whose first two buttons and cancel button each have their own callback. The
 * callbacks close the sheet themselves.
 */
public class ActionSheetDialog extends ActionSheet {

    private ActionSheetCallbacks.OnFirstItemClickListener firstItemClickListener;
    private ActionSheetCallbacks.OnSecondItemClickListener secondItemClickListener;
    private ActionSheetCallbacks.OnCancelClickListener cancelClickListener;

    protected ActionSheetDialog(Context context) {
        super(context);
        // This takes the base listener slot; a later setOnButtonClickListener call would drop this
        // routing.
        setOnButtonClickListener(new ActionSheetListener() {

            @Override
            public void onButtonClick(View view, int index) {
                if (index == 0 && firstItemClickListener != null) {
                    firstItemClickListener.onClickActionHandler();
                } else if (index == 1 && secondItemClickListener != null) {
                    secondItemClickListener.onClickActionHandler();
                }
            }
        });
    }

    public static ActionSheetDialog create(Context context) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        // Same window animation as ActionSheet.create, which the constructor alone does not set.
        dialog.getWindow().setWindowAnimations(R.style.MenuDialogAnimation);
        return dialog;
    }

    public void setActionListener(ActionSheetCallbacks.OnFirstItemClickListener listener) {
        firstItemClickListener = listener;
    }

    public void setActionListener(ActionSheetCallbacks.OnSecondItemClickListener listener) {
        secondItemClickListener = listener;
    }

    public void setActionListener(ActionSheetCallbacks.OnCancelClickListener listener) {
        cancelClickListener = listener;
    }

    @Override
    protected void onCancelClick() {
        // Without a cancel listener, the base behaviour dismisses the sheet.
        if (cancelClickListener != null) {
            cancelClickListener.onClickActionHandler();
        } else {
            super.onCancelClick();
        }
    }
}
