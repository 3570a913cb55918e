/*
 * Opens the full gallery for one pet's head image. On click, it builds a one-item list holding
 * info's head image, measures the on-screen bounds of the holder's avatar view, and passes both to
 * JumpUtil with start index 0.
 */
package com.rentadex.lorbelia.activity;

import android.graphics.Rect;
import android.view.View;

import com.rentadex.lorbelia.gallery.RectUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;

class PetGalleryImageClickListener implements View.OnClickListener {

	final CommonDataProto.PetInfo info;
	final PetGalleryDialog.MyPagerAdapter.ViewHolder holder;
	final PetGalleryDialog.MyPagerAdapter adapter;

	PetGalleryImageClickListener(PetGalleryDialog.MyPagerAdapter adapter,
			CommonDataProto.PetInfo info,
			PetGalleryDialog.MyPagerAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		final List<CommonDataProto.ImgInfo> urls = new ArrayList<CommonDataProto.ImgInfo>();
		urls.add(info.getHeadImg());
		// The bounds are taken at click time, so they match where the avatar sits on screen right
		// now, even after paging or scrolling.
		final Rect rect = RectUtils.getViewBounds(holder.avatarView);
		JumpUtil.openGalleryWithImages(adapter.context, urls, 0, rect);
	}

}
