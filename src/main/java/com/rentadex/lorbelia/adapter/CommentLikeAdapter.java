/*
 * Base list adapter for rows with a photo, an image, a title, content and a time, whose bindItem a
 * subclass supplies. Callers hand new data to setItems, appendItems or prependItems. These post a
 * runnable to AppHandler's handler rather than touching the list, and only those runnables change
 * items and then call notifyDataSetChanged. A handler runs posts in the order they were made, so
 * back-to-back calls apply in call order. getView inflates a row once, caches its views in a
 * tagged ViewHolder and reuses it for recycled rows.
 */
package com.rentadex.lorbelia.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.widget.BaseListAdapter;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentLikeAdapter extends BaseListAdapter {
	
	private LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
	
	/**
	 * Backing list that the three runnables in this package mutate in place; its size drives
	 * getCount.
	 */
	protected List<CommonDataProto.FeedMsg> items = new ArrayList<CommonDataProto.FeedMsg>();
	
	protected Drawable photoDrawable;
	protected Drawable placeholderDrawable;
	/**
	 * Both photo sizes read the same dimension, so photos are square; the two drawables are
	 * separate objects loaded from one resource.
	 */
	protected int photoWidth;
	protected int photoHeight;
	
	public CommentLikeAdapter() {
		Resources resources = BaseApplication.getContext().getResources();
		photoDrawable = resources.getDrawable(R.drawable.ic_user_default);
		placeholderDrawable = resources.getDrawable(R.drawable.ic_user_default);
		photoWidth = resources.getDimensionPixelSize(R.dimen.comment_list_item_photo_size);
		photoHeight = resources.getDimensionPixelSize(R.dimen.comment_list_item_photo_size);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when prependItems inserts ahead of it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = inflater.inflate(
					R.layout.comment_like_list_item, null);
			holder = new ViewHolder();
			holder.photoView = (ImageView) convertView.findViewById(
					R.id.comment_list_item_photo);
			holder.imageView = (ImageView) convertView.findViewById(
					R.id.comment_list_item_image);
			holder.titleView = (TextView) convertView.findViewById(
					R.id.comment_list_item_title);
			holder.contentView = (TextView) convertView.findViewById(
					R.id.comment_list_item_content);
			holder.timeView = (TextView) convertView.findViewById(
					R.id.comment_list_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindItem(holder, position);
		return convertView;
	}
	
	/**
	 * The argument is cast to a List of FeedMsg only inside the runnable, so a value that is not a
	 * list fails when the post runs, not here.
	 */
	public void setItems(Object obj) {
		AppHandler.getHandler().post(new ReplaceAllRunnable(this, obj));
	}
	
	public void appendItems(Object obj) {
		AppHandler.getHandler().post(new AppendAllRunnable(this, obj));

	}
	
	public void prependItems(Object obj) {
		AppHandler.getHandler().post(new PrependAllRunnable(this, obj));

	}
	
	/**
	 * Fills the cached views of a row for the item at position, read from items.
	 */
	protected abstract void bindItem(ViewHolder holder, int position);
	
	public static class ViewHolder {
		
		ImageView photoView;
		ImageView imageView;
		TextView titleView;
		TextView contentView;
		TextView timeView;

	}

}
