/*
 * Binds a list of users to rows that show an avatar, nickname, gender label, distance and up to
 * two pet thumbnails, with the follow button always hidden. The constructor resolves the avatar
 * pixel size and the default avatar drawable once, and getItemView reuses them for every row. Rows
 * are recycled through a ViewHolder kept in the row's tag. Because of this, every per-row view
 * state (pet container, "more" indicator, name colour) is reset or set again on each bind.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.transfile.SvgImageDownloader;
import com.rentadex.lorbelia.utils.CommonUtil;
import com.rentadex.lorbelia.utils.UIUtil;
import com.lorbelia.protocol.CommonDataProto.SimpleUser;

import java.util.List;

public class SnsTimeLineFollowAdapter extends BaseListAdapter<SimpleUser> {

	/**
	 * Pixel size used for both the width and height of the square avatar request, read from
	 * fans_avatar_height in the constructor.
	 */
	private int avatarSize = 0;
	private Drawable defaultAvatar;

	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups; it is stored
	 * with setTag on the inflated row and read back with getTag.
	 */
	class ViewHolder {
		public ImageView avatar;
		public TextView name;
		public TextView sex;
		public TextView distance;
		public LinearLayout pets;
		public Button follow;
		public ImageView petMore;
	}

	public SnsTimeLineFollowAdapter(Context context,
			List<SimpleUser> list) {
		super(context, list);
		avatarSize = this.context.getResources().getDimensionPixelSize(R.dimen.fans_avatar_height);
		defaultAvatar = this.context.getResources().getDrawable(
				R.drawable.ic_user_default);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		final SimpleUser item = (SimpleUser) getItem(position);
		final ViewHolder holder;
		// A null convertView means no row is available to reuse, so a new row is inflated and its
		// holder is built; otherwise the existing holder is fetched from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.sns_timeline_item_fans,
					null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.fans_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.fans_name);
			holder.sex = (TextView) convertView.findViewById(R.id.fans_sex);
			holder.distance = (TextView) convertView
					.findViewById(R.id.fans_distance);
			holder.pets = (LinearLayout) convertView
					.findViewById(R.id.fans_pets);
			holder.follow = (Button) convertView.findViewById(R.id.fans_follow);
			holder.petMore = (ImageView) convertView.findViewById(R.id.fans_pet_more);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final String imgUrl = item.getUserBaseInfo().getHeadImg()
				.getThumbImgurl();
		// An empty thumbnail URL shows the built-in default icon. A non-empty one is converted by
		// toAvatarUrl and loaded at avatarSize by avatarSize, with defaultAvatar passed for both
		// drawable arguments.
		if (TextUtils.isEmpty(imgUrl)) {
			holder.avatar.setImageResource(R.drawable.ic_user_default);
		} else {
			String url = SvgImageDownloader.toAvatarUrl(imgUrl);
			URLDrawable drawable = URLDrawable.fromUrl(url, avatarSize, avatarSize,defaultAvatar, defaultAvatar);
			holder.avatar.setImageDrawable(drawable);
		}
		// Set gender label
		holder.name.setText(item.getUserBaseInfo().getNickName());
		UIUtil.setGenderLabel(context, item.getUserBaseInfo().getSex(),
				holder.sex);
		// Set name color
		if (AccountManager.getInstance().isCode1006(
				"" + item.getUserBaseInfo().getUserId())) {
			UIUtil.highlightUserName(context, holder.name, holder.sex);
		} else {
			holder.name.setTextColor(context.getResources().getColor(
					R.color.colorC3));
		}
		holder.distance.setText(CommonUtil.formatDistance(item.getDistance()));
		
		// Reset on every bind because a recycled row may still show the indicator; the loop below
		// turns it back on only when needed.
		holder.petMore.setVisibility(View.GONE);
		
		// Show at most two pet photos; further pets only reveal the "more" indicator
		holder.pets.removeAllViews();
		for(int i  = 0 ; i < item.getPetList().size() ;i ++){
			// Only indices 0 and 1 get thumbnails. With 5 pets, two images are added, and at i ==
			// 2 the indicator is shown and the loop stops. With exactly 2 pets the loop ends
			// normally and the indicator stays hidden.
			if(i > 1){
				holder.petMore.setVisibility(View.VISIBLE);
				break;
			}
			View convertViewPet = inflater.inflate(
					R.layout.pet_photo_item, null);
			ImageView img = (ImageView) convertViewPet
					.findViewById(R.id.pet_photo_item_image);

			LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) img
					.getLayoutParams();
			// The second thumbnail gets a 5dp left gap from the first. The first gets zero
			// margins, set explicitly because the params object comes from a freshly inflated
			// view.
			if(i != 0)
				layout.setMargins(UIUtil.dpToPx(context,5.0F),0, 0,0);
			else
				layout.setMargins(0,0, 0,0);
			int hight = context.getResources().getDimensionPixelSize(R.dimen.fans_pets_height);
			// Width is 9/10 of the height in integer arithmetic, multiplied first: a height of
			// 100px gives 90, and 55px gives 495/10 = 49.
			int wight = hight * 9/10;
			layout.width = wight;
			layout.height = hight;
			img.setLayoutParams(layout);

			img.setVisibility(View.VISIBLE);
			img.setTag(position);
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			
			String purl = item.getPetList().get(i).getHeadImg().getThumbImgurl();
			// An empty pet URL falls back to ic_pet_default. Otherwise the converted URL is loaded
			// at the same width and height computed above, with the placeholder drawable for both
			// drawable arguments.
			if (TextUtils.isEmpty(purl))
				img.setImageResource(R.drawable.ic_pet_default);
			else
			    img.setImageDrawable(URLDrawable.fromUrl(SvgImageDownloader.toPetPhotoUrl(purl),
						wight, hight, UIUtil.getPlaceholderDrawable(context), UIUtil
								.getPlaceholderDrawable(context)));
			holder.pets.addView(convertViewPet);
		}
		// The follow button is hidden for every row regardless of the user.
		holder.follow.setVisibility(View.GONE);
		return convertView;
	}

}
