/*
 * Wraps the sheet's picker callbacks. The constructor installs its own listener on BirthSheet, and
 * setPickListener is overridden so that the caller's listener is only stored and then forwarded to
 * from that inner one. On confirm, the inner listener calls the caller's listener, then the date
 * listener, then dismisses if allowed.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;

import com.rentadex.lorbelia.R;

/**
 * The year and month sheet of the pet profile screens. On confirm it reports the chosen date as a
 * year (from 2000) and a month (1 to 12), then closes unless auto dismiss is off.
 */
public class BirthPickerDialog extends BirthSheet {

    private IphonePickerView.PickListener datePickListener;
    private OnChooseTimeListener chooseTimeListener;
    private boolean autoDismiss = true;

    public BirthPickerDialog(Context context) {
        super(context);
        // super.setPickListener skips the override; calling the override here would only store the
        // listener in datePickListener.
        super.setPickListener(new IphonePickerView.PickListener() {

            @Override
            public void onConfirm() {
                if (datePickListener != null) {
                    datePickListener.onConfirm();
                }
                if (chooseTimeListener != null) {
                    // Indices count from zero: year index 5 and month index 0 give 2005 and 1.
                    chooseTimeListener.chooseBirthDay(getYearIndex() + 2000, getMonthIndex() + 1);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }

            @Override
            public void onColumnSelected(int column, int row) {
                if (datePickListener != null) {
                    datePickListener.onColumnSelected(column, row);
                }
            }
        });
    }

    public static BirthPickerDialog create(Context context) {
        BirthPickerDialog dialog = new BirthPickerDialog(context);
        // The window animation is set on a fully built dialog, which is why creation goes through
        // this factory.
        dialog.getWindow().setWindowAnimations(R.style.MenuDialogAnimation);
        return dialog;
    }

    @Override
    public void setPickListener(IphonePickerView.PickListener pickListener) {
        datePickListener = pickListener;
    }

    public void setOnChooseTimeListener(OnChooseTimeListener listener) {
        chooseTimeListener = listener;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public interface OnChooseTimeListener {
        void chooseBirthDay(int year, int month);
    }
}
