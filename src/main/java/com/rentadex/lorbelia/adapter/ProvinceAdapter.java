/*
 * Shows province entries in a list by writing each item's province name into a TextView, instead
 * of the item's toString. It inflates the given layout only when no view is recycled. It then
 * finds the text view the same way ArrayAdapter does: either the whole row or a child found by id.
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

public class ProvinceAdapter extends ArrayAdapter<AreaDataProto.ProvinceInfo>
{

	private int textViewResourceId = 0;
	private LayoutInflater inflater;
	private Context context;
	private int resource;

	public ProvinceAdapter(Context context, int resource, int textViewResourceId)
	{
		super(context, resource, textViewResourceId);
		this.context = context ;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resource = resource;
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		if (convertView == null)
		{
			view = inflater.inflate(resource, parent, false);
		}
		else
		{
			view = convertView;
		}

		TextView text = null;

		try
		{
			// An id of 0 means the inflated row itself must be the TextView. A cast failure is
			// rethrown as IllegalStateException.
			if (textViewResourceId == 0)
			{
				text = (TextView) view;
			}
			else
			{
				text = (TextView) view.findViewById(textViewResourceId);
			}
		}
		catch (ClassCastException e)
		{
			Log.e("ArrayAdapter",
					"You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}

		// The item comes from the ArrayAdapter's own list, so callers fill it through the
		// inherited add methods.
		AreaDataProto.ProvinceInfo pro = getItem(position);
		text.setText(pro.getProvinceName());
		return view;
	}

}
