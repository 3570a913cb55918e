/*
 * Forwards the Checkable calls to the view held in wrapped, so a wrapped row keeps its checked
 * state and toggle works; the casts throw ClassCastException if that view does not implement
 * Checkable.
 */
package com.rentadex.lorbelia.stickylist;

import android.content.Context;
import android.widget.Checkable;

class CheckableWrapperView extends WrapperView implements Checkable {

    public CheckableWrapperView(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return ((Checkable) wrapped).isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        ((Checkable) wrapped).setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

}
