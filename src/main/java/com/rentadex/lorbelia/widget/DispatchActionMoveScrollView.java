/*
 * A scroll view whose touch interception can be switched off through a public flag, and whose
 * over-scroll mode is fixed to never.
 */
package com.rentadex.lorbelia.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DispatchActionMoveScrollView extends ScrollView {
    public DispatchActionMoveScrollView(Context context) {
        super(context);
    }

    public DispatchActionMoveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchActionMoveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean disallowIntercept=false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // While the flag is true, events are never intercepted, so child views keep getting move
        // events and the scroll view does not take over the drag.
        if(disallowIntercept) {
            return false;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }
    /**
     * Over-scroll modes exist from API level 9 on.
     */
    @TargetApi(9)
    @Override
    public void setOverScrollMode(int mode) {
        // Over-scrolling is always disabled, whatever mode is requested
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
