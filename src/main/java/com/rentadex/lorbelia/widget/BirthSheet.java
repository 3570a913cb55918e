/*
 * Shows a bottom-sheet dialog with a two-column picker, with years from 2000 to the current year
 * and months from 1 to 12. The inner listener copies each column selection into yearIndex and
 * monthIndex, which callers read through the getters once the picker's confirm is forwarded to the
 * outer listener. show() slides the picker up from its own height, and dismiss() slides it down
 * before closing the dialog. The ready flag makes dismiss ignore repeat calls while the exit
 * animation runs, and both OK and cancel simply dismiss.
 */
package com.rentadex.lorbelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.ThreadManager;

import java.util.Calendar;

public class BirthSheet extends Dialog implements View.OnClickListener {

    private IphonePickerView pickerView;
    private TextView okButton;
    private TextView cancelButton;
    private Context context;
    private View contentView;
    /**
     * Used only for the entry animation; the exit animation uses a fixed 200 ms.
     */
    private int animationDuration = 300;
    private TranslateAnimation animation;
    private IphonePickerView.PickListener pickListener;
    /**
     * The constructor replaces this with the current calendar year, which sets how many rows the
     * year column has.
     */
    int year = 2015;
    int month;
    int day;
    int yearIndex;
    int monthIndex;
    int dayIndex;
    /**
     * False from the start of an exit animation until Dialog.dismiss succeeds, so dismiss calls in
     * between do nothing; show() sets it back to true.
     */
    private boolean ready = true;
    private DateAdapter dateAdapter;
    private IphonePickerView.PickListener internalPickListener = new IphonePickerView.PickListener() {

        @Override
        public void onColumnSelected(int index_d, int index_s) {
            // index_d is the column and index_s the row. Column 2 stores a day index, although the
            // adapter reports only two columns.
            switch (index_d) {
                case 0:
                    yearIndex = index_s;
                    break;
                case 1:
                    monthIndex = index_s;
                    break;
                case 2:
                    dayIndex = index_s;
                    break;
            }
        }

        @Override
        public void onConfirm() {
            if (pickListener != null) {
                pickListener.onConfirm();
            }
        }
    };

    public BirthSheet(Context context) {
        super(context, R.style.MenuDialogStyle);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.birth_sheet_base, null);
        super.setContentView(contentView);
        pickerView = (IphonePickerView) contentView.findViewById(R.id.action_sheet_actionView);
        okButton = (TextView) contentView.findViewById(R.id.birth_sheet_ok_btn);
        cancelButton = (TextView) contentView.findViewById(R.id.birth_sheet_cancel_btn);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        // Row r shows year r + 2000, so index 15 preselects 2015; that row exists only when the
        // current year is 2015 or later.
        yearIndex = 2015 - 2000;
        // Month rows are zero-based, so index 0 is January.
        monthIndex = 0;
        dayIndex = 0;
        dateAdapter = new DateAdapter();
        pickerView.setDataSource(dateAdapter);
        pickerView.selectItem(0, yearIndex);
        pickerView.selectItem(1, monthIndex);
        pickerView.setPickListener(internalPickListener);
    }

    public void setPickListener(IphonePickerView.PickListener pickListener) {
        this.pickListener = pickListener;
    }

    /**
     * Returns a row index, not a year; add 2000 to get the year.
     */
    public int getYearIndex() {
        return yearIndex;
    }

    /**
     * Zero-based, so add 1 for the calendar month.
     */
    public int getMonthIndex() {
        return monthIndex;
    }

    @Override
    public void show() {
        super.show();
        // Posted to the main thread so the animation is built after show() returns, and it takes
        // the picker's height at that moment as the start offset.
        ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animation = new TranslateAnimation(0, 0, pickerView.getHeight(), 0);
                animation.setFillEnabled(true);
                animation.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.anim.decelerate_interpolator));
                animation.setDuration(animationDuration);
                ready = true;
                pickerView.startAnimation(animation);
            }
        }, 0);
    }

    public static BirthSheet create(Context context) {
        BirthSheet dialog = new BirthSheet(context);
        // The window also gets the MenuDialogAnimation style, in addition to the picker's own
        // slide.
        dialog.getWindow().setWindowAnimations(R.style.MenuDialogAnimation);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.birth_sheet_ok_btn:
                this.dismiss();
                break;
            case R.id.birth_sheet_cancel_btn:
                this.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        if (ready) {
            ready = false;
            ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Slides the picker down by its own height, and fillAfter keeps it there until
                    // the dialog closes.
                    animation = new TranslateAnimation(0, 0, 0, pickerView.getHeight());
                    animation.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.anim.decelerate_interpolator));
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    pickerView.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                // Calls Dialog.dismiss directly so this override is not entered
                                // again. If it throws, the error is swallowed and ready stays
                                // false, so later dismiss calls are ignored.
                                BirthSheet.super.dismiss();
                                ready = true;
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }, 0);
        }
    }

    private class DateAdapter implements IphonePickerView.PickerDataSource {

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public int getRowCount(int c) {
            switch (c) {
                case 0:
                    // Covers the years from 2000 through the current year inclusive: in 2024 that
                    // is 25 rows.
                    return year - 2000 + 1;
                case 1:
                    return 12;
                case 2:
                    // Gives the number of days in the selected month: yearIndex 15 and monthIndex
                    // 1 mean February 2015, so 28. Setting the date to 1 keeps a current day such
                    // as the 31st from pushing the month forward.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, yearIndex + 2000);
                    cal.set(Calendar.MONTH, monthIndex);
                    cal.set(Calendar.DATE, 1);
                    return cal.getActualMaximum(Calendar.DATE);
                default:
                    return 0;
            }
        }

        @Override
        public String getItemText(int c, int r) {
            switch (c) {
                case 0:
                    // Turns a row number back into its value: year row r is r + 2000, and month
                    // and day rows are r + 1.
                    return (r + 2000) + "年";
                case 1:
                    return (r + 1) + "月";
                case 2:
                    return (r + 1) + "日";
                default:
                    return "";
            }
        }
    }
}
