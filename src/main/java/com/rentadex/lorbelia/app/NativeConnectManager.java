/*
 * Keeps a native helper process running and talks to it over an abstract-namespace local socket
 * named "ld_connect". ensureProcessRunning kills old copies after a version change, pings through
 * isAlive, starts the process when needed and sends a wake command. Every command goes through
 * sendCommand, which connects lazily, frames the text with a two-byte little-endian length and
 * reads a framed reply into one shared buffer. An I/O failure disconnects, so the next command
 * reconnects, and failures surface as the reply "-1".
 */
package com.rentadex.lorbelia.app;

import android.content.Context;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.text.TextUtils;

import com.rentadex.lorbelia.utils.ConnectUtils;
import com.rentadex.lorbelia.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NativeConnectManager {

	/**
	 * One 1024-byte buffer serves both the outgoing length header and the incoming reply, which is
	 * why sendCommand is synchronized.
	 */
	private byte[] buffer;
	/**
	 * Byte count of the last reply in buffer; readReply resets it to 0 before each read.
	 */
	private int replyLength;
	private static NativeConnectManager instance;
	private LocalSocket socket;
	private InputStream input;
	private OutputStream output;

	public static synchronized NativeConnectManager getInstance() {
		if (null == instance) {
			instance = new NativeConnectManager();
		}
		return instance;
	}

	public NativeConnectManager() {
		this.buffer = new byte[1024];
		this.replyLength = 0;
	}

	public void ensureProcessRunning(final Context context) {
		// After an update of the connect component, the new version is recorded and any processes
		// named libconnect.so are killed before the liveness check below runs.
		if (ConnectUtils.isConnectUpdateNeeded(context)) {
			ConnectUtils.updateConnectVersion(context);
			this.killOldProcesses();
		}
		if (!this.isAlive()) {
			boolean isConnectRunning = false;
			// At most two launch attempts are made. A null Process moves on to the next attempt,
			// and if both are null nothing is woken.
			for (int i = 0; i < 2; ++i) {
				final Process p = ConnectUtils.startConnect(context);
				if (null == p) {
					continue;
				}
				try {
					// waitFor blocks until the launched process exits, and only its exit code is
					// logged; either way the launch counts as a success and the loop stops.
					if (p.waitFor() == 0) {
						LogUtils.debug("NativeConnectManager", "connect process died normal");
					} else {
						LogUtils.debug("NativeConnectManager", "connect process died illegal");
					}
				} catch (InterruptedException e) {
					LogUtils.error("NativeConnectManager", "init connect process ex.", e);
				}
				LogUtils.debug("NativeConnectManager", "start connect process success !!!");
				isConnectRunning = true;
				break;
			}
			if (isConnectRunning) {
				// Sends this app's pid and user serial number to the helper.
				wakeProcess();
			}
		}
	}

	private void killOldProcesses() {
		List<Integer> pidList = ConnectUtils.findPidsByName("libconnect.so");
		if (null == pidList || pidList.isEmpty()) {
			return;
		}
		for (Integer pid : pidList) {
			android.os.Process.killProcess(pid);
			LogUtils.info("NativeConnectManager", "kill pid: " + pid);
		}
	}

	private boolean connect() {
		// An existing socket is reused without being checked; a dead one is only noticed when a
		// write or read fails and disconnects.
		if (socket != null) {
			LogUtils.debug("NativeConnectManager", "already connected !");
			return true;
		}
		LogUtils.info("NativeConnectManager", "connecting...");
		try {
			socket = new LocalSocket();
			LocalSocketAddress naddr = new LocalSocketAddress("ld_connect",
					LocalSocketAddress.Namespace.ABSTRACT);
			socket.connect(naddr);
			input = socket.getInputStream();
			output = socket.getOutputStream();
		} catch (IOException e) {
			disconnect();
			return false;
		}
		return true;
	}

	/**
	 * Each close is tried on its own so that one failure does not skip the others. Nulling all
	 * three fields afterwards is what lets connect open a new socket next time.
	 */
	private void disconnect() {
		LogUtils.info("NativeConnectManager", "disconnecting...");
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			/* we don't care about the disconnect exceptions */
		}
		try {
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
			/* we don't care about the disconnect exceptions */
		}
		try {
			if (output != null) {
				output.close();
			}
		} catch (IOException e) {
			/* we don't care about the disconnect exceptions */
		}
		socket = null;
		input = null;
		output = null;
	}

	/**
	 * Reads exactly n bytes into buf from index 0. A negative n fails without disconnecting, and n
	 * == 0 succeeds at once. An end of stream, a zero-byte read or an IOException before n bytes
	 * disconnects and returns false.
	 */
	private boolean readFully(byte[] buf, int n) {
		if (n < 0)
			return false;
		int d, off = 0;
		while (off != n) {
			try {
				d = input.read(buf, off, (n - off));
				if (d <= 0) {
					/* even if d == 0, 'close' is appropriate */
					LogUtils.warn("NativeConnectManager", "read error " + d);
					break;

				}
				off += d;
			} catch (IOException ioe) {
				LogUtils.warn("NativeConnectManager", "read exception");
				break;
			}
		}
		if (off == n)
			return true;

		disconnect();
		return false;
	}

	private boolean readReply() {
		replyLength = 0;
		if (!readFully(buffer, 2))
			return false;
		// The length takes two bytes, low byte first: 0x2C 0x01 gives 0x2C | (0x01 << 8) = 300.
		int n = (((int) buffer[0]) & 0xff) | ((((int) buffer[1]) & 0xff) << 8);

		// Lengths outside 1 to 1024 would not fit the buffer or carry nothing, so the connection
		// is dropped.
		if (n < 1 || n > 1024) {
			LogUtils.warn("NativeConnectManager", "invalid reply length (" + n + ")");
			disconnect();
			return false;
		}
		if (!readFully(buffer, n))
			return false;
		replyLength = n;
		return true;
	}

	private boolean writeCommand(String cmdString) {
		// getBytes uses the platform default charset. The encoded length must be 1 to 1024 bytes;
		// otherwise nothing is sent, false is returned and the connection is kept.
		byte[] cmd = cmdString.getBytes();
		int len = cmd.length;
		if ((len < 1) || (len > 1024))
			return false;
		// The length header is sent low byte first: "ping" is 4 bytes, so 0x04 0x00 goes out,
		// followed by the four characters.
		buffer[0] = (byte) (len & 0xff);
		buffer[1] = (byte) ((len >> 8) & 0xff);
		try {
			output.write(buffer, 0, 2);
			output.write(cmd, 0, len);
		} catch (IOException ex) {
			LogUtils.error("NativeConnectManager", "write error", ex);
			disconnect();
			return false;
		}
		return true;
	}

	private synchronized String sendCommand(String command) {
		if (connect()) {
			// A failed write has already disconnected, so connect here opens a new socket and the
			// command is retried once before giving up with "-1".
			if (!writeCommand(command)) {
				LogUtils.warn("NativeConnectManager", "write command failed? reconnect!");
				if (!connect() || !writeCommand(command)) {
					return "-1";
				}
			}
			if (readReply()) {
				// The reply is decoded while the lock is still held, before another command can
				// overwrite buffer.
				return new String(buffer, 0, replyLength);
			} else {
				return "-1";
			}
		} else {
			LogUtils.warn("NativeConnectManager", "connection failed");
			return "-1";
		}
	}

	private int sendCommandForInt(String command) {
		String data = sendCommand(command);
		int rtData = -1;
		try {
			// Failure paths return "-1", and any reply that is not a plain integer also becomes
			// -1.
			rtData = Integer.parseInt(data);
		} catch (final NumberFormatException e) {
			return rtData;
		}
		return rtData;
	}

	public boolean wakeProcess() {
		StringBuilder sb = new StringBuilder();
		// Builds "wake <pid> <serial>", for example "wake 4321 0", sending -1 when there is no
		// serial. Success means the helper answered exactly 0.
		sb.append("wake").append(' ').append(android.os.Process.myPid()).append(' ');
		String serialNumber = getUserSerialNumber();
		if (TextUtils.isEmpty(serialNumber)) {
			serialNumber = "-1";
		}
		sb.append(serialNumber);
		int ret = sendCommandForInt(sb.toString());
		return ret == 0 ? true : false;
	}

	public boolean isAlive() {
		// Any reply of 0 or more counts as alive; connection failures and non-numeric replies give
		// -1, which means not alive.
		return (sendCommandForInt("ping") >= 0);
	}

	/**
	 * 通过反射读取当前用户的序列号.
	 */
	private String getUserSerialNumber() {
		// Returns null when the user service is missing or any reflective lookup or call fails;
		// wakeProcess then sends -1 in place of the serial.
		Object userManager = BaseApplication.getContext().getSystemService(
				Context.USER_SERVICE);
		if (userManager == null) {
			LogUtils.warn("NativeConnectManager", "userManager not exsit !!!");
			return null;
		}
		try {
			// Looks up Process.myUserHandle, invokes it as a static method with no arguments, and
			// passes the handle to UserManager.getSerialNumberForUser.
			Method myUserHandleMethod = android.os.Process.class.getMethod(
					"myUserHandle", (Class<?>[]) null);
			Object myUserHandle = myUserHandleMethod.invoke(
					android.os.Process.class, (Object[]) null);
			Method getSerialNumberForUser = userManager.getClass().getMethod(
					"getSerialNumberForUser", myUserHandle.getClass());
			long userSerial = (Long) getSerialNumberForUser.invoke(
					userManager, myUserHandle);
			return String.valueOf(userSerial);
		} catch (NoSuchMethodException e) {
			LogUtils.error("NativeConnectManager", "", e);
		} catch (IllegalArgumentException e) {
			LogUtils.error("NativeConnectManager", "", e);
		} catch (IllegalAccessException e) {
			LogUtils.error("NativeConnectManager", "", e);
		} catch (InvocationTargetException e) {
			LogUtils.error("NativeConnectManager", "", e);
		}
		return null;
	}

}
