/*
 * Fills a CommentLikeAdapter row from a feed message: sender nickname as title, message content,
 * sender thumbnail, message image thumbnail and formatted creation time.
 */
package com.rentadex.lorbelia.adapter;

import android.content.res.Resources;
import android.util.TypedValue;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.image.DefaultImageConfig;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.lorbelia.protocol.CommonDataProto;

public class MessageAdapter extends CommentLikeAdapter {

	@Override
	protected void bindItem(CommentLikeAdapter.ViewHolder holder, int position) {
		
		CommonDataProto.FeedMsg msg = (CommonDataProto.FeedMsg) getItem(position);
		
		// A missing holder or item leaves the row untouched.
		if (holder == null || msg == null)
			return;
		
		Resources res = BaseApplication.getContext().getResources();
		
		// The dimension is already in pixels, so the size is set in px to avoid scaling it a
		// second time.
		holder.contentView
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, res
						.getDimensionPixelSize(R.dimen.text14spF3));
		holder.contentView.setTextColor(res.getColor(R.color.colorC2));
		holder.titleView.setText(msg.getNickName());
		holder.contentView.setText(msg.getContent());

		// The sender thumbnail is loaded as a photoWidth square and the message image below as a
		// photoHeight square, each with its own fallback drawable.
		ImageLoader loader = ImageLoader.create(msg.getHeadImg().getThumbImgurl(), photoWidth, photoWidth,
				 DefaultImageConfig.loadingDrawable, photoDrawable);

		holder.photoView.setImageDrawable(loader);

		loader = ImageLoader.create(msg.getImage().getThumbImgurl(),
				photoHeight, photoHeight,  DefaultImageConfig.loadingDrawable, placeholderDrawable);

		holder.imageView.setImageDrawable(loader);

		String time = TimeFormatterUtils.formatDisplayTime(msg.getCreateTime());
		holder.timeView.setText(time);

	}

}
