/*
 * Loads and lists the coupons of the status given to newInstance. onCreate reads that status and
 * registers a listener on a CheckReportManager of its own; onViewInflated wires the list to
 * CouponAdapter and the empty view, shows loading, then sends requestCouponList. The reply's JSON
 * body is parsed into the coupons list the adapter reads, and the listener is removed in
 * onDestroy.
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
 * One tab of the user's coupons: those of one status (1 usable, 2 used, 3 expired), as the server
 * lists them.
 */
public class CouponListFragment extends BaseFragment {

	private static final String KEY_STATUS = "status";

	private int status;
	private CheckReportManager couponManager;
	private CheckReportService couponListener;
	private final List<ModelPROTO.CouponModel> coupons = new ArrayList<ModelPROTO.CouponModel>();
	private CouponAdapter adapter;
	private CommonListEmptyView emptyView;

	public static CouponListFragment newInstance(int status) {
		CouponListFragment fragment = new CouponListFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_STATUS, status);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_coupon_list;
	}

	@Override
	public String getLogTag() {
		return "CouponListFragment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments from newInstance: without them getArguments() returns null and this
		// line throws; a missing key reads as 0.
		status = getArguments().getInt(KEY_STATUS);
		// A manager of its own, so this fragment's listener is the only one registered on it.
		couponManager = new CheckReportManager();
		couponListener = new CouponListCallback();
		couponManager.addListener(couponListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		couponManager.removeListener(couponListener);
	}

	@Override
	protected void onViewInflated(LayoutInflater inflater) {
		ListView listView = (ListView) rootView.findViewById(R.id.coupon_list);
		emptyView = (CommonListEmptyView) rootView.findViewById(R.id.coupon_empty);
		adapter = new CouponAdapter(inflater);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		emptyView.showLoading();
		// Sent last, because the callbacks use adapter and emptyView, both set just above.
		couponManager.requestCouponList(status);
	}

	class CouponListCallback extends CheckReportService.CheckReportListener {
		@Override
		public void onGetCouponListSuccess(InterfaceProto.ResponseItem item) {
			new CheckReportParser(new CheckReportParser.CheckReportParserCallback() {
				@Override
				public void onParsetCheckReportSuccess(String json) {
					// Cleared first so a second reply replaces the rows instead of appending to
					// them.
					coupons.clear();
					// fastjson fills the protocol class through MessageDeserializer, registered in
					// CheckReportParser's static block, which has run by now since a
					// CheckReportParser was built to get here.
					coupons.addAll(JSON.parseObject(json, InterfaceProto.GetCouponListRsp.class).getCouponListList());
					adapter.notifyDataSetChanged();
					// The ListView shows emptyView by itself while the adapter is empty; this only
					// swaps the loading state for the empty text.
					if (coupons.isEmpty()) {
						emptyView.setEmptyTextResources(R.string.coupon_empty, 0);
						emptyView.showEmptyLayout(false);
					}
				}
			}).parse(item);
		}

		@Override
		public void onGetCouponListFail(int errorNo) {
			// errorNo is not looked at: every failure shows the network error text.
			emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
			emptyView.showEmptyLayout(true);
		}
	}

	/**
	 * A row per coupon: its name, its value and the last day it can be used.
	 */
	class CouponAdapter extends BaseAdapter {
		final LayoutInflater inflater;

		CouponAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			// Reads the shared coupons list, so each change to it must be followed by
			// notifyDataSetChanged, as in the callback.
			return coupons.size();
		}

		@Override
		public Object getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its old text; every field is set again below, so none shows a
			// previous coupon.
			View view = convertView != null ? convertView : inflater.inflate(R.layout.coupon_list_item, parent, false);
			// getEndTime is taken as milliseconds since the epoch and printed as a date in the
			// device's time zone.
			ModelPROTO.CouponModel coupon = coupons.get(position);
			((TextView) view.findViewById(R.id.coupon_name)).setText(coupon.getCouponName());
			// The fee is in thousandths: 12500 is shown as "12.50".
			((TextView) view.findViewById(R.id.coupon_fee)).setText(new DecimalFormat("0.00").format(coupon.getCouponFee() / 1000d));
			((TextView) view.findViewById(R.id.coupon_end_time)).setText(getString(R.string.coupon_valid_until,
					new SimpleDateFormat("yyyy-MM-dd").format(new Date(coupon.getEndTime()))));
			return view;
		}
	}
}
