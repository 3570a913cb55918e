/*
 * Screen for adding or editing one service address, kept in a single shared `UserAddrNew` builder.
 * `onCreate` merges an optional serialized address from the intent, and its presence picks edit
 * mode. Focusing or clearing the community field starts an AMap location fix, and the fix triggers
 * a nearby POI search whose filtered results fill the suggestion list; typing requests input tips
 * instead. Picking a suggestion copies its data into the builder through `AddressInfo`. Save
 * validates the form and builder and hands the built message to `AddressRequester`, whose
 * responses come back to `thisCallback`.
 */
package com.rentadex.lorbelia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppExecutor;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.data.AddressCallbacks;
import com.rentadex.lorbelia.data.AddressRequester;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.utils.DialogUtil;
import com.rentadex.lorbelia.utils.LogUtil2;
import com.rentadex.lorbelia.utils.ValidationUtil;
import android.widget.AdapterView;
import com.rentadex.lorbelia.widget.CustomScrollView;
import com.rentadex.lorbelia.widget.SListView;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself listens for community-field text and focus changes, the default checkbox,
 * location fixes, POI search results and suggestion clicks.
 */
public class UDAddressActivity extends TitleBarActivity implements TextWatcher,
		View.OnClickListener, View.OnFocusChangeListener,
		CompoundButton.OnCheckedChangeListener, AMapLocationListener,
		com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {

	/**
	 * Intent extra key under which a caller passes a serialized UserAddrNew byte array.
	 */
	public static final String KEY_ADDRESS = "地址包裹";
	private TextView pcaText;
	private EditText communityEdit;
	private EditText doorEdit;
	private EditText contactEdit;
	private EditText phoneEdit;
	private Button saveButton;
	private Button deleteButton;
	private LinearLayout setDefaultPanel;
	private LinearLayout actionPanel;
	private CustomScrollView scrollView;
	/**
	 * 用于搜索小区
	 */
	SListView suggestList;
	LinearLayout uiPanel;
	LinearLayout uiPanel1;
	private LinearLayout pcaPanel;
	LinearLayout headerTips;
	CheckBox defaultCheck;
	private LayoutInflater inflater;
	/**
	 * The one address record the screen edits: merged from the intent, overwritten by a picked
	 * suggestion in fillBuilder, completed with door, contacts and phone on save, then built and
	 * sent.
	 */
	ModelPROTO.UserAddrNew.Builder addressBuilder = ModelPROTO.UserAddrNew.newBuilder();
	/**
	 * Attached to all four inputs; each edit re-runs updateSaveEnabled.
	 */
	InputWatcher watcher = new InputWatcher();
	AddressRequester addressRequester;
	/**
	 * Registered with addressRequester in onCreate and removed in onDestroy.
	 */
	thisCallback callback;
	/**
	 * 地址的小区名字
	 */
	private String communityName = "";
	/**
	 * Zero-based page of the current POI query; startPoiSearch resets it to 0 and nextButton
	 * advances it.
	 */
	private int pageIndex = 0;
	private ProgressDialog progressDialog = null;
	public long mUserId;
	/**
	 * true:编辑模式
	 */
	private boolean editing = false;

	/**
	 * true:要拾取的信息已经存在
	 */
	private boolean hasExistingAddress = false;
	/**
	 * true:表单元素有填写；false：没有填写
	 */
	private boolean canSave = false;
	@Deprecated
	boolean hasPickedAddress = false;
	/**
	 * 是否是默认地址
	 */
	private boolean isDefault = false;
	/**
	 * Blocks a second save request while one is pending; it is set after sending and cleared only
	 * in onAddOrEditFail.
	 */
	boolean saving = false;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	private com.amap.api.services.poisearch.PoiSearch poiSearch;
	private com.amap.api.services.poisearch.PoiSearch.Query poiQuery;
	/**
	 * Last result whose query matched poiQuery; nextButton reads its page count.
	 */
	private com.amap.api.services.poisearch.PoiResult poiResult;
	/**
	 * 当前的位置
	 */
	private AMapLocation location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_udaddress);
		Intent intent = getIntent();
		byte[] serializedAddress = intent
				.getByteArrayExtra(UDAddressActivity.KEY_ADDRESS);
		if (null != serializedAddress) {
			try {
				// If parsing throws, the message is shown and whatever was merged stays in the
				// builder.
				addressBuilder.mergeFrom(serializedAddress);
			} catch (Exception e) {
				ToastUtil.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
		mUserId = AccountManager.getInstance().getUserId();
		// Edit mode is chosen by whether bytes were passed, not by whether they parsed.
		if (serializedAddress != null) {
			setupTitle(true, "编辑服务地址");
			this.hasExistingAddress = true;
			this.editing = true;
			canSave = true;// 用户已存在地址信息
		} else {
			setupTitle(true, "添加服务地址");
			canSave = false;
		}
		setupLeft(false, true, 0);
		inflater = LayoutInflater.from(getApplicationContext());
		addressRequester = new AddressRequester();
		callback = new thisCallback();
		// The callback is registered before any save or delete can be sent.
		addressRequester.addCallback(callback);
		// Order matters: initViews reads editing and hasExistingAddress set above, and fillFields
		// writes into the views initViews looks up.
		initViews();
		fillFields();
		initLocation();
		initExtras();
		// An address that did not reach the builder's initialized state cannot be deleted, even in
		// edit mode.
		if (!addressBuilder.isInitialized()) {
			deleteButton.setVisibility(View.GONE);
		}

	}

	private void initExtras() {

	}

	private void initLocation() {
		// The client is created once; it is only started later, from afterTextChanged or
		// onFocusChange.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
		}
	}

	private void initViews() {
		suggestList = (SListView) findViewById(R.id.lv_suggest);
		headerTips = (LinearLayout) findViewById(R.id.ll_header_tips);
		actionPanel = (LinearLayout) findViewById(R.id.ll_action_panel);
		pcaPanel = (LinearLayout) findViewById(R.id.ll_address_pca_panel);
		uiPanel = (LinearLayout) findViewById(R.id.ll_address_ui_panel);
		uiPanel1 = (LinearLayout) findViewById(R.id.ll_address_ui_panel1);
		pcaText = (TextView) findViewById(R.id.tv_address_pca);
		communityEdit = (EditText) findViewById(R.id.et_address_community);
		doorEdit = (EditText) findViewById(R.id.et_address_door);
		contactEdit = (EditText) findViewById(R.id.et_address_mr);
		phoneEdit = (EditText) findViewById(R.id.et_address_mphonenum);
		saveButton = (Button) findViewById(R.id.btn_address_save);
		deleteButton = (Button) findViewById(R.id.btn_address_del);
		defaultCheck = (CheckBox) findViewById(R.id.cb_address_default);
		setDefaultPanel = (LinearLayout) findViewById(R.id.ll_address_setdefault_panel);
		scrollView = (CustomScrollView) findViewById(R.id.scrollview1);
		setupScrollImage();
		defaultCheck.setOnCheckedChangeListener(this);

		suggestList.setOnItemClickListener(UDAddressActivity.this);
		communityEdit.addTextChangedListener(this);
		communityEdit.setOnFocusChangeListener(this);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// Delete and set-default controls appear only for an address passed in by the caller.
		deleteButton.setVisibility(editing ? View.VISIBLE : View.GONE);
		setDefaultPanel.setVisibility(hasExistingAddress ? View.VISIBLE
				: View.GONE);
		saveButton.setEnabled(canSave);
		// The community field now carries two watchers: the activity (tips and relocation) and
		// watcher (save button).
		communityEdit.addTextChangedListener(watcher);
		doorEdit.addTextChangedListener(watcher);
		contactEdit.addTextChangedListener(watcher);
		phoneEdit.addTextChangedListener(watcher);

	}

	/**
	 * Hands CustomScrollView a full-width ImageView 100 pixels high, since LayoutParams sizes are
	 * in pixels.
	 */
	protected void setupScrollImage() {
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 100));
		scrollView.setImageView(imageView);
	}

	private void fillFields() {
		// Nothing is copied unless the builder is initialized; each optional field is copied only
		// when set.
		if (addressBuilder.isInitialized()) {
			if (addressBuilder.hasPca()) {
				pcaText.setText(addressBuilder.getPca());
			}
			if (addressBuilder.hasCommunity()) {
				// The activity's watcher is detached so filling the field sends no tips request
				// and starts no location; watcher stays attached and still updates the save
				// button.
				communityEdit.removeTextChangedListener(UDAddressActivity.this);
				communityEdit.setText(addressBuilder.getCommunity());
				communityEdit.addTextChangedListener(UDAddressActivity.this);
			}
			if (addressBuilder.hasDoor()) {
				doorEdit.setText(addressBuilder.getDoor());
			}
			if (addressBuilder.hasContacts()) {
				contactEdit.setText(addressBuilder.getContacts());
			}
			if (addressBuilder.hasPhone()) {
				phoneEdit.setText(addressBuilder.getPhone());
			}
			// Detaching the listener keeps the initial checked state from running SetDefaultTask
			// or UnsetDefaultTask.
			defaultCheck.setOnCheckedChangeListener(null);// 禁止默认地址监听事件
			if (addressBuilder.hasIsDefault()) {
				// Only the value 1 counts as default; any other value, or no value, leaves the box
				// unchecked.
				if (1 == addressBuilder.getIsDefault()) {
					defaultCheck.setChecked(true);
					this.isDefault = true;
				} else {
					defaultCheck.setChecked(false);
					this.isDefault = false;
				}
			} else {
				defaultCheck.setChecked(false);
				this.isDefault = false;
			}
			defaultCheck.setOnCheckedChangeListener(UDAddressActivity.this);// 恢复默认地址监听
		}
	}

	/**
	 * Loads the next page of the current nearby POI search; it does nothing until a search has
	 * stored a result.
	 */
	public void nextButton() {
		if (poiQuery == null)
			return;
		if (poiSearch == null)
			return;
		if (poiResult == null)
			return;
		// Paging stops at getPageCount() - 1. For example, with getPageCount() = 3, pageIndex may advance to 1 and then
		// to 2, and the next call only shows "no result".
		if (poiResult.getPageCount() - 1 > pageIndex) {
			pageIndex++;
			poiQuery.setPageNum(pageIndex);
			poiSearch.searchPOIAsyn();
		} else {
			ToastUtil.makeText(this, "no result", Toast.LENGTH_SHORT).show();
		}

	}

	private void resetPoiState() {

	}

	private void clearPoiState() {

	}

	/**
	 * Builds a fresh query with empty keyword and category, the fix's city code, 20 items per page
	 * from page 0, bounded to a 2000 m radius around the stored fix. It reads location's
	 * coordinates, so it runs only after onLocationChanged has stored a fix. Results arrive in
	 * onPoiSearched.
	 */
	protected void startPoiSearch() {
		resetPoiState();

		pageIndex = 0;// 初始化分页序号
		poiQuery = new com.amap.api.services.poisearch.PoiSearch.Query("", "",
				location == null ? "" : location.getCityCode());
		poiQuery.setPageSize(20);
		poiQuery.setPageNum(pageIndex);
		poiSearch = new com.amap.api.services.poisearch.PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		LatLonPoint lp = new LatLonPoint(location.getLatitude(),
				location.getLongitude());
		poiSearch.setBound(new com.amap.api.services.poisearch.PoiSearch.SearchBound(lp, 2000, true));
		poiSearch.searchPOIAsyn();
	}

	/**
	 * Joins every suggested city's name, city code and ad code into one toast.
	 */
	private void showSuggestionList(List<SuggestionCity> superList) {
		String superText = "推荐城市\n";
		for (int i = 0; i < superList.size(); i++) {
			superText = superText + "城市名称:" + superList.get(i).getCityName() + "城市区号:"
					+ superList.get(i).getCityCode() + "城市编码:" + superList.get(i).getAdCode()
					+ "\n";
		}
		ToastUtil.makeText(this, superText, Toast.LENGTH_SHORT).show();

	}

	/**
	 * 输入框清空时重新发起定位
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (s == null || s.length() <= 0) {
			// Leads through onLocationChanged to a new nearby POI search, refilling the suggestion
			// list.
			locationClient.startLocation();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String key = s.toString().trim();
		Inputtips inputtips = new Inputtips(this, new TipSearchCallback(this));
		try {
			inputtips.requestInputtips(key, this.pcaText.getText().toString());
		} catch (AMapException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The argument describes the suggestion area: GONE shows the action panel and VISIBLE hides
	 * it, while other values leave it unchanged. The rest is posted to uiPanel1's queue, so it
	 * runs after this call returns.
	 */
	void setPanelVisible(int visibility) {
		if (View.GONE == visibility) {
			actionPanel.setVisibility(View.VISIBLE);
		} else if (visibility == View.VISIBLE) {
			actionPanel.setVisibility(View.GONE);
		}
		uiPanel1.post(new PanelVisibilityTask(this, visibility));
	}

	class InputWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only the after-change event matters for enabling save.
			updateSaveEnabled();
		}

	}

	@Override
	public void onPoiSearched(com.amap.api.services.poisearch.PoiResult result,
			int rCode) {
		clearPoiState();
		if (rCode == 0) {
			// A result is used only if its query equals the current poiQuery, so a late response
			// to an earlier query is ignored.
			if (result != null && result.getQuery() != null) {
				if (result.getQuery().equals(poiQuery)) {// 是否是同一条
					poiResult = result;
					ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
					List<SuggestionCity> superList = poiResult
							.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

					// Filtered POIs take priority; suggested cities are shown only when no POI
					// survives filtering.
					List<Object> targetList = filerData(poiItems);
					if (targetList != null && targetList.size() > 0) {
						SuggestAdapter adapter = new SuggestAdapter(targetList);
						suggestList.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						headerTips.setVisibility(View.VISIBLE);
						// Showing the suggestions hides the action panel.
						setPanelVisible(View.VISIBLE);
					} else if (superList != null && superList.size() > 0) {
						showSuggestionList(superList);
					} else {
						ToastUtil.makeText(UDAddressActivity.this, "no_result",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				ToastUtil.makeText(UDAddressActivity.this, R.string.no_result,
						Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			ToastUtil.makeText(UDAddressActivity.this,
					R.string.lsq_network_connection_failed, Toast.LENGTH_SHORT)
					.show();
		} else if (rCode == 32) {
			ToastUtil.makeText(UDAddressActivity.this, "不正确的key", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * The element type is decided by the first element, and every element is cast to it, so the
	 * list must hold one type. If the first is neither Tip nor PoiItem, or the input is null or
	 * empty, an empty list is returned, never null. An item is kept only with a non-empty id and
	 * both coordinates strictly positive. If reading the point throws, latitude becomes 0 and the
	 * item is dropped. For example, (31.2, 121.4) is kept and (31.2, -0.5) is dropped.
	 */
	public List<Object> filerData(Object data) {
		List<Object> targetList = new ArrayList<Object>();
		if (data != null) {
			List<?> givenList = (List<?>) data;
			if (givenList.size() != 0) {
				Object firstItem = givenList.get(0);
				if (firstItem instanceof Tip) {
					for (int idx = 0; idx < givenList.size(); idx++) {
						Tip tip = (Tip) givenList.get(idx);
						String id = tip.getPoiID();
						double lattitude = 0;
						double longitude = 0;
						try {
							lattitude = tip.getPoint().getLatitude();
							longitude = tip.getPoint().getLongitude();
						} catch (Exception e) {
							lattitude = 0;
						}
						if (!TextUtils.isEmpty(id) && !(lattitude <= 0)
								&& !(longitude <= 0)) {
							targetList.add(tip);
						}
					}
				} else if (firstItem instanceof PoiItem) {
					for (int idx = 0; idx < givenList.size(); idx++) {
						PoiItem poi = (PoiItem) givenList.get(idx);
						String poiId = poi.getPoiId();
						double lattitude = 0;
						double longitude = 0;
						try {
							lattitude = poi.getLatLonPoint().getLatitude();
							longitude = poi.getLatLonPoint().getLongitude();
						} catch (Exception e) {
							lattitude = 0;
						}
						if (!TextUtils.isEmpty(poiId) && !(lattitude <= 0)
								&& !(longitude <= 0)) {
							targetList.add(poi);
						}
					}
				}
			}
		}
		return targetList;
	}

	/**
	 * Returns at the first empty field. Once all four have text it enables save, and emptying a
	 * field later does not disable it again.
	 */
	void updateSaveEnabled() {
		if (communityEdit.getText() == null
				|| TextUtils.isEmpty(communityEdit.getText())) {
			return;
		}
		if (doorEdit.getText() == null
				|| TextUtils.isEmpty(doorEdit.getText())) {
			return;
		}
		if (contactEdit.getText() == null
				|| TextUtils.isEmpty(contactEdit.getText())) {
			return;
		}
		if (phoneEdit.getText() == null || TextUtils.isEmpty(phoneEdit.getText())) {
			return;
		}
		canSave = true;
		saveButton.setEnabled(canSave);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Checks run in order, and the first failure shows its message and stops.
		case R.id.btn_address_save:
			if (communityEdit.getText() == null
					|| TextUtils.isEmpty(communityEdit.getText())) {
				ToastUtil.makeText(getApplicationContext(), "小区名不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (doorEdit.getText() == null
					|| TextUtils.isEmpty(doorEdit.getText())) {
				ToastUtil.makeText(getApplicationContext(), "请填写详细地址",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (contactEdit.getText() == null
					|| TextUtils.isEmpty(contactEdit.getText())) {
				ToastUtil.makeText(getApplicationContext(), "请填写联系人",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (phoneEdit.getText() == null
					|| TextUtils.isEmpty(phoneEdit.getText())) {
				ToastUtil.makeText(getApplicationContext(), "请输入手机号码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// District, pca, city and longitude come only from the intent or from a picked
			// suggestion, so typed text alone cannot pass this check.
			if (!addressBuilder.hasDistrict() || !addressBuilder.hasPca()
					|| !addressBuilder.hasCity() || !addressBuilder.hasLongitude()) {
				ToastUtil.makeTypedText(this, 1, "没有您填写的地址", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!ValidationUtil.isPhoneValid(this, true, phoneEdit
					.getText().toString())) {
				return;
			}

			// The typed fields are written before checkIsCanSave, so they stay in the builder even
			// if that check fails.
			addressBuilder.setDoor(doorEdit.getText().toString());
			addressBuilder.setContacts(contactEdit.getText().toString());
			addressBuilder.setPhone(phoneEdit.getText().toString());
			if (mUserId > 0) {
				addressBuilder.setUserId(mUserId);
			}
			if (!checkIsCanSave()) {
				ToastUtil.makeText(this, "地址信息有误", Toast.LENGTH_SHORT).show();
				return;
			}
			// The guard stops a second request until onAddOrEditFail clears saving.
			if (!saving) {
				this.addressRequester.saveAddress(addressBuilder.build());
				saving = true;
				getProgressDlg().setMessageRes(R.string.saving).show();
			}
			break;
		case R.id.btn_address_del:
			// This branch only opens the confirmation dialog, and only for an address that has an
			// id.
			if (!addressBuilder.hasAddrId()) {
				ToastUtil.makeText(getApplicationContext(), "没有地址可删", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			DialogUtil.createConfirmDialog(UDAddressActivity.this,
					getString(R.string.delete_add),
					getString(R.string.delete_add_title),
					R.string.cancel,
					R.string.delete_ok,
					new DeleteCancelListener(UDAddressActivity.this),
					new DeleteConfirmListener(UDAddressActivity.this)).show();
			break;
		default:
			break;
		}
	}

	/**
	 * The local canSave hides the field. Negative latitude or longitude, or an empty POI id,
	 * rejects the address, while zero passes; for example, latitude 0 passes and -1 fails.
	 */
	public boolean checkIsCanSave() {
		boolean canSave = true;
		if (addressBuilder.getLatitude() < 0) {// 纬度
			canSave = false;
		}
		if (addressBuilder.getLongitude() < 0) {// 经度
			canSave = false;
		}
		if (TextUtils.isEmpty(addressBuilder.getPoiId())) {// poiid
			canSave = false;
		}
		return canSave;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicking an item writes its data into the fields and the builder, and a non-empty name
		// switches back from the suggestion list to the form.
		if (null == parent) {
			return;
		}
		Object object = parent.getItemAtPosition(position);
		if (null != object) {
			AddressInfo info = new AddressInfo(object).parseItem();
			String address = info.getAddress();
			String name = info.getName();
			// With the activity's watcher off, setting the text sends no tips request; watcher
			// still re-checks save.
			communityEdit.removeTextChangedListener(this);// 暂时禁用输入框的监听
			communityEdit.setText(address);
			Editable communityEditable = communityEdit.getText();
			communityEdit.setSelection(communityEditable.length());
			communityEdit.addTextChangedListener(this);// 恢复输入框监听
			pcaText.setText(name);
			// Overwrites the builder's POI, coordinates, city, district, pca, community and type
			// with the picked item.
			info.fillBuilder(addressBuilder);
			// 存储当前的小区名
			communityName = address;
			if (!TextUtils.isEmpty(name)) {
				hasPickedAddress = true;
				pcaPanel.setVisibility(View.VISIBLE);
				pcaText.setText(name);
				setPanelVisible(View.GONE);
				hidePanelIfEmpty();
				uiPanel.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Shows the action panel again when the community field is empty.
	 */
	void hidePanelIfEmpty() {
		Editable targetText = communityEdit.getText();
		if (targetText == null || targetText.length() <= 0) {
			setPanelVisible(View.GONE);
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location == null) {
			return;
		} else {
			// A successful fix is stored and the client stopped, so each start yields one search;
			// the POI search needs the stored fix.
			if (location.getErrorCode() == 0) {// 成功返回
				this.location = location;
				locationClient.stopLocation();
				startPoiSearch();
			} else {
				ToastUtil.makeText(getApplicationContext(), location.getErrorInfo(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Gives Tip and PoiItem one common shape. The constructor only stores the source, so parseItem
	 * must run before the getters or fillBuilder.
	 */
	private class AddressInfo {
		private String name;
		private String address;
		private String poiId;
		private String city;
		private String district;
		private String telephone;
		private double latitude;
		private double longitude;

		public AddressInfo(Object src) {
			this.source = src;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		/**
		 * For other source types the name, address and telephone stay empty, and the coordinates
		 * stay 0.
		 */
		public AddressInfo parseItem() {
			name = "";
			address = "";
			telephone = "";
			if (source instanceof Tip) {
				Tip tip = (Tip) source;
				name = tip.getName();
				address = tip.getAddress();
				poiId = tip.getPoiID();
				// For a Tip, name, city and district all come from getName(), and telephone stays empty.
				city = tip.getName();
				district = tip.getName();
				try {
					longitude = tip.getPoint().getLongitude();
					latitude = tip.getPoint().getLatitude();
				} catch (Exception e) {
					longitude = 0;
					latitude = 0;
				}
			} else if (source instanceof PoiItem) {
				PoiItem poi = (PoiItem) source;
				// The name is built from district (getAdName()) and city (getCityName()), followed
				// by getTitle().
				name = poi.getAdName() + poi.getCityName() + poi.getTitle();
				address = poi.getSnippet();
				poiId = poi.getPoiId();
				city = poi.getCityName();
				district = poi.getAdName();
				telephone = poi.getTel();
				try {
					LatLonPoint point = poi.getLatLonPoint();
					latitude = point.getLatitude();
					longitude = point.getLongitude();
				} catch (Exception e) {
					longitude = 0;
					latitude = 0;
				}
			}
			return this;
		}

		/**
		 * The picked item's name becomes pca and its address becomes community; type is always set
		 * to 2.
		 */
		public void fillBuilder(ModelPROTO.UserAddrNew.Builder builder) {
			builder.setPoiId(this.poiId);
			builder.setTelephone(this.telephone);
			builder.setLatitude(this.latitude);
			builder.setLongitude(this.longitude);
			builder.setCity(this.city);
			builder.setDistrict(this.district);
			builder.setPca(name);
			builder.setCommunity(address);
			builder.setType(2);
		}

		private Object source;

	}

	/**
	 * The item count is captured at construction, so the list must not change afterwards;
	 * getItemId is always 0.
	 */
	class SuggestAdapter extends BaseAdapter {
		private int count;
		private List<Object> items;

		public SuggestAdapter(Object object) {
			items = (List<Object>) object;
			count = items.size();
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A recycled view is reused only if its tag is a ViewHolder; otherwise a new row is
		 * inflated. Items that are neither Tip nor PoiItem return null.
		 */
		@Override
		public View getView(int position, View input, ViewGroup parent) {
			Object item = getItem(position);
			if (item instanceof Tip || item instanceof PoiItem) {
				View convertView = null;
				ViewHolder holder = null;
				if (null == input) {
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.address_sugget_item,
							null);
					initHolder(convertView, holder);
					convertView.setTag(holder);
				} else {
					Object tag = input.getTag();
					if (tag instanceof ViewHolder) {
						holder = (ViewHolder) tag;
						convertView = input;
					} else {
						holder = new ViewHolder();
						convertView = inflater.inflate(
								R.layout.address_sugget_item, null);
						initHolder(convertView, holder);
						convertView.setTag(holder);
					}
				}

				if (null != holder) {
					bindItem(holder, item);
				}
				return convertView;
			} else {
				return null;
			}
		}

		/**
		 * The row's name view shows the address and its pca view shows the name, matching how
		 * onItemClick fills communityEdit and pcaText.
		 */
		private void bindItem(ViewHolder holder, Object item) {
			if (null == item) {
				LogUtil2.log("UDAddressActivity", "Tip/PoiItem is null!");
				return;
			}
			AddressInfo info = new AddressInfo(item).parseItem();
			String address = info.getAddress();
			String name = info.getName();
			holder.nameView.setText(address);
			holder.pcaView.setText(name);
		}

		private void initHolder(View holder, ViewHolder viewHolder) {
			viewHolder.nameView = (TextView) holder
					.findViewById(R.id.tv_address_item_name);
			viewHolder.pcaView = (TextView) holder
					.findViewById(R.id.tv_address_item_pca);
		}

	}

	static class ViewHolder {
		public TextView nameView;
		public TextView pcaView;
	}

	/**
	 * Stops and destroys the location client, then unregisters the callback added in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
		addressRequester.removeCallback(callback);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus on an empty community field starts location, just as clearing it does.
		if (v == communityEdit && hasFocus) {
			Editable target = ((EditText) v).getText();
			if (target == null || target.length() <= 0) {
				locationClient.startLocation();
			}
		}
	}

	/**
	 * 地址接口的回调类
	 */
	public class thisCallback extends AddressCallbacks.DefaultCallback {
		final UDAddressActivity activity = UDAddressActivity.this;

		@Override
		public void onSetDefault(InterfaceProto.ResponseItem responseItem) {
			super.onSetDefault(responseItem);
			new CheckReportParser(new SetDefaultCallback(this))
					.parse(responseItem);
		}

		@Override
		public void onSetDefaultFail(int errorNumber) {
			super.onSetDefaultFail(errorNumber);
			String show = ErrorMessages.getNetworkErrorMessage(UDAddressActivity.this,
					errorNumber);
			ToastUtil.makeText(UDAddressActivity.this, show, Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onAddOrEditSuccess(InterfaceProto.ResponseItem responseItem) {
			new CheckReportParser(new AddOrEditCallback(this))
					.parse(responseItem);
		}

		@Override
		public void onAddOrEditFail(int errorNumber) {
			super.onAddOrEditFail(errorNumber);
			String show = ErrorMessages.getNetworkErrorMessage(UDAddressActivity.this,
					errorNumber);
			ToastUtil.makeText(UDAddressActivity.this, show, Toast.LENGTH_SHORT)
					.show();
			// Clearing saving lets the user press save again after a failed request.
			saving = false;
		}

		@Override
		public void onDelSuccess(InterfaceProto.ResponseItem responseItem) {
			new CheckReportParser(new DeleteCallback(this))
					.parse(responseItem);
		}

		@Override
		public void onDelFail(int errorCode) {
			super.onAddOrEditFail(errorCode);
			String show = ErrorMessages.getNetworkErrorMessage(UDAddressActivity.this,
					errorCode);
			ToastUtil.makeText(UDAddressActivity.this, show, Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each user toggle hands SetDefaultTask or UnsetDefaultTask to AppExecutor; fillFields
		// detaches this listener while setting the initial state.
		if (isChecked) {
			AppExecutor.execute(new SetDefaultTask(UDAddressActivity.this));
		} else {
			AppExecutor.execute(new UnsetDefaultTask(UDAddressActivity.this));
		}
	}
}
