package com.rentadex.lorbelia.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rentadex.lorbelia.utils.LogUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes the QR code of one image file off the UI thread and posts the result to the scanner's
 * handler: 3 with the text, or 4 when the file is no picture or holds no readable code.
 */
class FileDecodeRunnable implements Runnable {

	/**
	 * Larger pictures are scaled down to at most this many pixels on their longer side.
	 */
	private static final int MAX_SIDE = 1024;

	final Handler handler;
	final String path;

	FileDecodeRunnable(Handler handler, String path) {
		this.handler = handler;
		this.path = path;
	}

	@Override
	public void run() {
		String text = decode();
		if (text != null) {
			this.handler.obtainMessage(3, text).sendToTarget();
		} else {
			this.handler.obtainMessage(4).sendToTarget();
		}
	}

	private String decode() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(this.path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		while (side / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(this.path, options);
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		bitmap.recycle();

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			Result result = new QRCodeReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
					hints);
			return result.getText();
		} catch (ReaderException e) {
			LogUtils.d("FileDecodeRunnable", "no QR code in " + this.path + ": " + e);
			return null;
		}
	}
}
