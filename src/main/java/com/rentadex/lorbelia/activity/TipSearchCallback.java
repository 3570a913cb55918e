/*
 * Receives the map service's input tips for the typed name. When filerData leaves any of them,
 * they are shown in the suggestion list along with the header and the panel.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;
import android.widget.Toast;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.ToastUtil;

import java.util.List;

/**
 * Shows the places that match the typed community name as suggestions.
 */
class TipSearchCallback implements Inputtips.InputtipsListener {

	final UDAddressActivity activity;

	TipSearchCallback(UDAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetInputtips(List<Tip> tips, int rCode) {
		// Any non-zero result code counts as a failed lookup and only shows a toast.
		if (rCode != 0) {
			ToastUtil.makeText(activity, R.string.lsq_network_connection_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		List<Object> targetList = activity.filerData(tips);
		// An empty filtered result leaves the current suggestions and panel as they are.
		if (targetList.size() > 0) {
			UDAddressActivity.SuggestAdapter adapter = activity.new SuggestAdapter(targetList);
			activity.suggestList.setAdapter(adapter);
			activity.headerTips.setVisibility(View.VISIBLE);
			activity.setPanelVisible(View.VISIBLE);
		}
	}
}
