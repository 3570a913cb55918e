/*
 * Fills one row of a feed message list. The item at the position is cast to a FeedMsg, and its
 * nickname, text, avatar, image thumbnail and formatted creation time are written into the row
 * holder, using sizes and fallback drawables from the parent adapter.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.transfile.URLDrawableHelper;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.lorbelia.protocol.CommonDataProto;

public class CommentListAdapter extends SystemMsgBaseAdapter {

	@Override
	protected void bindViewHolder(ViewHolder holder, int position) {
		CommonDataProto.FeedMsg feedMsgInfo = (CommonDataProto.FeedMsg) getItem(position);
		// Nothing is bound when either the holder or the item is null.
		if (holder == null || feedMsgInfo == null) {
			return;
		}

		Context context = BaseApplication.getContext();
		Resources r = context.getResources();
		// getDimensionPixelSize already returns pixels, so the size is applied in COMPLEX_UNIT_PX
		// to avoid scaling it a second time.
		holder.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, r.getDimensionPixelSize(R.dimen.text14spF3));
		holder.content.setTextColor(r.getColor(R.color.colorC2));

		holder.title.setText(feedMsgInfo.getNickName());
		holder.content.setText(feedMsgInfo.getContent());

		URLDrawable avatarDrawable = URLDrawable.getDrawable(feedMsgInfo.getHeadImg().getThumbImgurl(), photoWidth, photoWidth, URLDrawableHelper.loadingDrawable, defaultAvatar);
		holder.photo.setImageDrawable(avatarDrawable);

		// The image thumbnail is square at photoHeight with background as its fallback, while the
		// avatar uses photoWidth and defaultAvatar.
		URLDrawable imageDrawable = URLDrawable.getDrawable(feedMsgInfo.getImage().getThumbImgurl(), photoHeight, photoHeight, URLDrawableHelper.loadingDrawable, background);
		holder.image.setImageDrawable(imageDrawable);

		String time = TimeFormatterUtils.formatTime(feedMsgInfo.getCreateTime());
		holder.time.setText(time);
	}
}
