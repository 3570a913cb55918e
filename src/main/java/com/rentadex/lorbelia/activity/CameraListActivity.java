/*
 * Lists the video cameras for an order in a pull-to-refresh list. onCreate registers a
 * CameraListener on a CameraManager, requests the camera list when an order id was passed, always
 * requests an access token, and shows a progress dialog. Replies pass through CheckReportParser
 * into parse callbacks, and showCameras replaces the adapter contents. The isRequesting flag ties
 * the network request to the pull header states so a pull does not start a second request. Without
 * an order id the static List is shown as is and pulling is switched off.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppExecutor;
import com.rentadex.lorbelia.data.CameraListener;
import com.rentadex.lorbelia.data.CameraManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.engine.ErrorMessages;
import android.widget.AbsListView;
import com.rentadex.lorbelia.widget.LoadingDialog;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.rentadex.lorbelia.widget.XListView;
import com.videogo.openapi.EzvizAPI;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表页面
 *
 */
public class CameraListActivity extends TitleBarActivity implements AbsListView.OnScrollListener, OverScrollListener {

	public static final String TAG = "CameraListActivity";
	/**
	 * Static, so the camera list outlives this screen and is shared by every instance; onCreate
	 * shows it when no order id is given.
	 */
	public static List<ModelPROTO.CameraInfo> List = new ArrayList<ModelPROTO.CameraInfo>();
	XListView listView;
	private ArrayList<ModelPROTO.CameraInfo> cameras;
	EzvizAPI ezvizApi=null;
	protected CameraManager cameraApi;
	protected CameraListener cameraCallback;
	protected LoadingDialog progressDialog;
	String orderId;
	protected View topLayout;
	/**
	 * Static images handed to the adapter in initViews, only when the list is not empty.
	 */
	public static List<ModelPROTO.YunYingImgObj> imgList = new ArrayList<ModelPROTO.YunYingImgObj>();
	public com.rentadex.lorbelia.adapter.CameraListAdapter mAdapter;
	public CommonListEmptyView mEmpty;
	protected PullRefreshHeader refreshHeader;
	protected View refreshFooter;
	/**
	 * True from the moment a camera-list request is sent until finishLoading or showCameras clears
	 * it.
	 */
	protected boolean isRequesting = false;
	public static final String KEY_CAMERA_NUM = "key_camera_num"; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_list);
        orderId = getIntent().getStringExtra("key_orderid");
        initViews();
        bindListeners();
        cameraApi = new CameraManager();
        cameraCallback = new CameraCbk();
        cameraApi.addListener(cameraCallback);
        setupTitle(true, getString(R.string.vip_online_video));
        setupLeft(false, true, 0);//后退是否可用
        if(!TextUtils.isEmpty(orderId)){
        	cameraApi.requestCameraList(orderId);
        	isRequesting = true;
        }
        cameraApi.requestAccessToken();
        progressDialog = getProgressDlg();
        progressDialog.setMessage("正在加载请稍候...");
		progressDialog.show();
		// Shows the cached cameras and removes the pull header and its listener, because a refresh
		// without an order id has nothing to request.
		if(TextUtils.isEmpty(orderId) && List.size() > 0){
			showCameras(List);
			listView.setOverScrollHeader(null);
			listView.setOverScrollHeader(null);
			listView.setOverScrollListener(null);
		}
    }
    
    private void bindListeners() {
    	listView.setOverScrollListener(this);
    	listView.setOnScrollListener(this);
        mEmpty.setOnClickListener(new EmptyClickListener(this));
	}

	@Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraApi.removeListener(cameraCallback);
    }
    
    private void initViews() {
    	listView = (XListView) findViewById(R.id.vip_camera_listview);
    	refreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_refresh_header, listView, false);
        refreshFooter = getLayoutInflater().inflate(R.layout.pull_refresh_footer, listView, false);
        topLayout = findViewById(R.id.user_top_layout);
        listView.setOverScrollHeader(refreshHeader);
		cameras = new ArrayList<ModelPROTO.CameraInfo>();
		mAdapter=new com.rentadex.lorbelia.adapter.CameraListAdapter(this);
		if(imgList.size() > 0)
			mAdapter.setImages(imgList);
		listView.setAdapter(mAdapter);
		 mEmpty  = (CommonListEmptyView) findViewById(R.id.empty_view);
	}
    
    public void showEmpty(boolean show) {
    	if(show){
    		mEmpty.setVisibility(View.VISIBLE);
    		// Both calls are made while switching from the list to the empty view.
    		mEmpty.showEmptyLayout(false);
    		listView.setVisibility(View.GONE);
    		mEmpty.showEmptyLayout(true);
    	} else {
    		mEmpty.setVisibility(View.GONE);
    		listView.setVisibility(View.VISIBLE);
    	}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onNotCompleteVisable(int position, View child, ListView parent) {
		// While the header is only partly pulled in, it shows refreshing during a running request
		// and the pull hint otherwise.
		if (isRequesting) {
            refreshHeader.showRefreshing();
        } else {
            refreshHeader.showPullToRefresh();
        }
	}

	@Override
	public void onViewCompleteVisable(int position, View child, ListView parent) {
        // A fully shown header invites release only when no request is running, so releasing
        // cannot start a second one.
        if (!isRequesting) {
            refreshHeader.showReleaseToRefresh();
        }
	}

	@Override
	public boolean onViewCompleteVisableAndReleased(int position, View child,
			ListView parent) {
		refreshHeader.showRefreshing();
		// With no order id the refresh ends at once; with a request already running, the header
		// just keeps showing refreshing.
		if (TextUtils.isEmpty(orderId)) {
			finishLoading(false);
		} else if (!isRequesting) {
			cameraApi.requestCameraList(orderId);
            isRequesting = true;
        }
		return true;
	}

	@Override
	public void onViewNotCompleteVisableAndReleased(int position, View child,
			ListView parent) {
		
	}
    
    protected void finishLoading(boolean noMore) {
		isRequesting = false;
		// noMore is passed to LoadFinishedTask on the UI thread; showCameras passes true and the
		// failure paths pass false.
		runOnUiThread(new LoadFinishedTask(this, noMore));
		// 延迟800毫秒执行刷新完成的处理
		AppExecutor.getHandler().postDelayed(new RefreshDoneTask(this), 800L);
		
	}
    
    public class CameraCbk extends CameraListener.CameraListenerAdapter{

		CameraListActivity getActivity() {
			return CameraListActivity.this;
		}

		@Override
		public void onGetCameraListSuccess(InterfaceProto.ResponseItem returnItem) {
			super.onGetCameraListSuccess(returnItem);
			new CheckReportParser(new CameraListParseCallback(this)).parse(returnItem);
				
		}

		@Override
		public void onGetCameraListFail(int type) {
			super.onGetCameraListFail(type);
			String msg = ErrorMessages.getNetworkErrorMessage(CameraListActivity.this,type);
			ToastUtil.makeText(CameraListActivity.this,msg,Toast.LENGTH_SHORT).show();
			// A failed request stops the pull animation, closes the progress dialog and replaces
			// the list with the empty view.
			finishLoading(false);
			progressDialog.dismiss();
			isRequesting = false;
			showEmpty(true);
		}

		@Override
		public void onGetYingShiAccessTokenSuccess(InterfaceProto.ResponseItem returnItem) {
			super.onGetYingShiAccessTokenSuccess(returnItem);
			// The token reply is parsed separately from the camera list, through
			// AccessTokenParseCallback.
			new CheckReportParser(new AccessTokenParseCallback(this)).parse(returnItem);
		}

		@Override
		public void onGetYingShiAccessTokenFail(int type) {
			super.onGetYingShiAccessTokenFail(type);
			String msg = ErrorMessages.getNetworkErrorMessage(CameraListActivity.this,type);
		    // A token failure only shows a toast; the progress dialog and list state are left as
		    // they are.
		    ToastUtil.makeText(CameraListActivity.this,msg,Toast.LENGTH_SHORT).show();
		}
    }

	void showCameras(List<ModelPROTO.CameraInfo> list) {
		isRequesting = false;
		finishLoading(true);
		progressDialog.dismiss();
		// Clearing first makes every result replace the list rather than append to it.
		mAdapter.clear();
		mAdapter.addCameras(list);
	}
}
