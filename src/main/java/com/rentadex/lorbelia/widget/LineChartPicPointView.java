/*
 * A hellocharts LineChartView with only its three constructors; all drawing and data handling come
 * from the library class.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * The line charts of the pet check report.
 */
public class LineChartPicPointView extends LineChartView {

    public LineChartPicPointView(Context context) {
        super(context);
    }

    public LineChartPicPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartPicPointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
