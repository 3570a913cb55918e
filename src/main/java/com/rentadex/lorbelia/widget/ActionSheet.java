package com.rentadex.lorbelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of buttons that slides up from the bottom of the screen, with an optional cancel button
 * under them. A button reports its index (from 0, in the order added) to the ActionSheetListener,
 * which closes the sheet when it is done; the cancel button only closes it.
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final LinearLayout contentView;
    private final List<View> buttons = new ArrayList<View>();
    private View cancelButton;
    private ActionSheetListener actionSheetListener;
    private OnChooseListener chooseListener;

    protected ActionSheet(Context context) {
        super(context, R.style.MenuDialogStyle);
        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.action_sheet_base, null);
        super.setContentView(root);
        contentView = (LinearLayout) root.findViewById(R.id.action_sheet_contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public static ActionSheet create(Context context) {
        ActionSheet sheet = new ActionSheet(context);
        sheet.getWindow().setWindowAnimations(R.style.MenuDialogAnimation);
        return sheet;
    }

    public void addButton(int textRes) {
        TextView button = (TextView) inflater.inflate(R.layout.action_sheet_common_button, contentView, false);
        button.setText(textRes);
        button.setOnClickListener(this);
        // Buttons stay above the cancel button.
        int index = cancelButton == null ? contentView.getChildCount() : contentView.indexOfChild(cancelButton);
        contentView.addView(button, index);
        buttons.add(button);
    }

    public void addCancelButton(int textRes) {
        if (cancelButton == null) {
            cancelButton = inflater.inflate(R.layout.action_sheet_cancel_button, contentView, false);
            cancelButton.setOnClickListener(this);
            contentView.addView(cancelButton);
        }
        ((TextView) cancelButton).setText(textRes);
    }

    public void setOnButtonClickListener(ActionSheetListener listener) {
        actionSheetListener = listener;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        chooseListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            onCancelClick();
            return;
        }
        int index = buttons.indexOf(v);
        if (index < 0) {
            return;
        }
        if (actionSheetListener != null) {
            actionSheetListener.onButtonClick(v, index);
        }
        if (chooseListener != null) {
            chooseListener.OnItemClick(index + 1);
            dismiss();
        }
    }

    protected void onCancelClick() {
        dismiss();
    }

    public interface ActionSheetListener {
        /** index: the button's place among the added buttons, from 0. */
        void onButtonClick(View view, int index);
    }

    /**
     * Hears a choice by its number, from 1 for the first button; the sheet closes after it.
     */
    public interface OnChooseListener {
        void OnItemClick(int index);
    }
}
