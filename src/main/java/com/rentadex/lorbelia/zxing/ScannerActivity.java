/*
 * Runs the QR scanner screen: it is both listeners of a ScannerView, sizes a centred scan square,
 * and routes each decoded text to an invite page, a user page or a generic result page by its URL
 * and the scan_type extra. A gallery photo path in the launching or a new intent sets
 * singlePhotoPending. While that flag is set, live results are ignored and onResume decodes the
 * file instead of starting a live scan. Result and illegal-image callbacks, or onPause, clear the
 * flag again.
 */
package com.rentadex.lorbelia.zxing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.CustomTitleActivity;
import com.rentadex.lorbelia.activity.PhotoListActivity;
import com.rentadex.lorbelia.utils.ActivityTransitionUtils;
import com.rentadex.lorbelia.utils.DialogUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;

/**
 * 扫描二维码（Scan QR Code）主界面，显示摄像头预览，并处理扫描结果。底部增加一个Panel，
 * 可从相册选取图片进行扫描。
 */
public class ScannerActivity extends CustomTitleActivity implements
		View.OnClickListener, ScannerView.FileDecodeListener, ScannerView.ScanResultListener {

	protected SharedPreferences sharedPrefs;

	/**
	 * 摄像头是否就绪（可以开始采集视频帧）
	 */
	protected boolean cameraReady = false;
	/**
	 * 扫描区是否已设置
	 */
	protected boolean rectPosted = false;
	/**
	 * 扫描使用帮助是否显示
	 */
	protected boolean helpShown = false;

	/**
	 * 是否为全屏模式，默认否（false）
	 */
	protected boolean fullscreen = false;
	/**
	 * 当前设备是否有摄像头可用
	 */
	protected boolean hasCamera = false;

	/**
	 * 用户相册中进入的，单张图片路径
	 */
	protected String singlePhotoPath;
	/**
	 *用户是否正在选取本地相册的一张图片
	 */
	protected boolean singlePhotoPending;
	
	/**
	 * 是否完成之后结束
	 */
	protected boolean finishAfterSuccess;

	/**
	 * ScanFrameRunnable for this activity; it is posted, not run directly, so the scan rectangle
	 * comes from the view's laid-out size.
	 */
	protected Runnable frameRunnable;

	
	/**
	 * Cached result of getScanRect; set on its first call and reused after that.
	 */
	protected Rect scanRect;

	ScannerView scannerView;
	protected View surfaceWrap;
	protected TextView statusView;
	private TextView helpView;
	private TextView summaryView;
	protected View controlPanel;

	/**
	 * 标题栏高度
	 */
	protected int titleBarHeight;

	/**
	 * 扫描区距顶部偏移量
	 */
	protected int scanTopOffset;

	/**
	 * 扫码入口类型：1 为好友界面进入，2 为扫描标签
	 */
	private int scanType;
	
	/**
	 * Created lazily once and reused; both its button and its dismissal finish the activity.
	 */
	private Dialog illegalImageDialog;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sharedPrefs = super.getSharedPreferences("qrcode",
				Context.MODE_PRIVATE);
		this.frameRunnable = new ScanFrameRunnable(this);

		super.setContentView(R.layout.zxing_scanner);
		Intent intent = this.getIntent();
		this.scanType = intent.getIntExtra("scan_type", 0);
		
		super.setupLeft(false, true, 0);
		super.setupRight(false, false, 0);
		if (this.scanType == 2) {
			super.setupTitle(true, R.string.ff_scan_tag_title);
		} else {
			super.setupTitle(true, R.string.scan_qrcode);
		}
		this.statusView = (TextView) super.findViewById(R.id.status_view);
		this.surfaceWrap = super.findViewById(R.id.surface_wrap);
		this.scannerView = (ScannerView) super.findViewById(R.id.scannerView);
		this.controlPanel = super.findViewById(R.id.control_panel);
		
		helpView = (TextView) super.findViewById(R.id.scan_help);
		summaryView = (TextView)super.findViewById(R.id.scan_summary);
		helpView.setOnClickListener(this);
		
		this.scannerView.setScanListener(this);
		this.scannerView.setFileDecodeListener(this);
		
		this.controlPanel.setOnClickListener(this);

		this.titleBarHeight = super.getResources().getDimensionPixelOffset(
				R.dimen.custom_title_bar_height);

		scanTopOffset = super.getResources().getDimensionPixelOffset(
				R.dimen.custom_title_bar_height);

		// Posted to the view's queue because getWidth() and getHeight() are still 0 during
		// onCreate; rectPosted records that the frame runnable is queued.
		if (!this.cameraReady) { //立即尝试开启摄像头!!
			this.rectPosted = true;
			this.scannerView.post(this.frameRunnable);
		}

		this.singlePhotoPending = false;
		this.hasCamera = super.getPackageManager().hasSystemFeature("android.hardware.camera");
		if (!this.hasCamera && this.statusView != null) {
			this.statusView.setText(R.string.scan_no_camera_tips);
		}

		// A photo path in the intent switches to single-photo mode: onResume decodes that file
		// instead of starting live scanning.
		this.singlePhotoPath = intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
		if (this.singlePhotoPath != null) {
			this.singlePhotoPending = true;
		}
		
		finishAfterSuccess =  intent.getBooleanExtra("finishAfterSucc", false);
		
		//类型非查看好友
		if(scanType!=1 && scanType!=0) {
			// Reached for any scan_type other than 0 and 1, for example 2 for tag scanning.
			helpView.setVisibility(View.VISIBLE);
			summaryView.setVisibility(View.VISIBLE);
			// Tag scanning hides the panel for choosing a gallery image while a camera can scan.
			if (hasCamera) {
				controlPanel.setVisibility(View.GONE);
			}
		} else {
			helpView.setVisibility(View.GONE);
			summaryView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only a non-null path sets the pending flag; a new intent without one leaves the current
		// mode unchanged.
		this.singlePhotoPath = intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
		if (this.singlePhotoPath != null) {
			this.singlePhotoPending = true;
		}
	}
	
	private Dialog createIllegalImageDialog() {
		if (illegalImageDialog == null) {
			illegalImageDialog = DialogUtils.createOneMessageDialog(this, 
					this.getString(R.string.ff_tip_image_qr_illegal), 
					new FinishClickListener(this),
					null);
			illegalImageDialog.setOnDismissListener(new FinishDismissListener(this));
		}
		return illegalImageDialog;
	}

	/**
	 * 计算扫码区域，使之居中并有最大宽度限制
	 */
	protected Rect getScanRect() {
		// Example, not fullscreen: a 1080x1920 view, a 144 px title bar and density 3 reserve 330
		// px for status, so height = 1446 and min = 1080; 5/7 of that is 771, capped to 640; right
		// = 220, left = 403, giving the rect (220, 547, 860, 1187).
		if (this.scanRect == null) {
			int width = this.scannerView.getWidth();
			int height = this.scannerView.getHeight();

			int offsetHeight = 0;
			if (!this.fullscreen) {
				offsetHeight = this.titleBarHeight; //标题栏高度
				height -= offsetHeight; //去掉标题栏高度

				float density = super.getResources().getDisplayMetrics().density;
				int statusHeight = (int) (110 * density + 0.5); //显示状态高度

				height -= statusHeight; //去掉显示状态栏文字高度
			}

			int min = Math.min(width, height);
			//scaled to height *5/7 and with 640, 200 constraint
			int length = min * 5 / 7;
			if (length < 200) {
				length = min;
				if (length > 200) {
					length = 200;
				}
			} else if (length > 640) {
				length = 640;
			}

			// right holds the horizontal start and left the vertical gap above the square inside
			// the reduced height; the Rect below uses them as left and top.
			int right = (width - length) / 2;
			int left = (height - length) / 2;

			int statusHeight = this.statusView.getHeight();
			// If the status text is taller than that gap, the square moves down to just below it
			// when the remaining height allows; otherwise the status view is hidden.
			if (statusHeight > left) {
				int demandHeight = height - length;
				if (statusHeight <= demandHeight) {
					left = statusHeight;
				} else {
					this.statusView.setVisibility(View.GONE);
				}
			}
			// Stretches the status view to fill the gap above the square.
			this.statusView.setHeight(left);

			this.scanRect = new Rect(right, left + offsetHeight, right + length,
					(left + offsetHeight) + length);
		}
		return this.scanRect;
	}

	/**
	 * 进入Scanner界面，判断是否需要重启摄像头取景和分析。用户
	 * 可能暂时离开又回到该界面。
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Raises the priority of the calling UI thread while the scanner is visible; onPause
		// restores the default.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		if (this.singlePhotoPath != null) {
			this.scannerView.decodeFile(this.singlePhotoPath);
			// Cleared so a later resume does not decode the same file again; singlePhotoPending
			// stays set until a decode callback or onPause clears it.
			this.singlePhotoPath = null;
		}
		
		if (!this.singlePhotoPending) {
			this.scannerView.startScan();
		}
	}

	/**
	 * 离开Scanner主界面，无条件停止取景和分析
	 */
	@Override
	protected void onPause() {
		// Clearing the flag here means the next onResume starts live scanning even if the photo
		// decode never reported back.
		this.singlePhotoPending = false;
		this.scannerView.stopScan();
		this.helpShown = false;
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
		super.onPause();
	}

	/**
	 * 横屏之后，扫描区底部距离屏幕顶部距离会发生变化，需要重新设置扫描区
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Queues the frame runnable again, 500 ms late, only on a switch to landscape while the
		// camera is ready and rectPosted is still false.
		if (!this.rectPosted && (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
			if (this.cameraReady) {
				this.rectPosted = true;
				this.scannerView.postDelayed(this.frameRunnable, 500L);
			}
		}
	}

	// ///// methods on scanner /////////////
	/**
	 * 解析并处理扫码结果
	 */
	protected void handleScanResult(String result) {
		// Matching uses the trimmed, lowercased text, so ids passed to the invite and user pages
		// are lowercase; only the generic result page gets the original case.
		result = result.trim();

		// add log;
		LogUtils.log("QrcodeScanner", "resultString:" + result);
		String originalResult = result;
		result = result.toLowerCase();
		if (this.scanType == 2) {
			Uri uri = Uri.parse(result);
			String scanHost = uri.getHost();
			String scanPath = uri.getPath();
			LogUtils.log("QrcodeScanner",
					"handleScanerResult, host: " + scanHost + " | path: "
							+ scanPath);

			// In tag mode every scan opens the invite page, with id "none" when the text is not an
			// invite URL.
			if (isInviteUrl(result)) {
				JumpUtil.openInvitePage(this,
						uri.getQueryParameter("id"));
			} else {
				JumpUtil.openInvitePage(this, "none");
			}

		} else {

			if (isInviteUrl(result)) {
				JumpUtil.openInvitePage(
						this,
						Uri.parse(result).getQueryParameter("id"));
			} else {
				/**
				 * 好友界面扫描分享的二维码
				 */
				if (scanType == 1) { // 若从好友界面来的
					Uri uri = Uri.parse(result);
					String scanHost = uri.getHost();
					String scanPath = uri.getPath();
					LogUtils.log("QrcodeScanner",
							"handleScanerResult, host: " + scanHost
									+ " | path: " + scanPath);
					// Accepts only http(s) links whose host ends with scanapp.example and whose
					// path is exactly /a/u.jsp; anything else falls through to the generic result
					// page.
					if (URLUtil.isNetworkUrl(result) 
							&& scanHost.endsWith("scanapp.example") 
							&& "/a/u.jsp".equals(scanPath)) {
						JumpUtil.openUserPage(
								this,
								uri.getQueryParameter("id"), 
								null);
						return;
					}
				}
				
				JumpUtil.openScanResult(this, originalResult);
			}
		}
	}

	/**
	 * 判断扫描结果是否是邀请链接
	 */
	private boolean isInviteUrl(String qrcodeUrl) {
		if (qrcodeUrl == null)
			return false;
		Uri uri = Uri.parse(qrcodeUrl);
		String host = uri.getHost();
		String path = uri.getPath();
		return (null != host && null != path && URLUtil.isNetworkUrl(qrcodeUrl) 
				&& host.endsWith("scanapp.example") 
				&& "/mp/i.jsp".equals(path));
	}

	// ////////////// ui jump logic ///////////////
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_help:
			JumpUtil.openWebPage(this,	"http://www.scanapp.example/mp/mphelp.html");
			break;
		case R.id.control_panel:
			Intent intent = new Intent();
			intent.setClass(this, PhotoListActivity.class);
			intent.putExtra("PeakConstants.FromWhere", ScannerActivity.class.getName());
			intent.putExtra("select_mode", 3);
			super.startActivity(intent);
			ActivityTransitionUtils.overrideTransition(this, false, true);
			break;
		}
	}

	/**
	 * 显示扫码帮助信息
	 */
	@Override
	public void onScanHelpShown() {
		if (!this.isFinishing() && this.isActive()) {
			this.statusView.setText(R.string.scan_help_tips);
			// The help text replaces the status line, and decoding restarts unless a gallery photo
			// is pending.
			this.helpShown = true;
			if (!this.singlePhotoPending) {
				this.scannerView.restartDecode();
			}
		}
	}

	/**
	 * 摄像头开启失败
	 */
	@Override
	public void onCameraOpenFailed() {
		this.statusView.setText(R.string.scan_open_fail_tips);
	}

	/**
	 * 处理摄像头扫描结果
	 */
	@Override
	public void onScanResult(String rawResult) {
		if (!this.isFinishing() && this.isActive()) {
			// Live results are dropped while a gallery photo is pending, so a camera frame cannot
			// take the place of the photo's result.
			if (!this.singlePhotoPending) {
				this.handleScanResult(rawResult);
			}
		}
	}

	@Override
	public void onPreviewRestart() {
		if (!this.isFinishing() && this.isActive()) {
			if (!this.singlePhotoPending) {
				this.scannerView.restartDecode();
			}
		}
	}

	@Override
	public void onFileDecodeResult(String rawResult) {
		if (!this.isFinishing() && this.isActive()) {
			this.singlePhotoPending = false;
			this.handleScanResult(rawResult);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ActivityTransitionUtils.overrideTransition(this, false, false);
	}

	@Override
	public void onIllegalImage() {
		if (!this.isFinishing() && this.isActive()) {
			this.singlePhotoPending = false;
			this.createIllegalImageDialog().show();
		}
	}

}
