/*
 * Fills a like-notification row from a feed message with the liker's name and avatar, a thumbnail
 * of the liked image and the formatted creation time. A fixed like-icon string takes the place of
 * the comment text.
 */
package com.rentadex.lorbelia.adapter;

import android.content.res.Resources;
import android.util.TypedValue;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.lorbelia.protocol.CommonDataProto;

public class LikeMsgAdapter extends CommentLikeAdapter {
    
    @Override
    protected void bindItem(ViewHolder holder, int position) {
        // Items are cast to FeedMsg, so the list behind this adapter must hold only that type.
        CommonDataProto.FeedMsg msg = (CommonDataProto.FeedMsg) getItem(position);

        Resources res = BaseApplication.getContext().getResources();
        // The size is applied as raw pixels because getDimension already returns a pixel value.
        // Size, color and text are set on every bind, so a recycled row ends up with the same
        // styling each time.
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text16spF2));
        holder.contentView.setTextColor(res.getColor(R.color.colorC4));
        holder.contentView.setText(R.string.msg_list_item_like_icon);

        // header
        holder.titleView.setText(msg.getNickName());
        
        // portrait
        ImageLoader loader = ImageLoader.loadWithPlaceholder(msg.getHeadImg().getThumbImgurl(),
                photoWidth, photoWidth, photoDrawable, photoDrawable);
        holder.photoView.setImageDrawable(loader);
        
        // image
        loader = ImageLoader.loadWithPlaceholder(msg.getImage().getThumbImgurl(),
                photoHeight, photoHeight, placeholderDrawable, placeholderDrawable);
        holder.imageView.setImageDrawable(loader);

        // time
        String time = TimeFormatterUtils.formatCreateTime(msg.getCreateTime());
        holder.timeView.setText(time);
    }
}
