/*
 * Reads the cities for a province from the local database on a background thread and passes them
 * to showCities. A province id of -1000 selects the hot city list instead of the per-province
 * query.
 */
package com.rentadex.lorbelia.fragment;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.AreaDataProto;

import java.util.List;

class LoadCitiesTask implements Runnable {
	final CityPickerFragment fragment;
	final AreaDataProto.ProvinceInfo province;

	LoadCitiesTask(CityPickerFragment cityPickerFragment, AreaDataProto.ProvinceInfo provinceInfo) {
		fragment = cityPickerFragment;
		province = provinceInfo;
	}

	@Override
	public void run() {
		List cities = null;
		if (province.getProvinceId() == -1000) {
			cities = CommonDatabaseHelper.getInstance().getHotCities();
		} else {
			cities = CommonDatabaseHelper.getInstance().getCitiesByProvince(province.getProvinceId());
		}

		fragment.showCities(cities);
	}
}
