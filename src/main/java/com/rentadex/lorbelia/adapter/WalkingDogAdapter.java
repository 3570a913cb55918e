/*
 * Lists users with their pets. Each row shows nickname, gender label, last-seen time, formatted
 * distance and an overlapped pair of images: the user's round avatar and the first pet's hexagonal
 * picture. The whole user list can be replaced through a Runnable posted to the app handler.
 * addCurrentUser instead puts the signed-in user first directly, on the calling thread. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.rentadex.lorbelia.widget.BaseListAdapter;
import com.rentadex.lorbelia.widget.OverlapOneImageView;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;

public class WalkingDogAdapter extends BaseListAdapter {

	private LayoutInflater inflater;
	private Context context;
	private Drawable userDefaultDrawable;
	private Drawable petDefaultDrawable;
	/**
	 * Package-visible so ReplaceUsersRunnable can clear and refill it. A user's position in this
	 * list is also its item ID.
	 */
	List<CommonDataProto.SimpleUser> users;

	private Resources resources;

	private int textColor;
	private int secondaryTextColor;
	private int userPhotoSize;
	private int petPhotoHeight;
	private int petPhotoWidth;

	public WalkingDogAdapter(Context context) {
		this.context = context;
		// Rows are inflated and resources read through the application context; the context passed
		// in is used only for name styling.
		this.inflater = LayoutInflater.from(BaseApplication.getContext());
		users = new ArrayList<CommonDataProto.SimpleUser>();
		resources = BaseApplication.getContext().getResources();
		userPhotoSize = resources
				.getDimensionPixelSize(R.dimen.nearby_list_item_user_photo_size);
		petPhotoWidth = resources
				.getDimensionPixelSize(R.dimen.nearby_list_item_pet_photo_width);
		petPhotoHeight = resources
				.getDimensionPixelSize(R.dimen.nearby_list_item_pet_photo_height);
		textColor = resources.getColor(R.color.colorC5T1);
		secondaryTextColor = resources.getColor(R.color.colorC4T1);

		userDefaultDrawable = resources
				.getDrawable(R.drawable.ic_user_default);
		petDefaultDrawable = resources.getDrawable(R.drawable.ic_pet_default);
	}

	/**
	 * The swap happens only when the app handler runs the posted Runnable, so getCount can still
	 * report the old list right after this returns.
	 */
	public void replaceUsers(List<CommonDataProto.SimpleUser> users) {

		AppHandler.getHandler().post(new ReplaceUsersRunnable(this, users));
	}

	/**
	 * Add to be display even the current user is with himself.
	 */
	public void addCurrentUser() {
		CommonDataProto.UserProfile userProfile = AccountManager.getInstance().getProfile();
		CommonDataProto.SimpleUser.Builder bu = CommonDataProto.SimpleUser.newBuilder();
		bu.setUserBaseInfo(userProfile.getUserBaseInfo());
		// The current user's entry gets a fixed distance of 50, the present time as last-seen
		// time, and all pets from the profile.
		bu.setDistance(50L);
		bu.setLastTime(System.currentTimeMillis());
		bu.addAllPet(userProfile.getPetInfoList());
		// Inserted at index 0 with no check for an existing entry, so each call adds another copy
		// at the top. Unlike replaceUsers, this change is made at once on the caller's thread.
		users.add(0, bu.build());

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item IDs are positions, so they shift when a user is inserted at the top.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.walking_dog_list_item, null);
			holder = new ViewHolder();

			holder.timeView = (TextView) convertView
					.findViewById(R.id.walking_dog_item_time);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.walking_dog_user_name);
			holder.sexView = (TextView) convertView
					.findViewById(R.id.walking_dog_gender_label);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.walking_dog_summary);

			holder.avatarView = (OverlapOneImageView) convertView
					.findViewById(R.id.walking_dog_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommonDataProto.SimpleUser su = (CommonDataProto.SimpleUser) getItem(position);
		// A null user or null base info leaves the row's views as they were.
		if (su != null) {
			CommonDataProto.UserBaseInfo userInfo = su.getUserBaseInfo();

			if (userInfo != null) {
				holder.nameView.setText(userInfo.getNickName());
				CommonUtils.setGenderLabel(holder.sexView, userInfo.getSex());

                // Users for whom isCode1006 holds get the special name style; all others get
                // colorC3 set again on each bind.
                if(AccountManager.getInstance().isCode1006(""+userInfo.getUserId())){
                      DisplayUtils.applySpecialNameStyle(context, holder.nameView,holder.sexView);
                }else{
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.colorC3));
                }

				// Only the clock part is shown, for example 14:05:09, with no date.
				String time = TimeFormatterUtils.formatTime(su.getLastTime(),
						"HH:mm:ss");
				holder.timeView.setText(time);

				String location = CommonUtils.formatDistance(su.getDistance());
				// The formatted distance is inserted into the walking_dog_dis_pattern string.
				holder.summaryView
						.setText(resources.getString(
								R.string.walking_dog_dis_pattern, location));

				ImageLoader imageLoader;

				if (userInfo != null) {
					// The avatar is loaded as a userPhotoSize square and drawn as a circle, with
					// the default user picture for both drawable arguments.
					imageLoader = ImageLoader.create(userInfo.getHeadImg()
							.getThumbImgurl(), userPhotoSize, userPhotoSize,
							userDefaultDrawable, userDefaultDrawable);

					holder.avatarView.setCircle(imageLoader);
				}

				List<CommonDataProto.PetInfo> pets = su.getPetList();
				// Only the first pet's picture is shown. Rows without pets show the default pet
				// picture.
				if (pets != null && pets.size() > 0) {
					imageLoader = ImageLoader.create(pets.get(0).getHeadImg()
							.getThumbImgurl(), petPhotoWidth, petPhotoHeight,
							petDefaultDrawable, petDefaultDrawable);

					holder.avatarView.setHexagonal(imageLoader);
				} else {
					imageLoader = ImageLoader.create("", petPhotoWidth, petPhotoHeight,
							petDefaultDrawable, petDefaultDrawable);

					holder.avatarView.setHexagonal(imageLoader);
				}

				// The image is made non-focusable and its clicks are disabled, which leaves taps
				// to the list row.
				holder.avatarView.setFocusable(false);
				holder.avatarView.disableClicks();

			}
		}

		return convertView;
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	private final static class ViewHolder {
		TextView nameView;
		TextView sexView;
		TextView timeView;
		TextView summaryView;
		OverlapOneImageView avatarView;
	}

}
