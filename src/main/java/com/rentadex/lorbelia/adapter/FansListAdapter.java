/*
 * Binds SimpleUser entries into follower rows showing avatar, nickname, sex, distance, up to two
 * pet photos and a follow button. bindView builds a ViewHolder the first time a row is inflated
 * and reads it back from the view tag afterwards. It then resets every part that varies per user,
 * since a recycled row still shows the previous user's data. Clicks on the follow button go to the
 * caller's listener, which finds the target user through the user id stored as the button's tag.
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

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.UIUtil;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

/**
 * 粉丝列表的adapter
 * 
 *
 */
public class FansListAdapter extends ContextListAdapter<CommonDataProto.SimpleUser> {

	/**
	 * Avatar pixel size, used as both width and height for the ImageLoader request.
	 */
	private int avatarSize = 0;
	
	private Drawable defaultAvatar;

    View.OnClickListener followClickListener;
	
	public FansListAdapter(Context context, List<CommonDataProto.SimpleUser> inputSimpleUsers, View.OnClickListener followClickListener) {
		super(context, inputSimpleUsers);
        this.followClickListener = followClickListener;
		avatarSize = mContext.getResources().getDimensionPixelSize(R.dimen.fans_avatar_height);
		defaultAvatar = mContext.getResources().getDrawable(R.drawable.ic_user_default);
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
	public View bindView(final int position, View convertView, ViewGroup parent) {
		final CommonDataProto.SimpleUser info = (CommonDataProto.SimpleUser) getItem(position);
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.sns_timeline_item_fans, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.fans_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.fans_name);
			holder.sexView = (TextView) convertView.findViewById(R.id.fans_sex);
			holder.distanceView = (TextView) convertView.findViewById(R.id.fans_distance);
			holder.petsLayout = (LinearLayout) convertView.findViewById(R.id.fans_pets);
			holder.followButton = (Button) convertView.findViewById(R.id.fans_follow);
			holder.petMoreImage = (ImageView) convertView.findViewById(R.id.fans_pet_more);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty thumbnail URL shows the default avatar resource directly; otherwise an
		// ImageLoader drawable of avatarSize square loads the avatar URL, with defaultAvatar
		// passed for both drawable arguments.
		final String headUrl = info.getUserBaseInfo().getHeadImg().getThumbImgurl();
		if(TextUtils.isEmpty(headUrl)) {
			holder.avatarView.setImageResource(R.drawable.ic_user_default);
		} else {
			ImageLoader loader = ImageLoader.create(ImageUrlUtils.getAvatarUrl(headUrl),
					avatarSize, avatarSize, defaultAvatar, defaultAvatar);
			holder.avatarView.setImageDrawable(loader);
		}
		holder.nameView.setText(info.getUserBaseInfo().getNickName());
		
		DisplayUtils.setSexView(mContext, info.getUserBaseInfo().getSex(),holder.sexView);

        // The numeric user id is turned into a string for isCode1006. When that returns true,
        // applyNameStyle styles the name and sex views; otherwise the name gets colorC3
        // explicitly, so a recycled row does not keep a color from an earlier binding.
        if(AccountManager.getInstance().isCode1006(info.getUserBaseInfo().getUserId() + "")) {
            DisplayUtils.applyNameStyle(mContext, holder.nameView, holder.sexView);
        } else {
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.colorC3));
        }
		holder.distanceView.setText(CommonUtils.formatDistance(info.getDistance()));
		// Clearing the pet views and hiding the more icon first keeps a recycled row from showing
		// the previous user's pets.
		holder.petMoreImage.setVisibility(View.GONE);
		holder.petsLayout.removeAllViews();
		// 最多显示两只宠物，其余以"更多"图标表示
		for(int i=0; i<info.getPetList().size(); i++) {
			// Only indexes 0 and 1 get photos; reaching index 2 shows the more icon and stops the
			// loop. With 3 or more pets that gives two photos plus the icon, and with 2 or fewer
			// the icon stays hidden.
			if(i > 1) {
				holder.petMoreImage.setVisibility(View.VISIBLE);
				break;
			}
			View view = mInflater.inflate(R.layout.pet_photo_item, null);
			ImageView imageView = (ImageView)view.findViewById(R.id.pet_photo_item_image);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView.getLayoutParams();
			// Only photos after the first get a 5 dp left margin, which spaces the two photos
			// apart.
			if(i != 0) {
				params.setMargins(UIUtil.dip2px(mContext, 5), 0, 0, 0);
			} else {
				params.setMargins(0, 0, 0, 0);
			}
			int height = mContext.getResources().getDimensionPixelSize(R.dimen.fans_pets_height);
			// Width is nine tenths of the height in integer pixels, e.g. a height of 55 gives 49.
			int width = height * 9 / 10;
			params.width = width;
			params.height = height;
			imageView.setLayoutParams(params);
			imageView.setVisibility(View.VISIBLE);
			// The row position is stored as the photo's tag, alongside its click listener.
			imageView.setTag(position);
			imageView.setOnClickListener(new FansItemClickListener(this));
			
			final String url = info.getPetList().get(i).getHeadImg().getThumbImgurl();
			if(TextUtils.isEmpty(url)) {
				imageView.setImageResource(R.drawable.ic_pet_default);
			} else {
				ImageLoader loader = ImageLoader.create(ImageUrlUtils.getPetUrl(url), 
						width, height,  DisplayUtils.getPetPlaceholder(mContext), DisplayUtils.getPetPlaceholder(mContext));
				imageView.setImageDrawable(loader);
			}
			holder.petsLayout.addView(view);
		}

        // Following or being friends disables the button with the follow2 text; any other relation
        // enables it with the follow text. Comparing ordinals here amounts to comparing the enum
        // constants.
        if(info.getReleation().ordinal() == CommonDataProto.RELEATION.FOLLOW.ordinal() ||
                info.getReleation().ordinal() == CommonDataProto.RELEATION.FRIEND.ordinal() ) {
            holder.followButton.setEnabled(false);
            holder.followButton.setText(R.string.user_follow2_text);

        } else {
            holder.followButton.setEnabled(true);
            holder.followButton.setText(R.string.user_follow_text);
        }
        // The user id as a string lets the one shared followClickListener tell which row's user
        // was tapped.
        holder.followButton.setTag("" + info.getUserBaseInfo().getUserId());
        holder.followButton.setOnClickListener(this.followClickListener);
		return convertView;
	}
	
	/**
	 * Views of one row, created once per inflated row and stored as its tag.
	 */
	class ViewHolder {
		
		public ImageView avatarView;
		public TextView nameView;
		public TextView sexView;
		public TextView distanceView;
		public LinearLayout petsLayout;
		public Button followButton;
		public ImageView petMoreImage;
		
	}


	
}
