/*
 * Draws a translucent mask around a scan frame, the frame drawable, and a light bar that sweeps
 * down inside the frame. setScanFrame fixes the frame and derives the sweep range and speed, and
 * onSizeChanged records the area the mask covers. startScanning and stopScanning toggle the
 * animation. While scanning, onDraw keeps the animation going by scheduling a redraw of just the
 * frame 20 ms later.
 */
package com.rentadex.lorbelia.zxing;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.rentadex.lorbelia.R;

class ScanOverlayView extends View {

	Rect scanBounds;

	/**
	 * 在扫描区外绘制半透明遮罩的覆盖层
	 */
	public ScanOverlayView(Context context) {
		super(context);
		this.frameDrawable = getResources().getDrawable(R.drawable.zxing_scan_bg);
		this.lightDrawable = getResources().getDrawable(R.drawable.zxing_scan_light);
		this.lightHeight = this.lightDrawable.getIntrinsicHeight();

		// ARGB 0x7F000000: black at about half opacity.
		this.maskPaint.setColor(0x7F000000);
	}

	protected int scanRange;
	protected int lightHeight;

	protected void setScanFrame(int left, int top, int right, int bottom) {
		Rect rect = new Rect(left, top, right, bottom);

		this.frameDrawable.setBounds(rect);
		// Example: a frame 300 px tall with a 20 px light gives a range of 280 and a speed of
		// 0.056 px/ms, so one sweep takes 5000 ms.
		this.scanRange = bottom - top - this.lightHeight;
		this.scanSpeed = this.scanRange / 5000.0;

		this.scanBounds = rect;
		this.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.viewWidth = w;
		this.viewHeight = h;
		this.invalidate();
	}

	int viewWidth = 0;
	int viewHeight = 0;

	boolean scanning = false;

	Drawable frameDrawable;
	Drawable lightDrawable;

	Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	@Override
	protected void onDraw(Canvas canvas) {
		Rect bounds = this.scanBounds;
		// Until setScanFrame has run, the whole view is masked.
		if (bounds == null) {
			canvas.drawRect(0.0f, 0.0f, this.viewWidth, this.viewHeight, this.maskPaint);
			return;
		}

		canvas.drawRect(0, 0, this.viewWidth, bounds.top, this.maskPaint); //上
		canvas.drawRect(0, bounds.top, bounds.left, bounds.bottom, this.maskPaint);//左
		canvas.drawRect(bounds.right, bounds.top, this.viewWidth, bounds.bottom, this.maskPaint);//右
		canvas.drawRect(0, bounds.bottom, this.viewWidth, this.viewHeight, this.maskPaint);//下
		this.frameDrawable.draw(canvas);

		if (this.scanning) {
			// Elapsed time times speed, wrapped by the range: at 6000 ms with speed 0.056 the
			// offset is 336 % 280 = 56, so the bar has restarted from the top.
			int lightling = (int) ((System.currentTimeMillis() - this.animStart) * this.scanSpeed) %
					this.scanRange;
			this.lightDrawable.setBounds(bounds.left, bounds.top + lightling, bounds.right,
					(bounds.top + lightling) + this.lightHeight);

			this.lightDrawable.draw(canvas);
			/**
			 * 延迟重绘扫描区，驱动扫描线动画
			 */
			this.postInvalidateDelayed(20L,
					bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void postInvalidateDelayed(long delayMilliseconds, int left, int top,
			final int right, final int bottom) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			super.postInvalidateDelayed(delayMilliseconds, left, top, right, bottom);
		} else {
			Runnable runnable = new InvalidateRunnable(this, left, top, right, bottom);
			this.postDelayed(runnable, delayMilliseconds);
		}
	}

	/**
	 * 扫描线动画开始时间
	 */
	long animStart;
	protected double scanSpeed;

	protected void startScanning() {
		// The guard stops repeated calls from resetting animStart, which would jump the bar back
		// to the top.
		if (!this.scanning) {
			this.animStart = System.currentTimeMillis();
			this.scanning = true;
			this.invalidate();
		}
	}

	protected void stopScanning() {
		// Only clears the flag; the next onDraw no longer reschedules itself, and no redraw is
		// requested here.
		this.scanning = false;
	}
}
