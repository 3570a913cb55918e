package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

import java.util.HashMap;

/**
 * The coat colours or foods to choose from: each row shows an item's icon and name, checked when
 * the checked map holds true for its id. names, icons and ids are parallel arrays.
 */
public class FoodColorAdapter extends BaseAdapter {
	private final String[] names;
	private final int[] icons;
	private final int[] ids;
	private final LayoutInflater inflater;
	private final HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();

	public FoodColorAdapter(Context context, String[] names, int[] icons, int[] ids) {
		this.names = names;
		this.icons = icons;
		this.ids = ids;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Item id to checked state; changes show after notifyDataSetChanged.
	 */
	public HashMap<Integer, Boolean> getCheckedMap() {
		return checkedMap;
	}

	public String getName(int position) {
		return names[position];
	}

	@Override
	public int getCount() {
		return names == null ? 0 : names.length;
	}

	/**
	 * The item's id.
	 */
	@Override
	public Object getItem(int position) {
		return ids[position];
	}

	@Override
	public long getItemId(int position) {
		return ids[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pet_color_food, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.food_color_icon);
			holder.name = (TextView) convertView.findViewById(R.id.food_color_name);
			holder.check = (CheckBox) convertView.findViewById(R.id.food_color_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(icons[position]);
		holder.name.setText(names[position]);
		Boolean checked = checkedMap.get(ids[position]);
		holder.check.setChecked(checked != null && checked);
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
		CheckBox check;
	}
}
