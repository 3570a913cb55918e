/*
 * An abstract AbsSpinner base that gives children full-width, wrap-content default layout params.
 * It calls checkSelectionChanged after each setSelection has been applied by the base class.
 * getSelectedView maps the selected adapter position to a child index counted from firstPosition,
 * with a wrap-around case. It tags the child found at that index with the index as a string.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class VerticalAbsSpinner extends AbsSpinner {

    View placeholderView = null;

    public VerticalAbsSpinner(Context context) {
        super(context);
    }

    public VerticalAbsSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalAbsSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    void resetList() {
        super.resetList();
    }

    @Override
    public void setSelection(int position, boolean animate) {
        super.setSelection(position, animate);
        checkSelectionChanged();
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        checkSelectionChanged();
    }

    @Override
    public View getSelectedView() {
        if ((itemCount > 0) && (selectedPosition >= 0)) {
        	// Wrap case example: itemCount 10, firstPosition 8, selectedPosition 1 and 5 children
        	// gives 8 - 1 = 7 > 5, so the child index is 1 + 10 - 8 = 3.
        	if(firstPosition - selectedPosition > getChildCount()){
        		// the selection has wrapped around; shift it by the item count
        		View recycleBin = getChildAt(selectedPosition + itemCount - firstPosition);
        		if(recycleBin != null){
        			recycleBin.setTag(String.valueOf(selectedPosition + itemCount - firstPosition));
        		}
        		return recycleBin;
        	}else{
        		// The normal case uses the offset from the first visible position; an index
        		// outside the children makes getChildAt return null, which is returned unchanged.
        		View recycleBin = getChildAt(selectedPosition - firstPosition);
        		if(recycleBin != null){
        			recycleBin.setTag(String.valueOf(selectedPosition - firstPosition));
        		}
        		return recycleBin;
        	}
        } else {
            return null;
        }
    }

}
