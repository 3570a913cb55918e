/*
 * Shows each city's name in a list row. Rows are inflated from a given layout, and the name goes
 * either into the whole row or into a TextView found inside it by ID.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorbelia.protocol.AreaDataProto;

public class CityAdapter extends ArrayAdapter<AreaDataProto.CityInfo> {
	private LayoutInflater inflater;
	private int resourceId;
	/**
	 * Zero means the inflated row itself is the TextView.
	 */
	private int textViewResId = 0;

	private Context context;

	public CityAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		resourceId = resource;
		this.textViewResId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = inflater.inflate(resourceId, parent, false);
		} else {
			view = convertView;
		}

		TextView text;
		try {
			if (textViewResId == 0) {
				// If no custom field is assigned, assume the whole resource is
				// a TextView
				text = (TextView) view;
			} else {
				// Otherwise, find the TextView field within the layout
				text = (TextView) view.findViewById(textViewResId);
			}
		} catch (ClassCastException e) {
			// A row or child view that is not a TextView fails the cast and surfaces as an
			// IllegalStateException wrapping that error.
			Log.e("ArrayAdapter",
					"You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}
		// Recycled rows keep their views, and only the text is rewritten for the current item.
		text.setText(getItem(position).getCityName());
		return view;
	}
}
