package com.rentadex.lorbelia.zxing;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.rentadex.lorbelia.app.AppHandler;

/**
 * The scanner view: the camera preview with the scan frame drawn over it, and the decoding of the
 * QR code in a picked image file. The camera is a device: here its preview is a plain area that delivers no frames, so live
 * scanning decodes nothing. A picked image file is decoded with zxing. Results reach the listeners
 * on the UI thread through ScannerHandler.
 */
public class ScannerView extends FrameLayout {

	/**
	 * Callbacks of the camera scan.
	 */
	public interface ScanResultListener {
		void onScanResult(String rawResult);

		void onPreviewRestart();

		void onScanHelpShown();

		void onCameraOpenFailed();
	}

	/**
	 * Callbacks of the decoding of an image file.
	 */
	public interface FileDecodeListener {
		void onFileDecodeResult(String rawResult);

		void onIllegalImage();
	}

	public ScanResultListener scanListener;
	public FileDecodeListener fileDecodeListener;

	final Handler handler = new ScannerHandler(this);
	protected View previewView;
	protected ScanOverlayView overlayView;

	public ScannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.previewView = new View(context);
		this.previewView.setBackgroundColor(0xFF000000);
		super.addView(this.previewView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		this.overlayView = new ScanOverlayView(context);
		super.addView(this.overlayView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setScanListener(ScanResultListener listener) {
		this.scanListener = listener;
	}

	public void setFileDecodeListener(FileDecodeListener listener) {
		this.fileDecodeListener = listener;
	}

	public void setScanRect(int left, int top, int right, int bottom) {
		this.overlayView.setScanFrame(left, top, right, bottom);
	}

	/**
	 * Starts the preview: the scan line moves; the preview delivers no frames.
	 */
	public void startScan() {
		this.overlayView.startScanning();
	}

	public void stopScan() {
		this.overlayView.stopScanning();
	}

	/**
	 * Asks for the next frame to be decoded; the preview delivers none.
	 */
	public void restartDecode() {
	}

	/**
	 * Decodes the QR code of an image file in the background: message 3 (the text) or 4 (none).
	 */
	public void decodeFile(String path) {
		AppHandler.runOnSubThread(new FileDecodeRunnable(this.handler, path));
	}
}
