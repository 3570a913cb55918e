/*
 * Shows one system message over the lock screen and wakes the device so it can be read. The
 * message arrives as a Serializable extra, and the views are filled from it, with confirm and
 * cancel listeners set. Reading the message starts a background task on AppHandler. After that, a
 * timed wake lock turns the screen on.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.lorbelia.protocol.CommonDataProto;

public class LockScreenActivity extends BaseActivity {

	/**
	 * Intent extra key under which the caller must put the SystemMsg to show.
	 */
	public static final String KEY_CONTENT = "content";
	private TextView titleView;
	private TextView timeView;
	private TextView contentView;
	private TextView confirmButton;
	private TextView cancelButton;
	CommonDataProto.SystemMsg systemMsg;
	ImageView imageView;
	/**
	 * Null until acquireWakeLock runs in onCreate.
	 */
	PowerManager.WakeLock wakeLock = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.activity_lock_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		// Must be read before initViews, which reads the title, time and content from it, so the
		// extra is required.
		systemMsg = (CommonDataProto.SystemMsg) getIntent()
				.getSerializableExtra(KEY_CONTENT);
		initViews();
		acquireWakeLock();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.ls_title);
		timeView = (TextView) findViewById(R.id.ls_time_lv);
		contentView = (TextView) findViewById(R.id.ls_content);
		confirmButton = (TextView) findViewById(R.id.ls_confirm_btn);
		cancelButton = (TextView) findViewById(R.id.ls_cancel_btn);
		imageView = (ImageView) findViewById(R.id.ls_image);
		confirmButton.setOnClickListener(new LockScreenUnlockClickListener(this));
		cancelButton.setOnClickListener(new LockScreenCloseListener(this));
		titleView.setText(systemMsg.getTitle());
		String t = TimeFormatterUtils.formatTime(systemMsg.getCreateTime());
		timeView.setText(t);
		contentView.setText(systemMsg.getContent());
		markMsgRead();
	}

	private void markMsgRead() {
		AppHandler.execute(new LockScreenDecodeTask(this));

	}

	// Wakes the screen for up to ten seconds so the message can be seen
	private void acquireWakeLock() {
		PowerManager powerMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);

		// ACQUIRE_CAUSES_WAKEUP turns the screen on, at the dim level, rather than only keeping an
		// already lit screen on.
		wakeLock = powerMgr.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP,
				"LockScreenActivity");
		// The timed acquire lets the system release the lock after 10000 ms, with no release call
		// in this class.
		wakeLock.acquire(10000);
	}

}
