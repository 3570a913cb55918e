/*
 * Profile header showing a circular user image with a hexagonal image over its edge, the user's
 * name and sex, a follow button, and a scrolling row of pet thumbnails with an add button. Two
 * listener types exist: OverlapRollImageListener receives only the circle taps wired in the
 * constructor. setListener with OnOverlapImageLinstener replaces the circle and name handlers and
 * also handles pet, add and follow taps. setPetList rebuilds the pet row and, when asked, styles
 * the follow button from the relation stored by setRelation, so setRelation must come first.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

public class OverlapRollImageView extends RelativeLayout {
	
	private SvgImageView circleImage;
	private SvgImageView hexagonalImage;
	private SvgImageView addImage;
	private LinearLayout listLayout;
	private TextView nameText;
	private TextView sexText;
	private Button followButton;
	private RelativeLayout listContainer;
	private HorizontalScrollView scrollView;
	
	private int circleResId;
	private int hexagonalResId;
	private int circleSize;
	private int hexagonalWidth = 0;
	private int hexagonalHeight = 0;
	private Context context;
	private int relation;

	OverlapRollImageListener listener;
	OnOverlapImageLinstener petListener;
	
	public OverlapRollImageView(Context context) {
		super(context);
		this.context = context;
	}
	
	public OverlapRollImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}
	
	public OverlapRollImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverlapImageView, defStyle, 0);
		// Without the attributes the default user and pet images are used and the circle size is
		// 0, which makes the hexagon 0 as well.
		circleResId = a.getResourceId(0, R.drawable.ic_user_default);
		hexagonalResId = a.getResourceId(1, R.drawable.ic_pet_default);
		circleSize = a.getDimensionPixelSize(2, 0);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overlap_roll_image_layout, this);
		circleImage = (SvgImageView) findViewById(R.id.image_siv_circle);
		hexagonalImage = (SvgImageView) findViewById(R.id.image_siv_hexagonal);
		listLayout = (LinearLayout) findViewById(R.id.image_list);
		nameText = (TextView) findViewById(R.id.image_tv_name);
		sexText = (TextView) findViewById(R.id.image_tv_sex);
		addImage = (SvgImageView) findViewById(R.id.image_pet_add_image);
		followButton = (Button) findViewById(R.id.image_follow);

		listContainer = (RelativeLayout) findViewById(R.id.image_list_layout);
		scrollView = (HorizontalScrollView) findViewById(R.id.image_scroll);
		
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
		
		// The hexagon is half the circle height and 90% as wide, shifted left by half its width:
		// 120 px gives 54×60 moved 27 px.
		int hexSize = circleSize / 2;
		int hexWidth = (hexSize * 9) / 10;
		int left = (hexWidth / 2);
		LayoutParams hexParam = (LayoutParams) hexagonalImage.getLayoutParams();
		hexParam.setMargins(-left, 0, 0, 0);
		hexParam.width = hexWidth;
		hexParam.height = hexSize;
		hexagonalWidth = hexWidth;
		hexagonalHeight = hexSize;
		hexagonalImage.setLayoutParams(hexParam);
		
		// Reports to the OverlapRollImageListener field on each tap, but only until
		// setListener(OnOverlapImageLinstener) replaces this handler.
		circleImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCircleClick();
				}
			}
		});
		
		// The name does nothing on tap until setListener(OnOverlapImageLinstener) installs a
		// handler.
		nameText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		a.recycle();
	}
	
	public void setListener(OverlapRollImageListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Reports taps on the circle, the name, each pet, the add button and the follow button.
	 */
	public void setListener(final OnOverlapImageLinstener listener) {
		// These handlers call the captured listener without a null check, so a null argument fails
		// on the first tap.
		circleImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCircleImageClick(v);
			}
		});
		nameText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onNameClick();
			}
		});
		addImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAddPetClick();
			}
		});
		followButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onFollow();
			}
		});
		// Pet handlers read this field at tap time, so pets added by setPetList before this call
		// still report here.
		this.petListener = listener;
	}

	/**
	 * Fills the pet row, one hexagon per pet. canAdd shows the add button, special marks the name
	 * as the official account's, showFollow shows the follow button (in the stored relation).
	 */
	public void setPetList(List<CommonDataProto.PetInfo> pets, boolean canAdd, boolean special, boolean showFollow) {
		// Old pet views are cleared first, so each call replaces the row; a null list leaves the
		// row empty while the add, name and follow settings still apply.
		listLayout.removeAllViews();
		int size = getResources().getDimensionPixelSize(R.dimen.pet_item_size);
		if (pets != null) {
			// Each handler captures its own PetInfo, so a tap reports that pet rather than a
			// position.
			for (final CommonDataProto.PetInfo pet : pets) {
				SvgImageView petImage = new SvgImageView(context);
				petImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
				// Each thumbnail is requested at the pet_item_size dimension in both directions,
				// with the default pet drawable given for both drawable arguments.
				petImage.setImageDrawable(URLDrawable.getDrawable(pet.getHeadImg().getThumbImgurl(), size, size,
						getResources().getDrawable(R.drawable.ic_pet_default), getResources().getDrawable(R.drawable.ic_pet_default)));
				petImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (petListener != null) {
							petListener.onPetsImageClick(pet);
						}
					}
				});
				listLayout.addView(petImage);
			}
		}
		addImage.setVisibility(canAdd ? View.VISIBLE : View.GONE);
		if (special) {
			DisplayUtils.decorateTitle(context, nameText, null);
		}
		followButton.setVisibility(showFollow ? View.VISIBLE : View.GONE);
		// Uses the relation from the last setRelation call; if setRelation was never called, the
		// field is still 0.
		if (showFollow) {
			setFollow(relation);
		}
	}

	/**
	 * The id is not shown; the name of the official account is marked by setPetList.
	 */
	public void setUserInfo(String name, String userId) {
		nameText.setText(name);
	}

	public void setCircle(Drawable drawable) {
		if (drawable != null) {
			circleImage.setImageDrawable(drawable);
		}
	}
	
	public void setCircle(int resId) {
		// Ids of 0 or below fall back to the default user image.
		if (resId > 0) {
			circleImage.setImageResource(resId);
		} else {
			circleImage.setImageResource(R.drawable.ic_user_default);
		}
	}
	
	public void setHexagonal(Drawable drawable) {
		if (drawable != null) {
			hexagonalImage.setImageDrawable(drawable);
		}
	}
	
	public void setName(CharSequence name) {
		nameText.setText(name);
	}
	
	public void setSex(int sex) {
		DisplayUtils.setSexText(context, sex, sexText);
	}
	
	public String getName() {
		return nameText.getText().toString();
	}

	/**
	 * 
	 * 设置关注控件
	 *
	 * @param status
	 */
	public void setFollow(int status) {
        if (followButton != null) {
            // The relation is matched against enum ordinals: FOLLOW or FRIEND shows the followed
            // text and shape, and any other value shows the follow text and selector. The button
            // stays enabled in both cases, so onFollow still fires when the user is already
            // followed.
            if (status == CommonDataProto.RELEATION.FOLLOW.ordinal() || status == CommonDataProto.RELEATION.FRIEND.ordinal()) { // 已关注
                followButton.setEnabled(true);
                followButton.setText(R.string.user_follow2_text);
                followButton.setBackgroundResource(R.drawable.normal_follow_shape);
            } else {
                followButton.setText(R.string.user_follow_text);
                followButton.setBackgroundResource(R.drawable.normal_loginp_btn_selector);
                followButton.setEnabled(true);
            }
        }
	}
	
	
	public void setRelation(int relation) {
		this.relation = relation;
	}
	

	public interface OnOverlapImageLinstener {

		void onNameClick();

		void onCircleImageClick(View v);

		void onPetsImageClick(CommonDataProto.PetInfo pet);

		void onAddPetClick();

		void onFollow();

	}

	public interface OverlapRollImageListener {
		
        void onItemClick(View view);
		
		void onCircleClick();
		
	}
	
}
