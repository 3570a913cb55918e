/*
 * Shows a list of cities for a chosen province and reports taps to the host activity. loadCities
 * runs LoadCitiesTask on a background thread, which reads the cities from the local database and
 * calls showCities. showCities then posts UpdateCityListTask to the UI thread to refill
 * cityAdapter. The host activity must implement OnCityItemClickListener, which onAttach checks,
 * and it receives the CityInfo of each tapped row. While the shared AppInitializer has no location
 * yet, the fragment registers itself as a location listener and asks for a fix.
 */
package com.rentadex.lorbelia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.CityAdapter;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.utils.AppInitializer;
import com.lorbelia.protocol.AreaDataProto;

import java.util.List;

public class CityPickerFragment extends ListFragment implements com.baidu.location.BDLocationListener {
    /**
     * Created in onViewCreated; UpdateCityListTask and onListItemClick both read it, so cities can
     * be shown and clicked only after the view exists.
     */
    CityAdapter cityAdapter;
    /**
     * Set when onCreate starts a location request and cleared by the first fix received in
     * onReceiveLocation.
     */
    private boolean locationPending;
    private String param1;
    private String param2;
    private CityPickerFragment.OnCityItemClickListener callback;

    /**
     * Both values are stored in the arguments Bundle under the keys param1 and param2, and
     * onCreate reads them back from there.
     */
    public static CityPickerFragment newInstance(String param1, String param2) {
        CityPickerFragment fragment = new CityPickerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.param1 = this.getArguments().getString("param1");
            this.param2 = this.getArguments().getString("param2");
        }

        // A location is requested only when AppInitializer has none yet; onDestroyView removes the
        // listener again.
        if (!AppInitializer.getInstance().hasLocation()) {
            AppInitializer.getInstance().addLocationListener(this);
            AppInitializer.getInstance().requestLocation();
            this.locationPending = true;
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        AppInitializer.getInstance().removeLocationListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getListView().setBackgroundResource(R.color.colorC6);
        this.getListView().setDivider(this.getResources().getDrawable(R.drawable.area_list_divider));
        this.getListView().setDividerHeight(this.getResources().getDimensionPixelSize(R.dimen.divider_height));
        // A new adapter is made for every new view, so cities shown before must be loaded again
        // through loadCities.
        this.cityAdapter = new CityAdapter(this.getActivity(), R.layout.city_list_item, R.id.city_text);
        this.setListAdapter(this.cityAdapter);
        // This repeats the registration, so a view re-created after onDestroyView removed the
        // listener registers again.
        if (!AppInitializer.getInstance().hasLocation()) {
            AppInitializer.getInstance().addLocationListener(this);
            AppInitializer.getInstance().requestLocation();
        }

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails at attach time if the host activity does not implement
            // OnCityItemClickListener, and it is rethrown with a message naming the activity.
            this.callback = (CityPickerFragment.OnCityItemClickListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void onDetach() {
        super.onDetach();
        // Once this is cleared, the null check in onListItemClick drops clicks that arrive after
        // detaching.
        this.callback = null;
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (this.callback != null) {
            // The click position is used directly as the cityAdapter index.
            this.callback.onCityItemClick(this.cityAdapter.getItem(position));
        }

    }

    public void loadCities(AreaDataProto.ProvinceInfo province) {
        // The database read runs off the UI thread, and the task then calls showCities from that
        // thread.
        AppHandler.runOnBackground(new LoadCitiesTask(this, province));
    }

    public void showCities(List<AreaDataProto.CityInfo> cities) {
        Activity activity = this.getActivity();
        // A null activity means the fragment is detached, so the loaded list is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new UpdateCityListTask(this, cities));
    }

    public void onReceiveLocation(BDLocation location) {
        this.locationPending = false;
    }

    public interface OnCityItemClickListener {
        void onCityItemClick(AreaDataProto.CityInfo city);
    }
}
