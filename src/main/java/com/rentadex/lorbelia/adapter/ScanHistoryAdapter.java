/*
 * Shows scan history entries as rows of formatted creation time and address. setItems replaces the
 * whole list and refreshes at once on the caller's thread; a null list leaves the current entries
 * shown. getView inflates a row once, keeps its two text views in a tagged ViewHolder and rebinds
 * them from the item at each position.
 */
package com.rentadex.lorbelia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.rentadex.lorbelia.widget.BaseListAdapter;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;

public class ScanHistoryAdapter extends BaseListAdapter {
	
	private LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());

	private List<CommonDataProto.MPScanHistoryItem> items = new ArrayList<CommonDataProto.MPScanHistoryItem>();

	/**
	 * Unlike CommentLikeAdapter, nothing is posted: the list is replaced and the view notified
	 * before this returns.
	 */
	public void setItems(List<CommonDataProto.MPScanHistoryItem> result) {
		if(result != null) {
			items.clear();
			items.addAll(result);
			notifyDataSetChanged();
		}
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
		// Ids are the positions themselves, so they shift whenever setItems changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.scan_history_list_item, null);
			holder = new ViewHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.history_time);
			holder.addressView = (TextView) convertView.findViewById(R.id.history_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows get both texts overwritten here, so no earlier entry's time or address
		// remains.
		CommonDataProto.MPScanHistoryItem item = (CommonDataProto.MPScanHistoryItem) getItem(position);
		holder.timeView.setText(TimeFormatterUtils.formatTime(item.getCreateTime()));
		holder.addressView.setText(item.getAddress());
		return convertView;
	}

	private static class ViewHolder {

		TextView timeView;
		TextView addressView;

	}
}
