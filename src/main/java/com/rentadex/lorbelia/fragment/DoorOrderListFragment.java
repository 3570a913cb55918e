/*
 * Loads the user's home service orders and shows them as rows. onCreate makes a private
 * CheckReportManager and registers OrderListCallback on it; onViewInflated sets up OrderAdapter
 * and the empty view, shows loading and only then sends requestDoorOrderList. A reply's JSON body
 * fills the orders list that the adapter reads, and onDestroy removes the listener again.
 */
package com.rentadex.lorbelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.data.CheckReportManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.data.CheckReportService;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The home services the user booked, as the server lists them.
 */
public class DoorOrderListFragment extends BaseFragment {

	private CheckReportManager orderManager;
	private CheckReportService orderListener;
	private final List<ModelPROTO.DoorOrderModel> orders = new ArrayList<ModelPROTO.DoorOrderModel>();
	private OrderAdapter adapter;
	private CommonListEmptyView emptyView;

	public static DoorOrderListFragment newInstance(Bundle args) {
		DoorOrderListFragment fragment = new DoorOrderListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_door_order_list;
	}

	@Override
	public String getLogTag() {
		return "DoorOrderListFragment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each fragment owns its manager, so no other screen's listener hears these replies.
		orderManager = new CheckReportManager();
		orderListener = new OrderListCallback();
		orderManager.addListener(orderListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		orderManager.removeListener(orderListener);
	}

	@Override
	protected void onViewInflated(LayoutInflater inflater) {
		ListView listView = (ListView) rootView.findViewById(R.id.door_order_list);
		emptyView = (CommonListEmptyView) rootView.findViewById(R.id.door_order_empty);
		adapter = new OrderAdapter(inflater);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		emptyView.showLoading();
		// Sent after adapter and emptyView are assigned, since both callbacks use them.
		orderManager.requestDoorOrderList();
	}

	class OrderListCallback extends CheckReportService.CheckReportListener {
		@Override
		public void onGetDoorOrderListSuccess(InterfaceProto.ResponseItem item) {
			new CheckReportParser(new CheckReportParser.CheckReportParserCallback() {
				@Override
				public void onParsetCheckReportSuccess(String json) {
					// Emptied before adding, so repeated replies replace the rows rather than
					// stack them.
					orders.clear();
					// Reading GetDoorOrderListRsp relies on MessageDeserializer, which
					// CheckReportParser's static block registered when that class was first used
					// just above.
					orders.addAll(JSON.parseObject(json, InterfaceProto.GetDoorOrderListRsp.class).getOrderListList());
					adapter.notifyDataSetChanged();
					// setEmptyView already shows emptyView for an empty adapter; this replaces the
					// loading state with the no-orders text.
					if (orders.isEmpty()) {
						emptyView.setEmptyTextResources(R.string.door_order_empty, 0);
						emptyView.showEmptyLayout(false);
					}
				}
			}).parse(item);
		}

		@Override
		public void onGetDoorOrderListFail(int errorNo) {
			// The code is ignored; any failure shows the same network error text.
			emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
			emptyView.showEmptyLayout(true);
		}
	}

	/**
	 * A row per order: the service, when it starts, where, and what it cost.
	 */
	class OrderAdapter extends BaseAdapter {
		final LayoutInflater inflater;

		OrderAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			// Counts the shared orders list; any change to it must be followed by
			// notifyDataSetChanged.
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A reused row still holds the last order's text; each field below is overwritten, so
			// nothing stale remains.
			View view = convertView != null ? convertView : inflater.inflate(R.layout.door_order_list_item, parent, false);
			// getStartTime is read as epoch milliseconds and shown to the minute in the device's
			// time zone.
			ModelPROTO.DoorOrderModel order = orders.get(position);
			((TextView) view.findViewById(R.id.door_order_name)).setText(order.getServiceName());
			((TextView) view.findViewById(R.id.door_order_time)).setText(
					new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getStartTime())));
			((TextView) view.findViewById(R.id.door_order_addr)).setText(order.getAddrStr());
			// The fee is in thousandths: 12500 is shown as "12.50".
			((TextView) view.findViewById(R.id.door_order_fee)).setText(new DecimalFormat("0.00").format(order.getRealFee() / 1000d));
			// The row is returned filled even when it was recycled.
			return view;
		}
	}
}
