/*
 * Full-screen dialog that pages through a list of pets, one card per pet, showing the avatar,
 * name, sex, birthday and breed. The constructor clears the window background and title and
 * configures the pager, the two close buttons and the tap handling. It then starts
 * applyBackground, which calls DisplayUtils.loadData with a PetGalleryResultCallback.
 * MyPagerAdapter inflates each page once and keeps it in viewCache by position. Its
 * instantiateItem reads breedIds and breedNames, so those arrays must be set before any page whose
 * pet has a breed id is built.
 */
package com.rentadex.lorbelia.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.image.DefaultImageConfig;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.CommonDataProto.PetInfo;

import java.util.List;

public class PetGalleryDialog extends Dialog implements ViewPager.OnPageChangeListener
{
	protected LayoutInflater inflater;
	protected Context context;
	protected List<PetInfo> pets;

	/**
	 * Holds one inflated page per position, so re-instantiating a position reuses the same view.
	 */
	final SparseArray<View> viewCache = new SparseArray<View>();

	protected int imageSize = 0;

	protected ViewPager viewPager;
	protected ImageView closeButton;
	protected ImageView closeButton2;
	protected RelativeLayout pagerLayout;

	protected String[] breedNames;
	protected int[] breedIds;

	public PetGalleryDialog(Context context, List<PetInfo> pets)
	{
		super(context);
		this.context = context;
		this.pets = pets;
		inflater = LayoutInflater.from(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// An empty ColorDrawable replaces the default dialog background.
		getWindow().setBackgroundDrawable(new ColorDrawable());
		setContentView(R.layout.dialog_pet_gallery);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.x = 0;
		params.y = 0;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.windowAnimations = android.R.style.Animation;

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setPageMargin(this.context.getResources()
				.getDimensionPixelOffset(R.dimen.page_margin));
		viewPager.setOnPageChangeListener(this);
		// A limit of size minus one keeps every pet page alive at once. For example, 4 pets give a
		// limit of 3.
		viewPager.setOffscreenPageLimit(this.pets.size() - 1);

		closeButton = (ImageView) findViewById(R.id.dialog_close);
		closeButton2 = (ImageView) findViewById(R.id.dialog_close2);
		closeButton.setOnClickListener(clickListener);
		closeButton2.setOnClickListener(clickListener);

		pagerLayout = (RelativeLayout) findViewById(R.id.pager_layout);
		// With a single pet there is nothing to swipe, so a tap anywhere dismisses the dialog.
		// With several pets, touches go to PetGalleryTouchListener.
		if (pets.size() == 1) {
			pagerLayout.setOnClickListener(new PetGalleryDismissClickListener(this));
		}
		else {
			pagerLayout.setOnTouchListener(new PetGalleryTouchListener(this));
		}

		LayoutInflater.from(this.context);

		applyBackground();

		// The same pixel size is used for both the width and the height of each avatar request.
		imageSize = this.context.getResources().getDimensionPixelSize(
				R.dimen.dialog_pet_layout_width);
		viewPager.setAdapter(new MyPagerAdapter(this.context, this.pets));
	}

	class MyPagerAdapter extends PagerAdapter
	{
		public Context context;
		public LayoutInflater inflater;
		protected List<PetInfo> pets;

		public MyPagerAdapter(Context context, List<PetInfo> pets)
		{
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.pets = pets;
		}

		@Override
		public int getCount()
		{
			return pets.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			// Each page object is its root view itself, so identity comparison is enough.
			return arg0 == arg1;
		}
		
		public class ViewHolder
		{
			protected ImageView avatarView;
			protected TextView nameView;
			protected ImageView sexBackground;
			protected TextView sexView;
			protected TextView birthdayView;
			protected TextView typeView;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View rootView = viewCache.get(position);

			// A page is inflated only on the first visit to its position. Later visits rebind the
			// cached view.
			if (rootView == null) {
				rootView = LayoutInflater.from(context).inflate(
						R.layout.pet_gallery_item, null);
				viewCache.put(position, rootView);
			}

			// The holder is created fresh on every call and is not stored on the view. It is kept
			// alive only by the avatar's click listener.
			ViewHolder holder = new ViewHolder();
			holder.avatarView = (ImageView) rootView.findViewById(R.id.pet_avatar_bg);
			holder.nameView = (TextView) rootView.findViewById(R.id.pet_name);
			holder.sexBackground = (ImageView) rootView.findViewById(R.id.pet_sex_bg);
			holder.sexView = (TextView) rootView.findViewById(R.id.pet_sex);
			holder.birthdayView = (TextView) rootView.findViewById(R.id.pet_birthday);
			holder.typeView = (TextView) rootView.findViewById(R.id.pet_type);
			
		    PetInfo pet = pets.get(position);
            ImageLoader l = 
                    ImageLoader.create(pet.getHeadImg().getImgurl(),
                                    imageSize, 
                                    imageSize,
                                    DefaultImageConfig.defaultDrawable,
                                    DefaultImageConfig.defaultDrawable);
            holder.avatarView.setImageDrawable(l);
            holder.nameView.setText(pet.getNickName());
            
            DisplayUtils.setSexView(context, pet.getSex(), holder.sexView, holder.sexBackground);
            
            // Birth holds the year in its first four characters and the month in the rest. For
            // example, "201503" gives year 2015 and month 3. A shorter or non-numeric string
            // throws, is logged, and leaves the birthday text unchanged.
            if (pet.hasBirth() && !TextUtils.isEmpty(pet.getBirth())) {
                // 前四位是年，其余是月
                String birthday = pet.getBirth();
                try {
                    int year = Integer.parseInt(birthday.substring(0, 4));
                    int month = Integer.parseInt(birthday.substring(4));
                    String text = context.getString(R.string.item_year_pattern, year,
                            month);
                    holder.birthdayView.setText(text);
                }
                catch (Exception ex) {
                    LogUtils.d("PetGalleryDialog", 
                            "parse sub string of birth ex." + ex.getMessage());
                }
            }
            
            if (pet.hasBreedId()) {
                // A linear search of the parallel arrays stops at the first matching id. With no
                // match, the breed text stays as it was.
                for (int i = 0; i < breedIds.length; i++) {
                    if (breedIds[i] == pet.getBreedId()) {
                        holder.typeView.setText(breedNames[i]);
                        break;
                    }
                }
            }
			
			holder.avatarView.setOnClickListener(new PetGalleryImageClickListener(this, pet, holder));
			
			container.addView(rootView);
			return rootView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// The view comes from the cache rather than the passed object, and it stays cached
			// after removal for reuse.
			container.removeView(viewCache.get(position));
		}
	}

	protected void applyBackground()
	{
        DisplayUtils.loadData(context, new PetGalleryResultCallback(this));
	}
	
    View.OnClickListener clickListener = new PetGalleryCloseClickListener(this);

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    @Override
    public void onPageSelected(int arg0)
    {
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }
}
