package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.fragment.CityPickerFragment;
import com.rentadex.lorbelia.fragment.ProvinceListFragment;
import com.lorbelia.protocol.AreaDataProto;

/**
 * Picks a city: provinces on one side, the chosen province's cities on the other. The tapped city
 * goes back to the caller as "key_city".
 */
public class AreaSelectActivity extends TitleBarActivity implements
        ProvinceListFragment.OnProvinceSelectedListener, CityPickerFragment.OnCityItemClickListener {

    protected CityPickerFragment cityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);
        setupTitle(true, R.string.item_user_addr);
        cityFragment = CityPickerFragment.newInstance(null, null);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.province_container, ProvinceListFragment.newInstance(null, null))
                .add(R.id.city_container, cityFragment)
                .commit();
    }

    @Override
    public void onProvinceItemClick(AreaDataProto.ProvinceInfo province) {
        if (province != null) {
            cityFragment.loadCities(province);
        }
    }

    @Override
    public void onCityItemClick(AreaDataProto.CityInfo city) {
        Intent data = new Intent();
        data.putExtra("key_city", city);
        setResult(RESULT_OK, data);
        finish();
    }
}
