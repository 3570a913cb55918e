/*
 * Shows provinces as a single-choice list. onViewCreated sets up the adapter and starts
 * ProvinceLoadTask in the background. That task adds a hot city entry at position 0 and hands the
 * list to showProvinces, which posts ProvinceListUpdater to the UI thread. The host activity must
 * implement OnProvinceSelectedListener; it hears about every row click and about the first row
 * after each load.
 */
package com.rentadex.lorbelia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.ProvinceAdapter;
import com.rentadex.lorbelia.app.AppHandler;
import com.lorbelia.protocol.AreaDataProto.ProvinceInfo;

import java.util.List;

public class ProvinceListFragment extends ListFragment {


    private String paramOne;
    private String paramTwo;

    /**
     * Set in onAttach and cleared in onDetach; each use checks it for null.
     */
    OnProvinceSelectedListener listener;
    ProvinceAdapter adapter;

    public static ProvinceListFragment newInstance(String param1, String param2) {
        ProvinceListFragment fragment = new ProvinceListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ProvinceListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      adapter = new ProvinceAdapter(getActivity(), R.layout.province_list_item, R.id.province_text);
      setListAdapter(adapter);
      getListView().setBackgroundResource(R.color.colorC7);
      getListView().setDivider(getResources().getDrawable(R.drawable.area_list_divider));
      getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
      getListView().setTextFilterEnabled(true);
      // Single-choice mode keeps the clicked row, or row 0 after a load, shown as checked.
      getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      loadProvinces();
    }

    public void loadProvinces() {
      // The database read runs off the UI thread, and the results come back through showProvinces.
      AppHandler.runInBackground(new ProvinceLoadTask(this));
    }

    void showProvinces(List<ProvinceInfo> provinces) {
        Activity activity = getActivity();
        // With no activity the fragment is detached, so the loaded list is dropped.
        if (activity != null) {
            activity.runOnUiThread(new ProvinceListUpdater(this, provinces));
        }
    }

    public ProvinceInfo getSelectedProvince() {
        // Returns position 0, which is the hot city entry once a load has finished, or null while
        // the adapter is empty.
        return getProvince(0);
    }

    public ProvinceInfo getProvince(int position) {
        // Returns null when position is at or past the count; for example, any position gives null
        // while the adapter is empty.
        return adapter.getCount() > position ? adapter.getItem(position) : null;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
          // Fails fast with ClassCastException if the host does not implement
          // OnProvinceSelectedListener.
          listener = (OnProvinceSelectedListener) activity;
      } catch (ClassCastException e) {
          throw new ClassCastException(activity.toString()
                  + " must implement OnFragmentInteractionListener");
      }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
   
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (listener != null) {
            listener.onProvinceItemClick(getProvince(position));
        }
        // Marks the clicked row as checked after the listener has been notified.
        getListView().setItemChecked(position, true);
    }

    /**
     * Province item selected listener
     */
    public interface OnProvinceSelectedListener {
        public void onProvinceItemClick(ProvinceInfo province);
    }

}
