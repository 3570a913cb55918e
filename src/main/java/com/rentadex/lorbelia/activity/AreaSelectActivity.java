/*
 * A province tap loads that province's cities into the city fragment. A city tap remembers the
 * city, shows a progress dialog and sends a profile update carrying only the city id.
 * CityUpdateCbk receives the reply; it is attached to the UserEngine only while the screen is
 * resumed. On success the remembered city is returned, and on any failure the screen stays open
 * for another pick.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.fragment.CityPickerFragment;
import com.rentadex.lorbelia.fragment.ProvinceListFragment;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.AreaDataProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * Picks a city: provinces on one side, the chosen province's cities on the other. The tapped city
 * is saved as the user's city, as the one-field editors save theirs, and then goes back to the
 * caller as "key_city".
 */
public class AreaSelectActivity extends TitleBarActivity implements
        ProvinceListFragment.OnProvinceSelectedListener, CityPickerFragment.OnCityItemClickListener {

    /**
     * Kept in a field so that province taps can reach the city list after the fragments are added.
     */
    protected CityPickerFragment cityFragment;
    protected UserEngine profileUpdater;
    protected UserCallback updateCallback;
    /**
     * Set before the update request goes out, so the success callback can send this city back to
     * the caller.
     */
    protected AreaDataProto.CityInfo pickedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);
        setupTitle(true, R.string.item_user_addr);
        profileUpdater = new UserEngine();
        updateCallback = new CityUpdateCbk();
        cityFragment = CityPickerFragment.newInstance(null, null);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.province_container, ProvinceListFragment.newInstance(null, null))
                .add(R.id.city_container, cityFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached here and detached in onPause, so replies reach this screen only while it is in
        // front.
        profileUpdater.addCallback(updateCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        profileUpdater.removeCallback(updateCallback);
    }

    @Override
    public void onProvinceItemClick(AreaDataProto.ProvinceInfo province) {
        // A null province is ignored and leaves the city list as it was.
        if (province != null) {
            cityFragment.loadCities(province);
        }
    }

    @Override
    public void onCityItemClick(AreaDataProto.CityInfo city) {
        pickedCity = city;
        getProgressDlg().setMessageRes(R.string.saving_profile).show();
        // The profile carries only the city id; no other field is set in this request.
        profileUpdater.sendUpdateUserProfileRequest(
                CommonDataProto.UserProfile.newBuilder().setCityId(city.getCityId()).build());
    }

    /** A saved city goes back to the caller; an error shows a toast and keeps the list open. */
    protected class CityUpdateCbk extends UserCallback.UserCallbackAdapter {

        @Override
        public void onUpdateUserProfileSuccess(InterfaceProto.ResponseItem resp) {
            getProgressDlg().dismiss();
            InterfaceProto.AppError err = resp.getErr();
            // A delivered reply can still carry a service error, so only AEC_SUCCESS ends the
            // screen with a result.
            if (err.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
                Intent data = new Intent();
                data.putExtra("key_city", pickedCity);
                setResult(RESULT_OK, data);
                finish();
            } else {
                // The error code number and the server's message are turned into text by
                // ErrorMessages. The list stays open so the user can tap another city.
                String msg = ErrorMessages.getServiceErrorMessage(
                        AreaSelectActivity.this, err.getErrorCode().getNumber(), err.getMsg());
                ToastBuilder.createWithText(AreaSelectActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onUpdateUserProfileFail(int status) {
            getProgressDlg().dismiss();
            // A failure to get any reply arrives here as a status code, which is mapped to a
            // network error message.
            String msg = ErrorMessages.getNetworkErrorMessage(AreaSelectActivity.this, status);
            ToastBuilder.createWithText(AreaSelectActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
