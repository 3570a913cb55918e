/*
 * Plays a live camera stream inside a gallery of camera pages, with a scrollable image under the
 * player. onCreate starts a CameraManager with a CameraCbk listener, reads the camera sources from
 * the launching Intent, sets up the player helper, handler and screen-off receiver, then builds
 * the views. Selecting a gallery page fills currentHolder and calls startRealPlay, which binds a
 * new RealPlayerManager to the shared handler and surface. The player's messages come back through
 * handleMessage as progress text, a resized surface or error handling. The fields stopped,
 * currentHolder, surfaceHolder, playRect and orientation are shared by these paths.
 */
package com.rentadex.lorbelia.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.PagesAdapter;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.data.DeviceDiscoverInfo;
import com.rentadex.lorbelia.data.CameraListener;
import com.rentadex.lorbelia.data.CameraManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.CustomScrollView;
import com.rentadex.lorbelia.widget.LoadingDialog;
import com.rentadex.lorbelia.widget.PagesGallery;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.squareup.picasso.Picasso;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.resp.CameraInfo;
import com.videogo.realplay.RealPlayerHelper;
import com.videogo.realplay.RealPlayerManager;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the handler callback for player messages, the surface callback, the click
 * and touch listener and the gallery selection listener, so every event lands on the same fields.
 */
