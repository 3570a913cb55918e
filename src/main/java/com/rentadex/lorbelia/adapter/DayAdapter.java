/*
 * Supplies a wheel of day labels: the row count is TimeHelper.dayCount and each row is a centred
 * WheelTextView showing TimeHelper.getCurrentDay for its position, sized to a fixed item height.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentadex.lorbelia.utils.TimeHelper;
import com.rentadex.lorbelia.widget.VerticalGallery;
import com.rentadex.lorbelia.widget.WheelTextView;

public class DayAdapter extends BaseAdapter {
	private Context context;
	private int itemHeight;
	private int textColor;

	public DayAdapter(Context context, int itemHeight, int textColor) {
		this.context = context;
		this.itemHeight = itemHeight;
		this.textColor = textColor;
	}

	@Override
	public int getCount() {
		return TimeHelper.dayCount;
	}

	@Override
	public View getItem(int position) {
		// Builds a new row view on each call, since the adapter keeps no item data to return.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WheelTextView textView = null;
		// Only a new row gets layout params; a recycled convertView must already be a
		// WheelTextView or the cast below fails.
		if (convertView == null) {
			convertView = new WheelTextView(context);
			convertView.setLayoutParams(new VerticalGallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			textView = (WheelTextView) convertView;
		}
		String day = TimeHelper.getCurrentDay(position);
		if (null == textView) {
			textView = (WheelTextView) convertView;
		}
		// Styling is reapplied on every bind so recycled rows match new ones.
		textView.setTextSize(20);
		textView.setTextColor(textColor);
		textView.setGravity(Gravity.CENTER);
		textView.setText(day);
		return convertView;
	}
}
