/*
 * Lists follower users with avatar, nickname, sex, distance, up to two pet thumbnails and a follow
 * button. Each bind resets the parts a recycled row may carry over: the pet strip is emptied and
 * the more icon hidden before pets are added again. A single click listener from the caller serves
 * every follow button. It tells users apart by the user-id string stored in the button's tag.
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
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

public class SnsTimeLineFansAdapter extends BaseListAdapter<CommonDataProto.SimpleUser>{
	/**
	 * Shared by every row; it should read the tag on the clicked view to find the user.
	 */
	View.OnClickListener followClickListener;
	/**
	 * Computed once in the constructor and reused for every avatar request.
	 */
	private int avatarSize = 0;
	private Drawable defaultAvatar;
	public SnsTimeLineFansAdapter(Context context, List<CommonDataProto.SimpleUser> data,View.OnClickListener followClickListener) {
		super(context, data);
		this.followClickListener = followClickListener;
		avatarSize = context.getResources().getDimensionPixelSize(R.dimen.fans_avatar_height);
		defaultAvatar = context.getResources().getDrawable(R.drawable.ic_user_default);
	}
	
    /**
     * Both overrides only call the superclass, so this adapter keeps its base class's view-type
     * behavior.
     */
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
		ViewHolder holder;
		final CommonDataProto.SimpleUser user = (CommonDataProto.SimpleUser)this.getItem(position);
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.sns_timeline_item_fans, null);
			holder.avatar = (ImageView)convertView.findViewById(R.id.fans_avatar);
			holder.name = (TextView)convertView.findViewById(R.id.fans_name);
			holder.sex = (TextView)convertView.findViewById(R.id.fans_sex);
			
			holder.distance = (TextView)convertView.findViewById(R.id.fans_distance);
			holder.petsLayout = (LinearLayout)convertView.findViewById(R.id.fans_pets);

			holder.followButton = (Button)convertView.findViewById(R.id.fans_follow);
			holder.petMoreIcon = (ImageView)convertView.findViewById(R.id.fans_pet_more);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		//设置基本信息
		String imgUrl = user.getUserBaseInfo().getHeadImg().getThumbImgurl();
		// With no thumbnail URL the default icon is set directly. Otherwise the URL is built by
		// SvgImageDownloader and loaded at the avatar size.
		if (TextUtils.isEmpty(imgUrl)) {
			holder.avatar.setImageResource(R.drawable.ic_user_default);
		} else {
			URLDrawable url = URLDrawable.getDrawable(SvgImageDownloader.buildUserHeadUrl(imgUrl), avatarSize, avatarSize, defaultAvatar, defaultAvatar);
			holder.avatar.setImageDrawable(url);
		}
		holder.name.setText(user.getUserBaseInfo().getNickName());
		UIUtil.setSexView(context, user.getUserBaseInfo().getSex(), holder.sex);
		String userId = user.getUserBaseInfo().getUserId()+"";
		// When AccountManager.getInstance().isCode1006 returns true for this user id,
		// UIUtil.setFollowingStyle styles both the name and the sex view. Otherwise only the name
		// color is set, to colorC3.
		boolean follow = AccountManager.getInstance().isCode1006(userId);
		if (follow) {
            UIUtil.setFollowingStyle(context, holder.name, holder.sex);
        } else {
        	holder.name.setTextColor(context.getResources().getColor(R.color.colorC3));
        }
		
		holder.distance.setText(CommonUtil.formatDistance(user.getDistance()));

		// 设置宠物列表信息
		holder.petMoreIcon.setVisibility(View.GONE);
		// A recycled row still holds the previous user's pet views, so they are removed before new
		// ones are added.
		holder.petsLayout.removeAllViews();
		View convertView3 = null;
		ImageView petHead;

		for (int i = 0; i < user.getPetList().size(); i++) {
			// Only the first two pets get thumbnails. With five pets, indexes 0 and 1 are drawn
			// and index 2 shows the more icon and stops. With two pets, the icon stays hidden.
			if (i > 1) {
				holder.petMoreIcon.setVisibility(View.VISIBLE);
				break;
			}
			convertView3 = inflater.inflate(R.layout.pet_photo_item, null);
			petHead = (ImageView) convertView3
					.findViewById(R.id.pet_photo_item_image);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) petHead
					.getLayoutParams();
			// Only the second thumbnail gets a 5dp left gap, converted to pixels with
			// UIUtil.dip2px.
			if (i != 0) {
				lp.setMargins(UIUtil.dip2px(context, 5.0f), 0, 0, 0);
			} else {
				lp.setMargins(0, 0, 0, 0);
			}
			int width = context.getResources().getDimensionPixelSize(
					R.dimen.fans_pets_height);
			// Integer math keeps the thumbnail at nine tenths of the height. For example, a 50px
			// height gives a 45px width, and the image request uses the same size.
			lp.width = width * 9/10;
			lp.height = width;
			petHead.setLayoutParams(lp);
			petHead.setVisibility(View.VISIBLE);
			petHead.setTag(position);
			
			petHead.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

			String headBgUrl = user.getPetList().get(i).getHeadImg().getThumbImgurl();
			if (TextUtils.isEmpty(headBgUrl)) {
				petHead.setImageResource(R.drawable.ic_pet_default);
			} else {
				petHead.setImageDrawable(URLDrawable.getDrawable(SvgImageDownloader.buildPetHeadUrl(headBgUrl), width*9/10, width, 
				        UIUtil.getDefaultPetDrawable(context), UIUtil.getDefaultPetDrawable(context)));
			}
			holder.petsLayout.addView(convertView3);
		}
		
		// A FOLLOW or FRIEND relation disables the button and shows the user_follow2_text label.
		// Any other relation enables it with user_follow_text.
		CommonDataProto.RELEATION relation = user.getReleation();
		if (relation.ordinal() == CommonDataProto.RELEATION.FOLLOW.ordinal() || relation.ordinal() == CommonDataProto.RELEATION.FRIEND.ordinal()) {
			holder.followButton.setEnabled(false);
			holder.followButton.setText(R.string.user_follow2_text);
    	} else {
    		holder.followButton.setEnabled(true);
    		holder.followButton.setText(R.string.user_follow_text);
    	}
		// Stores the user id as a string, formatted the same way as the isCode1006 lookup above.
		holder.followButton.setTag(user.getUserBaseInfo().getUserId()+"");
		holder.followButton.setOnClickListener(followClickListener);
		return convertView;
	}

	class ViewHolder {
		public ImageView avatar;
		public TextView name;
		public TextView sex;
		public TextView distance;
		public LinearLayout petsLayout;
		public Button followButton;
		public ImageView petMoreIcon;
	}

}