@SuppressWarnings("deprecation")
public class SimpleRealPlayActivity extends TitleBarActivity implements Handler.Callback, SurfaceHolder.Callback,
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemSelectedListener {
	
	/** 
	 * 日志标签 
	 */
	private static final String TAG = "EzvizRealPlayActivity";
	
	/**
	 * 手势处理对象
	 */
	private GestureDetector gestureDetector;
	
	/**
	 * 播放控制对象
	 */
	private RealPlayerManager playerManager = null;
	/**
	 * Singleton taken in initPlayer; it starts and stops tasks on whichever playerManager is
	 * current, and stopRealPlay uses it unconditionally, so initPlayer must run before any stop.
	 */
	private RealPlayerHelper playerHelper = null;
	
	/**
	 * 播放消息
	 */
	private static final int MSG_WAIT_PLAY_RESULT = 100;
	/**
	 * updateAspectRatio reads arg2 / arg1 as the picture's height-to-width ratio.
	 */
	private static final int MSG_VIDEO_SIZE = 102;
	/**
	 * The error code travels in arg1 and goes to handlePlayFail.
	 */
	private static final int MSG_PLAY_FAIL = 103;
	
	/**
	 * Password errors choose their messages by whether the camera has a camera id.
	 */
	private static final int MSG_PASSWORD_ERROR = 111;
	private static final int MSG_ENCRYPT_VALIDATE_ERROR = 112;
	
	/**
	 * The connection stages show 40, 60 and 80 percent; waiting for the stream result shows 20.
	 */
	private static final int MSG_CONNECT_PROGRESS_1 = 125;
	private static final int MSG_CONNECT_PROGRESS_2 = 126;
	private static final int MSG_CONNECT_PROGRESS_3 = 127;
	
	EzvizAPI ezvizApi = null;
	
	/**
	 * Intent extra keys read in initCameraList for the image under the player and for the page
	 * title.
	 */
	public static final String KEY_IMG="key_img";
	
	public static final String KEY_TITLE="key_title";
	
	/** 
	 * 摄像机列表 
	 */
	private ArrayList<CameraInfo> cameraList = null;
	
	/** 
	 * 当前显示的摄像机实体对象
	 */
	CameraInfo camera = null;

	/**
	 * Used when the camera has no camera id: startRealPlay then plays locally through its localIp.
	 */
	private DeviceDiscoverInfo deviceInfo =null;
	
	/**
	 * 最外层根视图
	 */
	private RelativeLayout displayView = null;
	
	/**
	 * 播放区域视图
	 */
	RelativeLayout playArea = null;
	
	/**
	 * 播放显示SurfaceView
	 */
	private SurfaceView playSurfaceView = null;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; a player created before the surface
	 * exists gets null here and receives the holder later in surfaceCreated.
	 */
	private SurfaceHolder surfaceHolder = null;
	
	/**
	 * 控制按钮所在视图
	 */
	RelativeLayout controlBar = null;
	
	/**
	 * 停止按钮
	 */
	private ImageButton stopButton = null;
	
	/**
	 * 开始按钮
	 */
	private ImageButton playButton = null;
	/**
	 * 摄像机列表视图
	 */
	private PagesGallery pagesGallery = null;
	/**
	 * Adapter中获取的Holder
	 */
	PagesAdapter.PageViewHolder currentHolder = null;
	/**
	 * 摄像机列表视图适配器
	 */
	private PagesAdapter pagesAdapter = null;
	/**
	 * 当前显示的摄像机在列表中的索引
	 */
	private int currentIndex = 0;
	
	/**
	 * 当前设备的方向
	 */
	private int orientation = Configuration.ORIENTATION_PORTRAIT;
	
	/**
	 * 是否已显示播放画面
	 */
	private boolean stopped = false;
	
	/**
	 * 播放区域大小
	 */
	private Rect playRect = null;
	
	/**
	 * 屏幕宽度
	 */
	private int displayWidth = 0;
	/**
	 * 屏幕高度
	 */
	private int displayHeight = 0;
	
	/**
	 * 播放画面高宽比
	 */
	private double aspectRatio=0d;
	/**
	 * 主线程消息处理Handler
	 */
	private Handler handler = null;
	
	/**
	 * 屏幕锁屏广播接收者
	 */
	private ScreenReceiver screenReceiver = null;
	
	private AlertDialog alertDialog = null;
	
	private LoadingDialog loadingDialog = null;
	
	/**
	 * 手势处理监听器
	 */
	private final GestureDetector.OnGestureListener gestureListener = new GestureListener(this);

	/**
	 * mImgUrl may later be replaced by the first entry of mImgUrlListList in initCameraFromInfo.
	 */
	public String mImgUrl,mTitle;
	public int mScreenWidth;
	public ImageView mShowImg;
	
	/**
	 * When non-empty, initCameraList skips camera resolution, leaving the camera list to
	 * initCameraFromInfo.
	 */
	public String mOrderid;
	
	public List<ModelPROTO.YunYingImgObj> mImgUrlListList;
	public CustomScrollView mCustomScrollView;
	
	/**
	 * Shown when startRealPlay finds no network; clicking it retries startRealPlay.
	 */
	public CommonListEmptyView mEmpty;
	
	/** 
	 * 摄像机状态监听器 
	 */
	protected CameraManager cameraManager;
	/**
	 * Added to cameraManager in onCreate and removed in onDestroy.
	 */
	protected CameraListener cameraListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_real_play);
		cameraManager = new CameraManager();
		cameraListener = new CameraCbk();
		cameraManager.addListener(cameraListener);
		cameraManager.start();
		// Order matters: initCameraList fills cameraList and currentIndex before initViews gives
		// them to the adapter and gallery, and setupEmptyListener needs mEmpty, which initViews
		// looks up.
		initCameraList();
		initViews();
		setupEmptyListener();
	}
	
	private void setupEmptyListener() {
		mEmpty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startRealPlay();
			}
		});
	}

	/**
	 * 从Intent数据包中获取当前操作摄像机对象和摄像机列表数据 如果没有接收到数据，直接finish
	 */
	private void initCameraList() {
		Intent intent = getIntent();
		if (intent != null) {
			camera = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
			cameraList = intent.getParcelableArrayListExtra("com.videogo.EXTRA_CAMERA_INFO_LIST");
			deviceInfo = intent.getParcelableExtra("DeviceDiscoverInfo");
			// The string extras are read in a try, so a failure here leaves them null instead of
			// aborting the method.
			try{
				mOrderid = intent.getStringExtra("key_orderid");
				mTitle = intent.getStringExtra(KEY_TITLE);
				mImgUrl = intent.getStringExtra(KEY_IMG);
			}catch(Exception e) {}
			
			// With an order id the method returns right after initPlayer; the camera list is then
			// built later by initCameraFromInfo.
			if(!TextUtils.isEmpty(mOrderid)) {
				initPlayer();
				return;
			}
			
			// currentIndex becomes the position of the first entry whose camera id equals the
			// camera's, skipping null entries: ids [a, b, c] with camera b gives 1; with no match
			// it stays 0.
			if (camera != null && cameraList != null) {
				for (int i = 0; i < cameraList.size(); i++) {
					CameraInfo camera2 = cameraList.get(i);
					if (camera2 != null) {
						if (camera2.getCameraId().equals(camera.getCameraId())) {
							currentIndex = i;
							break;
						}
					}
				}
			} else if (camera != null){
				if(TextUtils.isEmpty(mTitle)) {
					setupTitle(true, R.string.video_show);
				}else {
					setupTitle(true, mTitle);
				}
				setupLeft(false, true, 0);
				cameraList = new ArrayList<CameraInfo>();
				cameraList.add(camera);
				currentIndex = 0;
			}else if (null != deviceInfo) {
				camera = new CameraInfo();
				camera.setCameraName(deviceInfo.name);
				camera.setDeviceId(deviceInfo.deviceId);
				cameraList = new ArrayList<CameraInfo>();
				cameraList.add(camera);
				currentIndex = 0;
			}
			else{
				// With no camera source the activity finishes, and the return skips initPlayer.
				finish();
				return;
			}
		}
		initPlayer();
	}
	
	/**
	 * Builds a one-camera list from camera and pushes it into the adapter created in initViews, so
	 * it can only run after initViews. It then runs initPlayer and, when image entries exist,
	 * loads the first entry's URL into the image view.
	 */
	final void initCameraFromInfo() {
		if(TextUtils.isEmpty(mTitle)) {
			setupTitle(true, R.string.video_show);
		}else {
			setupTitle(true, mTitle);
		}
		setupLeft(false, true, 0);
		cameraList = new ArrayList<>();
		cameraList.add(camera);
		currentIndex = 0;
		pagesAdapter.setCameraList(cameraList);
		pagesAdapter.notifyDataSetChanged();
		
		initPlayer();
		
		if(mImgUrlListList != null && mImgUrlListList.size()>=1) {
			mImgUrl = mImgUrlListList.get(0).getImgUrl();
			loadShowImage();
		}
	}
	
	/**
	 * 初始化播放器对象
	 */
	private void initPlayer() {
		// The Handler is created here in onCreate with this activity as its Callback, so player
		// messages are handled by handleMessage on the main thread.
		playerHelper = RealPlayerHelper.getInstance(BaseApplication.getInstance());
		handler = new Handler(this);
		// An empty rectangle makes the first surfaceCreated compute the play area.
		playRect = new Rect(0, 0, 0, 0);
		// Stops play when the screen turns off; it is unregistered in onDestroy.
		screenReceiver = new ScreenReceiver();
		IntentFilter itFilter = new IntentFilter();
		itFilter.addAction(Intent.ACTION_USER_PRESENT);
        itFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, itFilter);
	}

	/**
	 * 初始化View参数，并设置监听器
	 */
	final void initViews() {
		// Starts locked to portrait; only updateAspectRatio, after the first picture size arrives,
		// allows sensor rotation.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        
        gestureDetector = new GestureDetector(this,gestureListener);
		
        displayView = (RelativeLayout) findViewById(R.id.realplay_display_view);
        playArea = (RelativeLayout) findViewById(R.id.realplay_area);
        playSurfaceView = (SurfaceView) findViewById(R.id.realplay_wnd_sv);
        playSurfaceView.getHolder().addCallback(this);
        // The surface stays invisible until onResume or showPlayingUi shows it.
        playSurfaceView.setVisibility(View.INVISIBLE);
        
		controlBar = (RelativeLayout) findViewById(R.id.realplay_control_bar);
		stopButton = (ImageButton) findViewById(R.id.realplay_stop_btn);
		playButton = (ImageButton) findViewById(R.id.realplay_play_btn);
		
		stopButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		controlBar.setOnClickListener(this);

		// The adapter receives orientation, screen size and camera list before the gallery is
		// given it.
		pagesAdapter = new PagesAdapter(this);
		pagesAdapter.setOrientation(orientation);
		pagesAdapter.setDisplaySize(displayWidth, displayHeight);
		pagesAdapter.setCameraList(cameraList);
		pagesGallery = (PagesGallery) findViewById(R.id.realplay_pages_gallery);
		pagesGallery.setVerticalFadingEdgeEnabled(false);
		pagesGallery.setHorizontalFadingEdgeEnabled(false);
		pagesGallery.setOnItemSelectedListener(this);
		pagesGallery.setAdapter(pagesAdapter);
		// The selected page is reported through onItemSelected, where the first report with a view
		// fills currentHolder and starts playback.
		pagesGallery.setSelection(currentIndex);
		pagesGallery.setOnTouchListener(this);
		
		loadingDialog = new LoadingDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		loadingDialog.setCancelable(false);
		
		mShowImg = (ImageView) findViewById(R.id.show_img);
		mCustomScrollView = (CustomScrollView) findViewById(R.id.scroll);
		
		loadShowImage();
		
		mEmpty = (CommonListEmptyView) findViewById(R.id.empty_view);
		mEmpty.setVisibility(View.GONE);
		// Called after mCustomScrollView is looked up, which it needs.
		setupScrollImage();
	}
	
	/**
	 * Sizes the image to the full screen width with wrap-content height, capping its height at
	 * twenty screen widths (1080 px wide allows 21600 px), and has Picasso load mImgUrl only when
	 * it is non-empty.
	 */
	private void loadShowImage() {
		mScreenWidth = DisplayUtils.getScreenWidth(this);
		ViewGroup.LayoutParams params = mShowImg.getLayoutParams();
		params.width = mScreenWidth;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		mShowImg.setLayoutParams(params);
		mShowImg.setMaxWidth(mScreenWidth);
		mShowImg.setMaxHeight(mScreenWidth*20);
		if(!TextUtils.isEmpty(mImgUrl)) {
			Picasso.with(this).load(mImgUrl).into(mShowImg); 
		}
	}
	
	/**
	 * Gives the custom scroll view a full-width ImageView 100 px tall.
	 */
	protected void setupScrollImage() {
		ImageView view = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,100);
		view.setLayoutParams(params);
		mCustomScrollView.setImageView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		playSurfaceView.setVisibility(View.VISIBLE);
		// Restarts play only when a page holder exists and stopped is false; after onStop it is
		// false, because showStoppedUi clears it.
		if (camera != null) {
			if(currentHolder != null && stopped == false) {
				startRealPlay();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Every time the activity leaves the screen the task is stopped and portrait is requested.
		stopRealPlay(false);
		playSurfaceView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 开始播放（加载中）UI设置
	 */
	private void showPlayingUi() {
		playSurfaceView.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);
		stopButton.setVisibility(View.VISIBLE);
		
		if (currentHolder != null) {
			currentHolder.coverImage.setVisibility(View.VISIBLE);
			currentHolder.loadingLayout.setVisibility(View.VISIBLE);
			currentHolder.playIcon.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 播放停止UI设置
	 */
	private void showStoppedUi() {
		// Clearing stopped here is what lets onResume restart play and applyOrientation force
		// portrait.
		stopped = false;
		playSurfaceView.setVisibility(View.INVISIBLE);
		
		playButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.GONE);
		
		if (currentHolder != null) {
			currentHolder.coverImage.setVisibility(View.VISIBLE);
			currentHolder.loadingLayout.setVisibility(View.GONE);
			currentHolder.playIcon.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 播放画面显示后的UI设置
	 */
	private void showPausedUi() {
		// Set once the picture size arrives; while true, applyOrientation stops forcing portrait.
		stopped = true;
		playSurfaceView.setVisibility(View.VISIBLE);
		
		playButton.setVisibility(View.GONE);
		stopButton.setVisibility(View.VISIBLE);
		
		if (currentHolder != null) {
			currentHolder.coverImage.setVisibility(View.GONE);
			currentHolder.loadingLayout.setVisibility(View.GONE);
			currentHolder.playIcon.setVisibility(View.GONE);
		}
	}
	/**
	 * 停止播放
	 */
	private  void stopRealPlay(boolean isSwitchingPlayTask){
		LogUtil.debugLog(TAG, "stopRealPlay");
		if(playerManager!=null){
		}
		playerHelper.stopRealPlayTask(playerManager);
		showStoppedUi();
		if(isSwitchingPlayTask){
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	/**
	 * Successes go to a CheckReportParser whose parse listener gets this callback, and through
	 * getActivity the activity; failures show a toast with the network error message for the code.
	 */
	public class CameraCbk extends CameraListener.CameraListenerAdapter {

		SimpleRealPlayActivity getActivity() {
			return SimpleRealPlayActivity.this;
		}
		
		@Override
		public void onGetCameraListSuccess(InterfaceProto.ResponseItem item) {
			super.onGetCameraListSuccess(item);
			new CheckReportParser(new CameraListParseListener(this)).parse(item);
		}
		@Override
		public void onGetCameraListFail(int errorCode) {
			super.onGetCameraListFail(errorCode);
			 String errorMessage = ErrorMessages.getNetworkErrorMessage(SimpleRealPlayActivity.this,errorCode);
			 ToastUtil.makeText(SimpleRealPlayActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onGetYingShiAccessTokenSuccess(InterfaceProto.ResponseItem item) {
			super.onGetYingShiAccessTokenSuccess(item);
			new CheckReportParser(new AccessTokenParseListener(this)).parse(item);
		}
		@Override
		public void onGetYingShiAccessTokenFail(int errorCode) {
			super.onGetYingShiAccessTokenFail(errorCode);
			 String errorMessage = ErrorMessages.getNetworkErrorMessage(SimpleRealPlayActivity.this,errorCode);
			 ToastUtil.makeText(SimpleRealPlayActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onDestroy() {
		// The adapter and gallery are nulled after being cleared, so a late onItemSelected returns
		// at its first check.
		super.onDestroy();
		if(screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
		if (pagesAdapter != null) {
			pagesAdapter.setCameraList(null);
			pagesAdapter.notifyDataSetChanged();
			pagesAdapter = null;
		}
		if (pagesGallery != null) {
			currentHolder = null;
			pagesGallery.setAdapter(null);
			pagesGallery = null;
		}
		cameraManager.removeListener(cameraListener);
	}

	/**
	 * The first report with a holder only starts play. Later reports act only for a new position
	 * in [0, count - 1]: the old task stops with isSwitchingPlayTask true, holder and index move,
	 * and play starts for cameraList[position]. Example: on page 0 of 3, selecting 2 stops, sets
	 * index 2 and plays camera 2.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if(pagesAdapter == null || pagesGallery == null) {
			return;
		}
		if(view == null) {
			return;
		}
		LogUtil.debugLog(TAG, "onItemSelected");
		if (currentHolder == null) {
			currentHolder = (PagesAdapter.PageViewHolder) view.getTag();
			if (currentHolder != null) {
				startRealPlay();
			}
		} else if(currentIndex != position){
			if (position < 0 || position > pagesAdapter.getCount() - 1) {
				return;
			}
			stopRealPlay(true);
			currentHolder = (PagesAdapter.PageViewHolder) view.getTag();
			currentIndex = position;
			CameraInfo realPlayInfo = cameraList.get(currentIndex);
			if (realPlayInfo != null) {
				// Resetting the ratio makes the new stream's size apply afresh instead of reusing
				// the previous camera's.
				aspectRatio =0;
				camera = realPlayInfo;
				startRealPlay();
			}
		}
	}

	/**
	 * 触屏事件监听
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning the detector's result lets the gallery keep touches the detector did not
		// consume.
		return gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * 开始播放
	 */
	final void startRealPlay() {
		LogUtil.debugLog(TAG, "startRealPlay");
		// Without network the empty view replaces play area and control bar, and the stopped UI is
		// restored before returning.
		if(!ConnectionDetector.isNetworkAvailable(this)){
			showMessage("没有网络");
			mEmpty.setVisibility(View.VISIBLE);
			mEmpty.showEmptyLayout(true);
			mEmpty.showEmptyLayout(true);
			playArea.setVisibility(View.GONE);
			controlBar.setVisibility(View.GONE);
			showStoppedUi();
			return;
		}
		if (mEmpty.getVisibility() == View.VISIBLE) {
			mEmpty.setVisibility(View.GONE);
			playArea.setVisibility(View.VISIBLE);
			controlBar.setVisibility(View.VISIBLE);
		}
		showPlayingUi();

		// Each start creates a new manager bound to the shared handler and the current
		// surfaceHolder, which may be null until surfaceCreated.
		playerManager = new RealPlayerManager(this);
		playerManager.setHandler(handler);
		playerManager.setPlaySurface(surfaceHolder);
	
		// No camera id means local play by device id and deviceInfo.localIp, attempted only when
		// the user code is non-empty; otherwise a cloud task starts by camera id.
		if(TextUtils.isEmpty(camera.getCameraId())){
			if(!TextUtils.isEmpty(EzvizAPI.getInstance().getUserCode())){
				playerHelper.startLocalRealPlayTask(playerManager, camera.getDeviceId(), deviceInfo.localIp,null);
			}
		}else{
			playerHelper.startRealPlayTask(playerManager, camera.getCameraId());
		}
		showProgress(0);
	}
	/**
	 * 播放等待过程进度显示
	 */
	private void showProgress(int progress) {
		// Returns without a page holder or progress text; otherwise writes the percent and posts a
		// ProgressUpdater for that value 500 ms later on the same handler.
		if(currentHolder == null || currentHolder.progressText == null) {
			return;
		}
		currentHolder.progressText.setText(progress+"%");
		Runnable r = new ProgressUpdater(this, progress);
		handler.postDelayed(r, 500);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false for every message, including unknown codes.
		switch (msg.what) {
		case MSG_WAIT_PLAY_RESULT://等待码流获取结果
			showProgress(20);
			break;
		case MSG_VIDEO_SIZE://视频播放分辨率回调
			updateAspectRatio(msg);
			break;
		case MSG_PLAY_FAIL://播放失败，提示具体出错原因
			handlePlayFail(msg.arg1);
			break;
		case MSG_PASSWORD_ERROR: //验证码错误
			// An empty camera id marks local play, which also shows a toast with msg.arg1.
			if(TextUtils.isEmpty(camera.getCameraId())) {
				Utils.showToast(this, R.string.realplay_login_password_error, msg.arg1);
				showPasswordError(R.string.realplay_password_error_title,R.string.realplay_login_password_msg,0,false);
			} else {
				showPasswordError(R.string.realplay_password_error_title,R.string.realplay_password_error_message3,R.string.realplay_password_error_message1,false);
			}
			break;
		case MSG_ENCRYPT_VALIDATE_ERROR: //加密验证失败
			showPasswordError(R.string.realplay_encrypt_password_error_title,R.string.realplay_encrypt_password_error_message,0,true);
			break;
		case MSG_CONNECT_PROGRESS_1: //连接进度
			showProgress(40);
			break;
		case MSG_CONNECT_PROGRESS_2: //连接进度
			showProgress(60);
			break;
		case MSG_CONNECT_PROGRESS_3: //连接进度
			showProgress(80);
			break;
		default:
			break;
		}
		return false;
	}
	
	/**
	 * The ratio is arg2 / arg1 capped at 0.5625: 1280x720 gives 0.5625, 640x480 gives 0.75, capped
	 * to 0.5625. A zero arg1 keeps the previous ratio, and the surface is resized only for a
	 * nonzero ratio. It then shows the picture and allows sensor rotation.
	 */
	private void updateAspectRatio(Message msg) {
		if (msg.arg1 != 0) {
			aspectRatio = Math.min(msg.arg2 / (double) msg.arg1,0.5625);
		}
		if(aspectRatio !=0){
			updatePlayViewLayout();
		}
		showPausedUi();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}
	
	/**
	 * Stops play first, then maps the code to a message. 10002, 10003, 20004 and 380128 open the
	 * SDK login page and return; 330001, 330002 and 331100 return silently; 10011 and 20005 leave
	 * the message null, so nothing shows; unlisted codes get a generic tip built with the code.
	 */
	private void handlePlayFail(int errorCode) {
		LogUtil.debugLog("EzvizRealPlayActivity", "handlePlayFail:"
				+ errorCode);
		stopRealPlay(false);
		String errorStr = null;
		switch (errorCode) {
		case 2003:
		case 340404:
		case 380121:
			errorStr =  getString(R.string.realplay_fail_device_not_exist);
			break;
		case 2009:
			errorStr =  getString(R.string.realplay_fail_connect_device);
			break;
		case 10002:
		case 10003:
		case 20004:
		case 380128:
			EzvizAPI.getInstance().gotoLoginPage();
			return;
		case 10011:
		case 20005:
			break;
		case 330001:
		case 330002:
		case 331100:
			return;
		case 330005:
		case 330426:
		case 340005:
		case 340410:
			errorStr =  getString(R.string.remoteplayback_over_link);
			break;
		case 330409:
		case 340409:
			errorStr =  getString(R.string.realplay_set_fail_status);
			break;
		case 400003:
			errorStr = getString(R.string.camera_not_online);
			break;
		default:
			errorStr = Utils.getErrorTip(this, R.string.realplay_play_fail,
					errorCode);
			break;
		}
		Log.d(TAG, "msg:-----" + errorCode);
		if(!TextUtils.isEmpty(errorStr)) {
			showMessage(errorStr);
			ToastUtil.makeTypedText(this, 1, errorStr, Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Stops play and shows the stopped UI. Without network it shows the empty view; otherwise it
	 * shows the loading UI, creates a new manager bound to the shared handler and surface, and
	 * resets progress to 0%.
	 */
	private void showPasswordError(int title,int message1,int message2,final boolean willFinish){
		stopRealPlay(false);
		showStoppedUi();
		if(!ConnectionDetector.isNetworkAvailable(this)){
			showMessage("没有网络");
			mEmpty.setVisibility(View.VISIBLE);
			mEmpty.showEmptyLayout(true);
			mEmpty.showEmptyLayout(true);
			playArea.setVisibility(View.GONE);
			controlBar.setVisibility(View.GONE);
			return;
		}else{
			showPlayingUi();
			playerManager = new RealPlayerManager(this);
			playerManager.setHandler(handler);
			playerManager.setPlaySurface(surfaceHolder);
			showProgress(0);
		}
	}
	
	/** 
	 * 更新播放的画面视图大小 
	 */
	private void updatePlayViewLayout() {
		// Locals from playRect shadow the screen-size fields, which are passed through this;
		// nothing happens while either side of playRect is 0.
		int displayHeight = playRect.height();
		int displayWidth = playRect.width();
		if(displayHeight == 0 || displayWidth==0) {
			return;
		}
		RelativeLayout.LayoutParams lp = Utils.getPlayViewLp(aspectRatio, orientation, displayWidth, displayHeight, this.displayWidth, this.displayHeight);
		// -1 is RelativeLayout.TRUE, pinning the surface to its parent's top.
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		playSurfaceView.setLayoutParams(lp);
		
		if(pagesAdapter != null) {
			pagesAdapter.setOrientation(orientation);
			if(currentHolder != null) {
				// The page's cover image is made 2 px taller than the surface.
				pagesAdapter.setViewHeight(currentHolder.coverImage, lp.height+2);
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Stored before applyOrientation reads it.
		orientation = newConfig.orientation;
		applyOrientation();
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Landscape goes fullscreen on black; portrait leaves fullscreen with the other background and
	 * forces portrait again unless a picture is showing. The control bar is hidden in both cases.
	 */
	private void applyOrientation() {
		updatePlayViewLayout();
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			displayView.setBackgroundColor(getResources().getColor(R.color.black_color));
			controlBar.setVisibility(View.GONE);
		} else {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			displayView.setBackgroundColor(getResources().getColor(R.color.add_pet_btn_color));
			controlBar.setVisibility(View.GONE);
			if (!stopped) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
	
	final void refreshOrientation() {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// On first creation playRect covers the play area minus the control bar, starting 50 px
		// down: an area of 1080x800 with a 100 px bar gives (0,50)-(1080,700), 650 tall.
		if(playRect.width() <= 0 || playRect.height() <=0){
			int w = playArea.getWidth();
			int h = playArea.getHeight() - controlBar.getHeight();
			playRect.set(0, 50, w, h);
		}
		updatePlayViewLayout();
		// A player started before the surface existed receives it here.
		if (playerManager != null) {
			playerManager.setPlaySurface(holder);
		}
		surfaceHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaching the surface from the player and clearing surfaceHolder keeps a new player from
		// being given the destroyed surface.
		if (playerManager != null) {
			playerManager.setPlaySurface(null);
		}
		surfaceHolder = null;
	}

	@Override
	public void onClick(View v) {
		// The stop button stops without switching pages; the play button and the page's play icon
		// both start play.
		if (v.getId() == R.id.realplay_stop_btn) {
			stopRealPlay(false);
		} else if (v.getId() == R.id.realplay_play_btn) {
			startRealPlay();
		} else if (v.getId() == R.id.realplay_play_iv) {
			startRealPlay();
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// do nothing
	}

	private void showMessage(String msg){
	}

	private class ScreenReceiver extends BroadcastReceiver {  
		  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            // USER_PRESENT is also registered but ignored here; only screen-off stops play.
            if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())){  
               stopRealPlay(false);
            }  
        }  
    }
	
	/**
	 * Status 0 retries play; any other status does nothing.
	 */
	public void onOpenYSService(int status) {
		if (status == 0) {
			startRealPlay();
		}
	}
	
	/**
	 * Same rule: only status 0 starts play again.
	 */
	public void onSecureValidate(int status) {
		if (status == 0) {
			startRealPlay();
		}
	}
	
	/**
	 * Copies camera fields from ModelPROTO.CameraInfo into the SDK CameraInfo. The camera number
	 * is parsed with Integer.parseInt, which throws NumberFormatException on non-numeric text, and
	 * the device id becomes a string by concatenation.
	 */
	public static void packageLocalCamera(ModelPROTO.CameraInfo c,CameraInfo camera) {
		camera.setCameraId(c.getCameraId());
		camera.setCameraName(c.getCameraName());
		camera.setCameraNo(Integer.parseInt(c.getCameraNo()));
		camera.setDefence(c.getDefence());
		camera.setDeviceId(c.getDeviceId()+"");
		camera.setDeviceName(c.getDeviceName());
		camera.setDeviceSerial(c.getDeviceSerial());
		camera.setIsEncrypt(c.getIsEncrypt());
		camera.setIsShared(c.getIsShared());
		camera.setPicUrl(c.getPicUrl());
		camera.setStatus(c.getStatus());
	}

}
