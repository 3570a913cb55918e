package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

/**
 * A coat colour is one choice and goes back at once with its name and id. Foods are many: a tap
 * checks or unchecks one, and Done is enabled while any food is checked.
 */
class FoodColorItemClickListener implements AdapterView.OnItemClickListener {

	final PetColorAndFoodActivity activity;

	FoodColorItemClickListener(PetColorAndFoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int itemPosition = position - ((ListView) parent).getHeaderViewsCount();
		int itemId = (Integer) activity.adapter.getItem(itemPosition);
		if (activity.choiceKind == 6) {
			Intent data = new Intent();
			data.putExtra(PetColorAndFoodActivity.KEY_NAME, activity.adapter.getName(itemPosition));
			data.putExtra(PetColorAndFoodActivity.KEY_ID, itemId);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			HashMap<Integer, Boolean> checked = activity.adapter.getCheckedMap();
			checked.put(itemId, !Boolean.TRUE.equals(checked.get(itemId)));
			activity.adapter.notifyDataSetChanged();
			activity.setRightButtonEnable(checked.containsValue(true));
		}
	}

}
