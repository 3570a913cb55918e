/*
 * A WebView that masks typed characters: once an input connection exists (deviceSupport true) and
 * SecurityFlags.edit is set, printable key presses are sent on as the star key instead of the real
 * key. onCreateInputConnection sets the shared deviceSupport flag and wraps the connection in a
 * SecureInputConnection, so masking starts only after it has run. dispatchKeyEvent and onKeyDown
 * apply the same rules on key down, and a Delete press also raises the static
 * SecureInputConnection.backspace flag.
 */
package com.tencent.open.webview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tencent.open.log.SdkLogger;
import com.tencent.open.web.security.SecureInputConnection;
import com.tencent.open.web.security.SecurityFlags;

public class SecureWebView extends JsBridgeSafeWebView {
	private SecureInputConnection secureConnection;

	public SecureWebView(Context context) {
		super(context);
	}

	/**
	 * Static, so one value for all instances: the latest onCreateInputConnection on any
	 * SecureWebView sets it, and while false both key methods pass every event through unchanged.
	 */
	public static boolean deviceSupport = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		SdkLogger.debug("SecureWebView", "-->dispatchKeyEvent, is device support: " + deviceSupport);
		boolean ret = false;
		if (!deviceSupport) {
			ret = super.dispatchKeyEvent(event);
		} else {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (event.getKeyCode()) {
				// Delete raises the shared backspace flag before the event gets the default
				// handling.
				case KeyEvent.KEYCODE_DEL:
					SecureInputConnection.backspace = true;
					ret = super.dispatchKeyEvent(event);
					break;
				case KeyEvent.KEYCODE_ENTER:
					ret = super.dispatchKeyEvent(event);
					break;
				case KeyEvent.KEYCODE_BACK:
					ret = super.dispatchKeyEvent(event);
					break;
				default:
					int unicode = event.getUnicodeChar();
					// A key that yields no character is passed on unmasked.
					if (unicode == 0) {
						ret = super.dispatchKeyEvent(event);
						break;
					}
					// Masked codes are 33 to 95 and 97 to 125, so 'a' (97) becomes a star press,
					// while a space (32), a backtick (96) or '~' (126) is sent as typed.
					if (SecurityFlags.edit) {
						// 可见字符在安全输入时以 '*' 键代替
						if ((unicode >= 33 && unicode <= 95)
								|| (unicode >= 97 && unicode <= 125)) {
							// The star event replaces the real one, which is not dispatched at
							// all.
							pendingKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
									KeyEvent.KEYCODE_STAR);
							ret = super.dispatchKeyEvent(pendingKeyEvent);
							break;
						}
					}
					ret = super.dispatchKeyEvent(event);
					break;
				}
			} else {
				// For key up and other non-down actions the same range test applies, but a new
				// star event is sent and pendingKeyEvent is left unchanged.
				int unicode = event.getUnicodeChar();
				if (SecurityFlags.edit && ((unicode >= 33 && unicode <= 95)
						|| (unicode >= 97 && unicode <= 125))) {
					ret = super.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
							KeyEvent.KEYCODE_STAR));
				} else {
					ret = super.dispatchKeyEvent(event);
				}
			}
		}

		return ret;
	}

	/**
	 * Holds the latest star substitute made on a key down; written by both key methods, read only
	 * by onKeyDown just after setting it.
	 */
	private KeyEvent pendingKeyEvent;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		SdkLogger.debug("SecureWebView", "-->onKeyDown, is device support: " + deviceSupport);
		boolean ret = false;
		if (!deviceSupport) {
			ret = super.onKeyDown(keyCode, event);
		} else {
			// Unlike dispatchKeyEvent, non-down events here are never masked.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DEL:
					SecureInputConnection.backspace = true;
					ret = super.onKeyDown(keyCode, event);
					break;
				case KeyEvent.KEYCODE_ENTER:
					ret = super.onKeyDown(keyCode, event);
					break;
				case KeyEvent.KEYCODE_BACK:
					ret = super.onKeyDown(keyCode, event);
					break;
				default:
					int unicode = event.getUnicodeChar();
					if (unicode == 0) {
						ret = super.onKeyDown(keyCode, event);
						break;
					}
					if (SecurityFlags.edit) {
						// 可见字符在安全输入时以 '*' 键代替
						if ((unicode >= 33 && unicode <= 95)
								|| (unicode >= 97 && unicode <= 125)) {
							pendingKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
									KeyEvent.KEYCODE_STAR);
							// The star's own key code goes with the substitute, so the code and
							// the event agree.
							ret = super.onKeyDown(pendingKeyEvent.getKeyCode(),
									pendingKeyEvent);
							break;
						}
					}

					ret = super.onKeyDown(keyCode, event);
					break;
				}
			} else {
				ret = super.onKeyDown(keyCode, event);
			}
		}

		return ret;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		SdkLogger.info("SecureWebView", "-->create input connection, is edit: " + SecurityFlags.edit);
		InputConnection inputConn = super.onCreateInputConnection(outAttrs);
		SdkLogger.debug("SecureWebView", "-->onCreateInputConnection, inputConn is " + inputConn);
		// A non-null connection from the base WebView turns masking on and is replaced by a
		// SecureInputConnection built over a second super call; a null one turns masking off for
		// every instance.
		if (inputConn != null) {
			deviceSupport = true;
			secureConnection = new SecureInputConnection(
					super.onCreateInputConnection(outAttrs), false);
			inputConn = secureConnection;
		} else {
			deviceSupport = false;
		}
		return inputConn;
	}
}
