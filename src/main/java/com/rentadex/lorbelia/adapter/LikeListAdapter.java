/*
 * Binds like notifications in a message list. Each item is a CommonDataProto.FeedMsg, shown with
 * the sender's nickname and avatar, a fixed like label, a thumbnail of the liked image and a
 * formatted creation time. The holder views, image sizes and default drawables come from
 * SystemMsgBaseAdapter.
 */
package com.rentadex.lorbelia.adapter;

import android.content.res.Resources;
import android.util.TypedValue;

import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.lorbelia.protocol.CommonDataProto;

public class LikeListAdapter extends SystemMsgBaseAdapter {
    @Override
    protected void bindViewHolder(final ViewHolder holder, int position) {
        // The cast assumes every item here is a FeedMsg; any other type throws ClassCastException.
        CommonDataProto.FeedMsg item = (CommonDataProto.FeedMsg) getItem(position);
        Resources resources = BaseApplication.getContext().getResources();
        // Set in pixels from a dimension resource, which getDimension has already scaled for the
        // display.
        holder.content
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text16spF2));
        holder.content.setTextColor(resources.getColor(R.color.colorC4));
        holder.content.setText(R.string.msg_list_item_like_icon);
        holder.title.setText(item.getNickName());
        // Avatar is requested square at photoWidth with defaultAvatar for both drawable arguments;
        // the liked image below uses photoHeight and background in the same way.
        URLDrawable photoDrawable = URLDrawable.getDrawable(item.getHeadImg()
                .getThumbImgurl(), photoWidth, photoWidth, defaultAvatar,
                defaultAvatar);
        holder.photo.setImageDrawable(photoDrawable);

        URLDrawable imageDrawable = URLDrawable.getDrawable(
                item.getImage().getThumbImgurl(), photoHeight, photoHeight,
                background, background);
        holder.image.setImageDrawable(imageDrawable);

        String time = TimeFormatterUtils.formatFeedTime(item.getCreateTime());
        holder.time.setText(time);
    }
}
