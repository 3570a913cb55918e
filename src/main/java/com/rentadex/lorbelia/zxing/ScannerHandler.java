/*
 * Dispatches messages to the ScannerView's listeners, reading both listener fields afresh for each
 * message. Codes 1, 2, 7 and 8 go to the scan listener and return. Other codes, or any code when
 * that listener is null, reach the file-decode listener, which acts only on 3 and 4.
 * String.valueOf turns a null payload into the text "null".
 */
package com.rentadex.lorbelia.zxing;

import android.os.Handler;
import android.os.Message;

class ScannerHandler extends Handler {
	final ScannerView view;

	ScannerHandler(ScannerView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		ScannerView.ScanResultListener scanListener = this.view.scanListener;
		if (scanListener != null) {

			switch (msg.what) {
			case 1: // scan result
				scanListener.onScanResult(String.valueOf(msg.obj));
				return;
			case 2: // preview restart
				scanListener.onPreviewRestart();
				return;
			case 7: // scan help
				scanListener.onScanHelpShown();
				return;
			case 8: // camera open failed
				scanListener.onCameraOpenFailed();
				return;
			default:
				break;
			}
		}

		ScannerView.FileDecodeListener fileDecodeListener = this.view.fileDecodeListener;
		if (fileDecodeListener != null) {
			switch (msg.what) {
			case 3: // picture decode result
				fileDecodeListener.onFileDecodeResult(String.valueOf(msg.obj));
				break;
			case 4: // illegal image
				fileDecodeListener.onIllegalImage();
				break;
			default:
				break;
			}
		}
	}
}
