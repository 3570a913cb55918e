/*
 * An image view whose height is its width divided by ratio. The ratio comes from a styled
 * attribute and defaults to 1, which makes the view square.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.rentadex.lorbelia.R;

public class RatioImageView extends TagImageView {

	private float ratio = 1.0f;

	public RatioImageView(Context context) {
		this(context, null);
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyle, 0);
        ratio = a.getFloat(0, 1.0f);
        a.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores heightMeasureSpec; a width of 300 with ratio 1.5 gives a height of 200.
        setMeasuredDimension(width, (int) (width/ratio));
	}
}
