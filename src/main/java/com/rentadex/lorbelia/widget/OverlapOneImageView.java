/*
 * Shows a circular image with a smaller hexagonal image pulled over its edge, without a name or
 * pet row. The constructor reads the same styled attributes as OverlapImageView, inflates the
 * layout, routes circle and hexagon taps to the listener and sizes both images. The circle size
 * comes from the size attribute or, when that is 0, from the declared layout sides. Taps are
 * dropped while no listener is set.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentadex.lorbelia.R;

public class OverlapOneImageView extends RelativeLayout {
	
	private SvgImageView circleImage;
	private SvgImageView hexagonalImage;
	
	private int circleResId;
	private int hexagonalResId;
	private int size = 0;
	private Context context;
	
	private int resolvedSize;
	
	OverlapOneImageListener listener;
	
	public OverlapOneImageView(Context context) {
		super(context);
		this.context = context;
	}
	
	public OverlapOneImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}
	
	public OverlapOneImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Attribute indices 0, 1 and 2 give the circle image, the hexagon image and the size, with
		// the launcher icon as the default image and 0 as the default size.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverlapImageView, defStyle, 0);
		circleResId = a.getResourceId(0, R.drawable.ic_launcher);
		hexagonalResId = a.getResourceId(1, R.drawable.ic_launcher);
		size = a.getDimensionPixelSize(2, 0);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overlap_one_image_layout, this);
		circleImage = (SvgImageView) findViewById(R.id.image_siv_circle);
		hexagonalImage = (SvgImageView) findViewById(R.id.image_siv_hexagonal);
		
		if (circleResId != 0) {
			circleImage.setImageResource(circleResId);
		}
		
		if (hexagonalResId != 0) {
			hexagonalImage.setImageResource(hexagonalResId);
		}
		
		circleImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCircleClick();
				}
			}
		});
		
		hexagonalImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onHexagonalClick();
				}
			}
		});
		
		
		// A size attribute is used as the circle diameter as it is. With no attribute, the smaller
		// side that the layout gives is used and scaled by 40/49: 98 px gives a circle of 80. The
		// view has not been laid out yet inside the constructor, so the sides are read from attrs.
		resolvedSize = size;
		int circleSize;
		if (resolvedSize == 0) {
			TypedArray sides = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_width, android.R.attr.layout_height});
			// If either side is absent, its default of 0 wins the min and the circle size becomes
			// 0.
			resolvedSize = Math.min(sides.getLayoutDimension(0, 0), sides.getLayoutDimension(1, 0));
			sides.recycle();
			circleSize = (resolvedSize * 40) / 49;
		} else {
			circleSize = resolvedSize;
		}
		LayoutParams circleParam = (LayoutParams) circleImage.getLayoutParams();
		circleParam.width = circleSize;
		circleParam.height = circleSize;
		circleImage.setLayoutParams(circleParam);
		
		// Same hexagon rule as OverlapImageView: a circle of 80 px gives a 36×40 hexagon moved 18
		// px left.
		int hexSize = circleSize / 2;
		int hexWidth = (hexSize * 9) / 10;
		int left = (hexWidth / 2);
		LayoutParams hexParam = (LayoutParams) hexagonalImage.getLayoutParams();
		hexParam.setMargins(-left, 0, 0, 0);
		hexParam.width = hexWidth;
		hexParam.height = hexSize;
		hexagonalImage.setLayoutParams(hexParam);
		
		a.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	public void setListener(OverlapOneImageListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The constructor's setOnClickListener calls left both views clickable; this turns that off so
	 * taps no longer reach the listener, and setListener does not undo it because it only replaces
	 * the field.
	 */
	public void disableClicks() {
		circleImage.setFocusable(false);
		hexagonalImage.setFocusable(false);
		circleImage.setClickable(false);
		hexagonalImage.setClickable(false);
	}
	
	public void setCircle(Drawable drawable) {
		if (drawable != null) {
			circleImage.setImageDrawable(drawable);
		}
	}
	
	public void setHexagonal(Drawable drawable) {
		if (drawable != null) {
			hexagonalImage.setImageDrawable(drawable);
		}
	}

	/**
	 * Redraws both images, so shaped copies made from earlier drawables are dropped.
	 */
	public void refresh() {
		circleImage.invalidate();
		hexagonalImage.invalidate();
	}

	/**
	 * Callback for taps on the two images; the handlers check it for null before calling it.
	 */
	public interface OverlapOneImageListener {
		
		void onCircleClick();
		
		void onHexagonalClick();
		
	}
	
}
