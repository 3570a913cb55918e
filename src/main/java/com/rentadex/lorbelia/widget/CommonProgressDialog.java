/*
 * Shows a full-width progress dialog with a message, an optional tip image and an animated
 * progress image. The constructor inflates the layout once and looks up its views, so the message
 * and tip setters work before show(). onCreate sizes and positions the window. The progress
 * animation starts shortly after each onStart and stops in onStop. Back presses run the default
 * handling and then notify an optional Callback, while setBackAndSearchFilter can swallow back and
 * search keys.
 */
package com.rentadex.lorbelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

public class CommonProgressDialog extends Dialog {
	/**
	 * Receives a notification in onBackPressed, after the dialog's own back handling has run.
	 */
	public interface Callback {
		public void onBack();
	}

	private Callback callback;
	private Context context;
	private View contentView;
	private Animatable progressAnimation;
	private LayoutInflater inflater;
	private TextView messageView;
	private float density;
	private ImageView tipImageView = null;
	private ImageView progressImageView = null;
	/**
	 * Added to the window's y position in onCreate, so a value set later has no effect once
	 * onCreate has run.
	 */
	private int offsetY = 0;

	public CommonProgressDialog(Context context) {
		this(context, 0);
	}

	public CommonProgressDialog(Context context, int offsetY) {
		super(context, R.style.Common_Dialog);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		density = this.context.getResources().getDisplayMetrics().density;
		this.contentView = inflater.inflate(
				R.layout.common_progress_dialog, null);
		messageView = (TextView) contentView.findViewById(R.id.msgTextView);
		this.offsetY = offsetY;
		tipImageView = (ImageView) contentView.findViewById(R.id.tipsimage_show);
		progressImageView = (ImageView) contentView.findViewById(R.id.tipsprogerss_show);
		// The layout's progress image drawable must implement Animatable, or this cast throws
		// ClassCastException.
		progressAnimation = (Animatable) progressImageView.getDrawable();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setContentView(contentView);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		// With CENTER gravity, y shifts the window from the centre, so an offsetY of 40 moves the
		// dialog 40 px down.
		params.y += offsetY;
		window.setAttributes(params);
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onStop() {
		if (progressAnimation.isRunning()) {
			progressAnimation.stop();
		}
		super.onStop();
	}

	@Override
	protected void onStart() {
		// The animation start is posted to the progress view's message queue with a 50 ms delay
		// instead of running here directly.
		progressImageView.postDelayed(new Runnable() {
			public void run() {
				progressAnimation.start();
			}
		}, 50);
		super.onStart();
	}

	@Override
	public void dismiss() {
		// Any exception thrown by Dialog.dismiss is discarded, so callers can dismiss without
		// checking the dialog's state.
		try {
			super.dismiss();
		} catch (Exception e) {
			// mute
		}
	}
	
	/**
	 * Only onCreate reads this value, so it must be set before the dialog is first shown.
	 */
	public void setOffsetY(int offsetY){
		this.offsetY = offsetY;
	}

	public void setMessage(String msg) {
		messageView.setText(msg);
	}
	
	public CommonProgressDialog setMessageRes(int resId) {
		messageView.setText(resId);
		return this;
	}
	
	public void setTipImageView(Bitmap image){
		if(tipImageView != null){
			tipImageView.setVisibility(View.VISIBLE);
			tipImageView.setImageBitmap(image);
		}
	}
	
	public void setTipImageView(int resourse){
		if(tipImageView != null){
			tipImageView.setVisibility(View.VISIBLE);
			tipImageView.setImageResource(resourse);
		}
	}
	
	/**
	 * Returning true from onKey consumes the key: passing true blocks back and search, and passing
	 * false lets them through. Each call replaces the previous key listener.
	 */
	public void setBackAndSearchFilter(final boolean backAndSearchEnabled) {
		this.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				if(KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_BACK == keyCode ){
					return backAndSearchEnabled;
				}
				return false;
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed cancels the dialog when it is cancelable; the callback runs
		// afterwards in either case.
		super.onBackPressed();
		if(callback != null){
			callback.onBack();
		}
	}
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
}
