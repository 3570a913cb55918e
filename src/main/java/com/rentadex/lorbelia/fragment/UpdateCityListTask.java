/*
 * Replaces the city adapter's contents with the loaded list and redraws it; showCities runs this
 * task on the UI thread.
 */
package com.rentadex.lorbelia.fragment;

import java.util.List;

class UpdateCityListTask implements Runnable {
	final CityPickerFragment fragment;
	final List cities;

	UpdateCityListTask(CityPickerFragment cityPickerFragment, List list) {
		fragment = cityPickerFragment;
		cities = list;
	}

	@Override
	public void run() {
		fragment.cityAdapter.clear();
		fragment.cityAdapter.addAll(cities);
		fragment.cityAdapter.notifyDataSetChanged();
	}
}
