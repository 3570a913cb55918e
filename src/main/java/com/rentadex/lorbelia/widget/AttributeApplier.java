/*
 * Declares one callback that receives a TypedArray of attributes to apply.
 */
package com.rentadex.lorbelia.widget;

import android.content.res.TypedArray;
import android.view.View;

public abstract interface AttributeApplier<T extends View>
{
	public abstract void applyAttributes(TypedArray attrs);
}
