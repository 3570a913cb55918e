/*
 * Lists provinces read from the local database on a background thread, with a hot-city entry with
 * id -1000 added first. The list is filled on the UI thread, its first row is checked and reported
 * to the host as the default, and each click reports the province at that position. The host
 * activity must implement OnProvinceItemClickListener, which onAttach enforces and onDetach
 * clears.
 */
package com.rentadex.lorbelia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.ProvinceAdapter;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.AreaDataProto.ProvinceInfo;

import java.util.List;

/**
 * Activities containing this fragment MUST implement the {@link OnProvinceItemClickListener}
 * interface.
 */
public class ProvinceFragment extends ListFragment {
	private String paramOne;
	private String paramTwo;
	
	private ProvinceAdapter adapter;
	private OnProvinceItemClickListener listener;
	
	/**
	 * Stores the two strings under param1 and param2, which onCreate reads back.
	 */
	public static ProvinceFragment newInstance(String param1, String param2) {
		ProvinceFragment fragment = new ProvinceFragment();
		Bundle args = new Bundle();
		args.putString("param1", param1);
		args.putString("param2", param2);
		fragment.setArguments(args);
		return fragment;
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
		
		// Adapter and loading are set up in onViewCreated, so the provinces are reloaded each time
		// the view is created.
		adapter = new ProvinceAdapter(getActivity(), R.layout.province_list_item, R.id.province_text);
		this.setListAdapter(adapter);
		
		getListView().setBackgroundResource(R.color.colorC7);
		getListView().setDivider(getResources().getDrawable(R.drawable.area_list_divider));
		getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
		getListView().setTextFilterEnabled(true);
		// Single choice mode lets setItemChecked keep exactly one row marked.
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		loadProvinces();
	}
	
	public void loadProvinces() {
		ThreadManager.runInBackground(new Runnable() {
			@Override
			public void run() {
				List<ProvinceInfo> provinceList = CommonDatabaseHelper.getInstance().getProvinces();
				// The fragment may already be detached when the load finishes.
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				
				ProvinceInfo.Builder builder = ProvinceInfo.newBuilder();
				builder.setProvinceId(-1000);
				builder.setProvinceName(activity.getString(R.string.hot_city));
				// Inserting at index 0 makes the hot-city entry the default province, and needs
				// the list returned by getProvinces to be modifiable.
				provinceList.add(0, builder.build());
				
				showProvinces(activity, provinceList);
			}
		});
	}
	
	private void showProvinces(Activity activity, final List<ProvinceInfo> provinces) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.clear();
				adapter.addAll(provinces);
				adapter.notifyDataSetChanged();
				
				if (listener != null) {
					// The default is reported after the adapter is filled, so getDefaultProvince
					// returns the entry at index 0.
					listener.onProvinceItemClick(getDefaultProvince());
				}
				
				if (adapter.getCount() > 0) {
					getListView().setItemChecked(0, true);
				}
			}
		});
	}
	
	public ProvinceInfo getDefaultProvince() {
		return getProvinceInfo(0);
	}
	
	public ProvinceInfo getProvinceInfo(int index) {
		// Out-of-range indexes give null; e.g. with 5 items, index 5 returns null.
		if (adapter.getCount() > index) {
			return adapter.getItem(index);
		} else {
			return null;
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails at attach time with a
			// ClassCastException naming the activity.
			listener = (OnProvinceItemClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		
		if (null != listener) {
			// The click position is used directly as the adapter index.
			listener.onProvinceItemClick(getProvinceInfo(position));
		}
		
		getListView().setItemChecked(position, true);
	}
	
	public interface OnProvinceItemClickListener {
		public void onProvinceItemClick(ProvinceInfo info);
	}
}
