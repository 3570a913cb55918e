/*
 * A progress dialog that cannot be cancelled by touching outside it. The constructor inflates the
 * layout and takes the progress image's Animatable drawable. onCreate installs the layout as a
 * full-width, vertically offset window, onStart posts AnimationStarter to run the spinner 50 ms
 * later, and onStop stops it. show() does nothing while an Activity context is finishing, and
 * dismiss() swallows exceptions.
 */
package com.rentadex.lorbelia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

public class LoadingDialog extends Dialog {

	private Context context;
	private LayoutInflater inflater;

	private float density;
	private View contentView;
	private TextView messageView;
	private BackPressedListener backPressedListener;

	private ImageView tipsImage = null;
	private ImageView progressImage = null;
	Animatable spinner;

	private int yOffset = 0;

	public LoadingDialog(Context context) {
		this(context, 0);
	}

	/**
	 * offsetY is added to the window's y attribute in onCreate; the one-argument constructor
	 * passes 0.
	 */
	public LoadingDialog(Context context, int offsetY) {
		super(context, R.style.Common_Dialog);
		this.context = context;

		inflater = LayoutInflater.from(this.context);
		Resources resource = this.context.getResources();
		DisplayMetrics dm = resource.getDisplayMetrics();
		density = dm.density;

		contentView = inflater.inflate(R.layout.common_progress_dialog, null);
		messageView = (TextView) contentView.findViewById(R.id.msgTextView);
		yOffset = offsetY;

		tipsImage = (ImageView) contentView.findViewById(R.id.tipsimage_show);
		progressImage = (ImageView) contentView
				.findViewById(R.id.tipsprogerss_show);

		// The progress image's drawable must implement Animatable, otherwise this cast throws
		// ClassCastException during construction.
		spinner = (Animatable) progressImage.getDrawable();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.setContentView(contentView);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		// With CENTER gravity, y is an offset from the centred position, so offsetY moves the
		// dialog vertically by that many pixels.
		params.y += yOffset;
		window.setAttributes(params);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onStop() {
		if (spinner.isRunning()) {
			spinner.stop();
		}
		super.onStop();
	}

	@Override
	protected void onStart() {
		// The start is posted through the image view with a 50 ms delay rather than run here;
		// onStop stops the animation only if it is running.
		progressImage.postDelayed(new AnimationStarter(this), 50);
		super.onStart();
	}

	@Override
	public void show() {
		if (context instanceof Activity) {
			// With an Activity context nothing is shown once the Activity is finishing; any other
			// context shows the dialog every time.
			if (!((Activity) context).isFinishing()) {
				super.show();
			}
		} else {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
			// do nothing
		}
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public LoadingDialog setMessageRes(int id) {
		messageView.setText(id);
		return this;
	}

	@Override
	public void onBackPressed() {
		// The platform handler runs first, then the optional listener.
		super.onBackPressed();
		if (backPressedListener != null) {
			backPressedListener.onBack();
		}
	}

	public static interface BackPressedListener {
		public void onBack();
	}

}
