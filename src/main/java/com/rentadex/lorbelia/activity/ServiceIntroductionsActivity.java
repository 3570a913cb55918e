/*
 * Shows a service description as a three-section list (images before the products, product rows,
 * images after) with a row of action buttons below. onCreate reads the type extra, defaulting to
 * "1", sets up the list and adapter, renders any cached description from ServiceDescCache, then
 * submits a ServiceDescLoadCallback to AppExecutor. applyServiceDesc splits the description images
 * around the response's position into introImages and tailImages. The TableViewDataSource methods
 * serve those lists and skuList to SectionAdapter. ServiceCallback listens only between onResume
 * and onPause, and the isLoading flag stops a pull-to-refresh release from sending a second
 * request while one is pending.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.IndexPath;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.adapter.SectionAdapter;
import com.rentadex.lorbelia.app.AppExecutor;
import com.rentadex.lorbelia.app.ServiceDescCache;
import com.rentadex.lorbelia.data.CheckReportManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.data.CheckReportService;
import com.rentadex.lorbelia.engine.ErrorMessages;
import android.widget.AbsListView;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.TableViewDataSource;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.rentadex.lorbelia.widget.XListView;
import com.squareup.picasso.Picasso;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceIntroductionsActivity extends TitleBarActivity implements
		View.OnClickListener, OverScrollListener, AbsListView.OnScrollListener,
		TableViewDataSource {
	/**
	 * Intent extra key for the service type passed to the cache and to
	 * requestServiceIntroductions.
	 */
	protected static final String TYPE_KEY = "type";
	protected CommonListEmptyView emptyView;
	protected View header2View;
	protected View footerView;
	XListView listView;
	private SectionAdapter adapter;
	private LayoutInflater inflater;
	protected PullRefreshHeader refreshHeader;
	CheckReportManager protocolClient;
	/**
	 * Every description image in order; created in initAdapter, so initAdapter has to run before
	 * any cached or network data is applied.
	 */
	protected List<String> descImages;
	ServiceCallback serviceCallback;
	/**
	 * Set when a pull is released and a request goes out; cleared in finishRefresh.
	 */
	protected boolean isLoading = false;
	/**
	 * Section 0 rows: images before the product list.
	 */
	List<String> introImages = new ArrayList<String>();
	List<ModelPROTO.SimpleSku> skuList = new ArrayList<ModelPROTO.SimpleSku>();
	/**
	 * Section 2 rows: images from position onward.
	 */
	List<String> tailImages = new ArrayList<String>();
	private LinearLayout actionPanel;

	/**
	 * Always overwritten in onCreate from the intent or with "1".
	 */
	String type = "2";

	private List<ModelPROTO.appServiceDescButtonModel> buttonModels = new ArrayList<ModelPROTO.appServiceDescButtonModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_introductions);
		inflater = LayoutInflater.from(getApplicationContext());
		protocolClient = new CheckReportManager();
		serviceCallback = new ServiceCallback();
		type = getIntent().getStringExtra(TYPE_KEY);

		if (TextUtils.isEmpty(type)) {
			type = "1";
		}
		setupLeft(false, true, R.string.titlebar_back_icon);
		setupTitle(true, R.string.tab_faq_pub);
		initViews();
		initAdapter();
		// A failure from the cache or from starting the load is only printed; the screen stays as
		// built.
		try {
			loadCachedData();
			startLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void startLoading() {
		AppExecutor.execute(new ServiceDescLoadCallback(this));
	}

	private void loadCachedData() {
		InterfaceProto.SreviceDescRsp rsp = null;
		try {
			// A cache exception is treated like a miss, leaving rsp null so nothing is applied.
			rsp = ServiceDescCache.getInstance().getServiceDesc(type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (rsp != null) {
			applyServiceDesc(rsp);
			refreshButtons();
		}
	}

	void applyServiceDesc(InterfaceProto.SreviceDescRsp rsp) {
		// No images shows the "no story" empty layout, but the lists are still cleared and
		// refilled below.
		if (rsp.getServiceDesc().getDescImgsList().size() == 0) {
			emptyView.setEmptyTextResources(R.string.no_story, 0);
			emptyView.showEmptyLayout(false);
		}
		descImages.clear();
		descImages.addAll(rsp.getServiceDesc().getDescImgsList());
		// 服务的按钮的数据
		buttonModels.clear();
		buttonModels.addAll(rsp.getServiceDesc().getButtonListList());
		introImages.clear();
		skuList.clear();
		tailImages.clear();
		// position 之前的图片显示在商品之前，其余的显示在商品之后
		int position = rsp.getServiceDesc().getPosition();
		// -1 is treated as 1, so only the first image goes before the products. With position 2
		// and five images, intro gets images 0 and 1 and tail gets 2 to 4; a position past the end
		// puts every image in intro.
		if (-1 == position) {
			position = 1;
		}
		for (int i = 0; i < position && i < descImages.size(); i++) {
			introImages.add(descImages.get(i));
		}
		List<ModelPROTO.SimpleSku> skuListList = rsp.getServiceDesc().getSkuListList();
		skuList.addAll(skuListList);
		for (int i = position; i < descImages.size(); i++) {
			tailImages.add(descImages.get(i));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listening only while resumed means a response arriving while paused is not delivered to
		// this screen.
		protocolClient.addListener(serviceCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();
		protocolClient.removeListener(serviceCallback);
	}

	protected class ServiceCallback extends CheckReportService.CheckReportListener {
		/**
		 * Explicit reference to the enclosing activity.
		 */
		final ServiceIntroductionsActivity activity = ServiceIntroductionsActivity.this;

		@Override
		public void onServiceIntroductionsSuccess(InterfaceProto.ResponseItem item) {
			super.onServiceIntroductionsSuccess(item);
			// Parsing is delegated to CheckReportParser, with a ServiceSuccessCallback wrapping
			// this listener as the receiver.
			new CheckReportParser(new ServiceSuccessCallback(this)).parse(item);

		}

		@Override
		public void onServiceIntroductionsFail(int code) {
			super.onServiceIntroductionsFail(code);
			// Clears isLoading so the next pull can send a new request.
			finishRefresh(false);
			// With nothing shown yet, the full error layout appears; with images already on screen
			// they stay and only a toast explains the failure.
			if (descImages.size() == 0) {
				emptyView.setEmptyTextResources(R.string.tip_network_error,
						0);
				emptyView.showEmptyLayout(true);
			} else {
				String msg = ErrorMessages.getNetworkErrorMessage(
						ServiceIntroductionsActivity.this, code);// 获取错误提示
				ToastUtil.makeText(ServiceIntroductionsActivity.this, msg,
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	private void initViews() {
		actionPanel = (LinearLayout) findViewById(R.id.ll_action_panel);
		listView = (XListView) findViewById(R.id.faq_list);
		refreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(
				R.layout.pull_refresh_header, listView, false);
		emptyView = (CommonListEmptyView) findViewById(R.id.story_empty);
		footerView = getLayoutInflater().inflate(R.layout.pull_refresh_footer,
				listView, false);
		header2View = getLayoutInflater().inflate(R.layout.pull_refresh_header2,
				listView, false);
		// Tapping the error image goes through EmptyErrorClickListener, while a tap on the empty
		// view itself reaches onClick.
		emptyView.setOnErrorImageClickListener(new EmptyErrorClickListener(
				this));
		listView.setOverScrollListener(this);
		listView.setOnScrollListener(this);
		listView.setOverScrollHeader(refreshHeader);
		listView.setEmptyView(emptyView);
		listView.addHeaderView(header2View);
		emptyView.setOnClickListener(this);
	}

	private void initAdapter() {
		descImages = new ArrayList<String>();
		adapter = new SectionAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Notifies the adapter of new section data, then rebuilds the action buttons from
	 * buttonModels.
	 */
	final void refreshButtons() {
		adapter.notifyDataSetChanged();
		actionPanel.removeAllViews();
		for (ModelPROTO.appServiceDescButtonModel buttonModel : buttonModels) {
			Button btn = (Button) inflater.inflate(R.layout.item_btn, null);
			btn.setText(buttonModel.getShowName());
			// Width 0 with weight 1 makes the buttons split the panel evenly; three buttons each
			// get a third.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			btn.setOnClickListener(new ServiceButtonClickListener(this,
					buttonModel));
			actionPanel.addView(btn, layoutParams);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the empty view shows the loading state and sends the request again.
		case R.id.story_empty:
			emptyView.showLoading();
			protocolClient.requestServiceIntroductions(type);
			break;
		default:
			break;
		}

		try {
			// Views whose tag is a number open StoryListActivity with that index into descImages;
			// a null or non-numeric tag throws and is only printed.
			int index = Integer.valueOf(String.valueOf(v.getTag()));
			Intent intent = new Intent(this, StoryListActivity.class);
			intent.putExtra("key_type", descImages.get(index));
			startActivity(intent);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotCompleteVisable(int firstVisiblePosition, View view,
			ListView listView) {
		// Header partly pulled into view: shows refreshing during a load, otherwise the pull
		// prompt.
		if (isLoading) {
			refreshHeader.showRefreshing();
		} else {
			refreshHeader.showPullToRefresh();
		}
	}

	@Override
	public void onViewCompleteVisable(int firstVisiblePosition, View view,
			ListView listView) {
		// Header fully visible: the release prompt appears only when no load is running.
		if (!isLoading) {
			refreshHeader.showReleaseToRefresh();
		}
	}

	@Override
	public boolean onViewCompleteVisableAndReleased(int firstVisiblePosition,
			View view, ListView listView) {
		// The header shows refreshing even when a load is already running, but only the first
		// release sends a request; returning true reports the release as handled.
		refreshHeader.showRefreshing();
		if (!isLoading) {
			isLoading = true;
			protocolClient.requestServiceIntroductions(type);
		}
		return true;
	}

	@Override
	public void onViewNotCompleteVisableAndReleased(int firstVisiblePosition,
			View view, ListView listView) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Resets the flag at once, posts FinishRefreshTask to the UI thread, and runs
	 * DelayedRefreshTask 800 ms later on the AppExecutor handler.
	 */
	protected void finishRefresh(boolean success) {
		isLoading = false;
		runOnUiThread(new FinishRefreshTask(this, success));
		AppExecutor.getHandler().postDelayed(new DelayedRefreshTask(this), 800);
	}

	@Override
	public int numberOfRowsInSection(int section) {
		switch (section) {
		case 0:
			return introImages.size();
		case 1:
			return skuList.size();
		case 2:
			return tailImages.size();
		default:
			return 0;
		}
	}

	@Override
	public int numberOfSectionsInTableView() {
		// Must match the three cases served by numberOfRowsInSection and cellForRowAtIndexPath.
		return 3;
	}

	@Override
	public View cellForRowAtIndexPath(IndexPath indexPath, View convertView,
			ViewGroup parent) {
		// Each call inflates a fresh row and ignores convertView; an unknown section returns null.
		View view = null;
		switch (indexPath.getSection()) {
		case 0:
			view = inflater.inflate(R.layout.service_introductios_item, null);
			ImageView introImageView = (ImageView) view.findViewById(R.id.faq_item_image);
			String s = introImages.get(indexPath.getRow());
			loadImage(indexPath, s, introImageView);
			break;
		case 1:
			view = inflater.inflate(R.layout.service_introductios_sku_item,
					null);
			Button button2 = (Button)findViewById(R.id.button2);
			TextView feeText = (TextView) view.findViewById(R.id.textView5);
			TextView nameText = (TextView) view.findViewById(R.id.textView4);
			ImageView picView= (ImageView) view.findViewById(R.id.imageView);
			ModelPROTO.SimpleSku sku = skuList.get(indexPath.getRow());
			if (null != sku) {
				// Fee is divided by 1000 and shown with two decimals; 12500 becomes 12.5 and is
				// shown as "12.50".
				double fee = 1.0d * sku.getFee() / 1000;
				feeText.setText(new DecimalFormat("0.00").format(fee));
				nameText.setText(sku.getSkuName());
				String skuImg = sku.getSkuImg();
				if(!TextUtils.isEmpty(skuImg)){
					// The product image is loaded only when a URL is present; otherwise the
					// layout's image stays.
					Picasso.with(getApplicationContext()).load(skuImg).into(picView);
				}
			}
			
			break;
		case 2:
			view = inflater.inflate(R.layout.service_introductios_item, null);
			ImageView tailImageView = (ImageView) view.findViewById(R.id.faq_item_image);
			// Row index within section 2 selects from tailImages, not from descImages.
			String url = tailImages.get(indexPath.getRow());
			loadImage(indexPath, url, tailImageView);
			break;
		default:
			break;
		}
		return view;
	}

	/**
	 * The tag holds the row index. height is a one-element array shared with the callback. resize reads
	 * height[0] at the moment of this call. An empty url leaves the image view untouched.
	 */
	private void loadImage(IndexPath indexPath, String url, ImageView imageView) {
		imageView.setTag(indexPath.getRow());
		if (!TextUtils.isEmpty(url)) {
			int widthPixels = getResources().getDisplayMetrics().widthPixels;
			int[] height = new int[] { 0 };
			ImageLoadCallback callback = new ImageLoadCallback(this, height,
					widthPixels);
			Picasso.with(this)
					.load(url).transform(callback).resize(widthPixels, height[0])
					.into(imageView);
		}
	}
}
