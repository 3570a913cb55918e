/*
 * Lists recommended users with avatar, nickname, sex, last-active time, distance and a check box.
 * The chosen users are kept as decimal user-id strings in the public selectedIds list. Each check
 * box writes into that list, and each rendered row reads its checked state back from it. Callers
 * can seed the selection with setIds and read selectedIds afterwards.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.CommonUtil;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.rentadex.lorbelia.utils.UIUtil;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseListAdapter<CommonDataProto.SimpleUser>
{
	/**
	 * Holds user ids as strings made with + "". Any code that compares against it must format ids
	 * the same way.
	 */
	public List<String> selectedIds = new ArrayList<String>();

	public RecommendAdapter(Context context, List<CommonDataProto.SimpleUser> data)
	{
		super(context, data);
	}

	/**
	 * Replaces the whole selection, not just adds to it. Rows drawn after this call show the new
	 * checked state.
	 */
	public void setIds(List<CommonDataProto.SimpleUser> users)
	{
		selectedIds.clear();
		for (CommonDataProto.SimpleUser user : users)
		{
			selectedIds.add(user.getUserBaseInfo().getUserId() + "");
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		final CommonDataProto.SimpleUser user = (CommonDataProto.SimpleUser) this.getItem(position);
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.recommend_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.item_recommend_avatar);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_recommend_name);
			holder.sex = (TextView) convertView
					.findViewById(R.id.item_recommend_sex);
			holder.time = (TextView) convertView
					.findViewById(R.id.item_recommend_time);
			holder.distance = (TextView) convertView
					.findViewById(R.id.item_recommend_distance);
			holder.check = (CheckBox) convertView
					.findViewById(R.id.item_recommend_check);
			// Looked up once for each new row and cached in the holder, so the avatar is requested
			// at this pixel size on both sides.
			holder.avatarSize = context.getResources().getDimensionPixelSize(
					R.dimen.recommend_item_avatar_width);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows without a thumbnail URL show the default user drawable directly, without starting a
		// URLDrawable load.
		if (TextUtils.isEmpty(user.getUserBaseInfo().getHeadImg()
				.getThumbImgurl()))
		{
			holder.avatar.setImageDrawable(UIUtil.getDefaultUserDrawable(
					context, 1));

		}
		else
		{
			Drawable defaultDrawable = UIUtil
					.getDefaultUserDrawable(context,
							1);
			URLDrawable ud = URLDrawable.getDrawable(user.getUserBaseInfo()
					.getHeadImg().getThumbImgurl(), holder.avatarSize,
					holder.avatarSize, defaultDrawable, UIUtil.getDefaultUserDrawable(
							context, 1));
			holder.avatar.setImageDrawable(ud);
		}
		holder.name.setText(user.getUserBaseInfo().getNickName());
		UIUtil.setSexView(context, user
				.getUserBaseInfo().getSex(), holder.sex);
		holder.time.setText(TimeFormatterUtils.formatLastTime(user
				.getLastTime()));
		holder.distance.setText(CommonUtil.formatDistance(user
				.getDistance()));
		// The listener is replaced before setChecked below. Otherwise, on a recycled row, the old
		// listener, still bound to a different user, would react to the new checked state.
		holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked)
			{
				if (isChecked)
				{
					boolean contained = false;
					// Adds the id only if it is missing, so checking a box twice never adds the
					// same id twice.
					for (String id : selectedIds)
					{
						if (id.equals((user.getUserBaseInfo().getUserId() + "")))
						{
							contained = true;
							break;
						}
					}
					if (!contained)
						selectedIds.add(user.getUserBaseInfo().getUserId()
								+ "");
				}
				else
				{
					for (String id : selectedIds)
					{
						if (id.equals((user.getUserBaseInfo().getUserId() + "")))
						{
							// The loop breaks right after remove, so the for-each iterator never
							// advances over the list it just changed.
							selectedIds.remove(id);
							break;
						}
					}
				}
			}
		});
		// Firing the listener just installed only adds or removes an id to match its current
		// membership, so restoring the state leaves selectedIds unchanged.
		holder.check.setChecked(selectedIds.contains(user.getUserBaseInfo().getUserId() + ""));
		return convertView;
	}

	public class ViewHolder
	{
		public ImageView avatar;
		public TextView name;
		public TextView sex;
		public TextView time;
		public TextView distance;
		public CheckBox check;

		public int avatarSize;
	}
}
