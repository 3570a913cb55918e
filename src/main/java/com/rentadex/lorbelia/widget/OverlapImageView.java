/*
 * Shows a circular image with a smaller hexagonal image pulled over its edge, a name, and a row of
 * pet images sized like the hexagon. The constructor reads three styled attributes and inflates
 * the layout. It then sizes the hexagon and the pet row from the circle size and wires circle and
 * name taps to the listener. setPets rebuilds the pet row from drawables, and each pet tap reports
 * its index. Taps are dropped while no listener is set, and setListener can be called at any time
 * because the handlers read the field on each tap.
 */
package com.rentadex.lorbelia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

public class OverlapImageView extends RelativeLayout {
	
	private SvgImageView circleImage;
	private SvgImageView hexagonalImage;
	private LinearLayout petsLayout;
	private TextView nameText;
	
	private int circleResId;
	private int hexagonalResId;
	private int circleSize;
	private int hexagonalWidth = 0;
	private int hexagonalHeight = 0;
	private Context context;
	
	OverlapImageListener listener;
	
	public OverlapImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}
	
	public OverlapImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverlapImageView, defStyle, 0);
		// Attributes are read by index. Without them both images fall back to the launcher icon
		// and the size falls back to 0, which makes the circle, hexagon and pet sizes all 0.
		circleResId = a.getResourceId(0, R.drawable.ic_launcher);
		hexagonalResId = a.getResourceId(1, R.drawable.ic_launcher);
		circleSize = a.getDimensionPixelSize(2, 0);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overlap_one_image_layout, this);
		circleImage = (SvgImageView) findViewById(R.id.image_siv_circle);
		hexagonalImage = (SvgImageView) findViewById(R.id.image_siv_hexagonal);
		petsLayout = (LinearLayout) findViewById(R.id.image_layout_pets);
		nameText = (TextView) findViewById(R.id.image_tv_name);
		
		if (circleResId != 0) {
			circleImage.setImageResource(circleResId);
		}
		
		if (hexagonalResId != 0) {
			hexagonalImage.setImageResource(hexagonalResId);
		}
		
		LayoutParams circleParam = (LayoutParams) circleImage.getLayoutParams();
		circleParam.width = circleSize;
		circleParam.height = circleSize;
		circleImage.setLayoutParams(circleParam);
		
		// The hexagon is half the circle's height and 90% of that wide, and a negative left margin
		// of half its width pulls it left: a circle of 100 px gives a 45×50 hexagon shifted 22 px.
		int hexSize = circleSize / 2;
		int hexWidth = (hexSize * 9) / 10;
		int left = (hexWidth / 2);
		LayoutParams hexParam = (LayoutParams) hexagonalImage.getLayoutParams();
		hexParam.setMargins(-left, 0, 0, 0);
		hexParam.width = hexWidth;
		hexParam.height = hexSize;
		// Kept so that createPetView gives each pet image the hexagon's size.
		hexagonalWidth = hexWidth;
		hexagonalHeight = hexSize;
		hexagonalImage.setLayoutParams(hexParam);
		
		LayoutParams layoutParam = (LayoutParams) petsLayout.getLayoutParams();
		// The pet row gets the same negative margin, so it lines up with the hexagon.
		layoutParam.setMargins(-left, 0, 0, 0);
		petsLayout.setLayoutParams(layoutParam);
		
		circleImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCircleClick();
				}
			}
		});
		
		nameText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onNameClick();
				}
			}
		});
		
		a.recycle();
	}
	
	public void setListener(OverlapImageListener listener) {
		this.listener = listener;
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
	
	public void setName(String name) {
		nameText.setText(name);
	}
	
	public String getName() {
		return nameText.getText().toString();
	}
	
	/**
	 * 
	 * 更新宠物列表
	 */
	public void setPets(Drawable[] drawables) {
		// Existing views are removed first, so calling this again replaces the row. A null array
		// throws.
		petsLayout.removeAllViews();
		for (int i = 0; i < drawables.length; i ++) {
			petsLayout.addView(createPetView(drawables[i], i));
		}
	}
	
	
	/**
	 * 
	 * 获取单个宠物视图
	 */
	
	private View createPetView(Drawable drawable, int position) {
		// The context must be an Activity or this cast throws, and the item layout must hold the
		// image inside a LinearLayout for the cast below.
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.pet_photo_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.pet_photo_item_image);
		LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		layoutParam.width = hexagonalWidth;
		layoutParam.height = hexagonalHeight;
		// Only the first pet sits flush; each later one gets a 10 px left gap.
		if (position != 0) {
			layoutParam.setMargins(10, 0, 0, 0);
		}
		imageView.setVisibility(VISIBLE);
		// The index stored here is read back on tap and passed to onPetClick.
		imageView.setTag(position);
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					int position = (Integer) v.getTag();
					listener.onPetClick(position);
				}
			}
		});
		return view;
	}

	public interface OverlapImageListener {
		
		void onPetClick(int position);
		
		void onCircleClick();
		
		void onNameClick();
		
	}
	
}
