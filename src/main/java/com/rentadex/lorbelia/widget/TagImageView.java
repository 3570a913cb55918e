/*
 * A URL-loading image view that also carries an integer position and picks its scale type from the
 * load result. After a successful load the image is center-cropped to fill the view; after a
 * failure the image is centered without scaling. onMeasure and onLayout only delegate to the base
 * class.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rentadex.image.ImageLoader;
import com.rentadex.image.URLImageView;

public class TagImageView extends URLImageView {

	/**
	 * -1 until setPosition is called.
	 */
	private int position = -1;

	public TagImageView(Context context) {
		super(context);
	}
	
	public TagImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setPosition(int position) {
	    this.position = position;
	}
	
	public int getPosition() {
	    return position;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void onLoadSucceeded(ImageLoader loader) {
		super.onLoadSucceeded(loader);
		// CENTER_CROP scales the loaded image to cover the view, cropping whichever dimension
		// overflows.
		setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public void onLoadFailed(ImageLoader loader, Throwable exception) {
		super.onLoadFailed(loader, exception);
		// CENTER shows whatever drawable is left after the failure at its intrinsic size,
		// centered.
		setScaleType(ImageView.ScaleType.CENTER);
	}
}
