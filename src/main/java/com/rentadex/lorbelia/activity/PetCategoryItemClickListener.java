/*
 * Returns the tapped pet category to the caller. The adapter item at the clicked position supplies
 * the name ("key-name") and id ("key-id"), and the activity adds its pet kind ("key-pet-kind").
 * The result is set with RESULT_OK before the activity finishes, so the caller receives all three
 * extras.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentadex.lorbelia.adapter.PetCategoryAdapter;
import android.widget.AdapterView;

class PetCategoryItemClickListener implements
		AdapterView.OnItemClickListener {

	final PetCategorySelectActivity activity;

	PetCategoryItemClickListener(PetCategorySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's items must be PetCategoryInner, or this cast throws ClassCastException.
		PetCategoryAdapter.PetCategoryInner item = (PetCategoryAdapter.PetCategoryInner) activity.adapter
				.getItem(position);
		Intent data = new Intent();
		data.putExtra(
				"key-name",
				item.name);
		data.putExtra(
				"key-id",
				item.id);
		data.putExtra("key-pet-kind", activity.petKind);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

}
