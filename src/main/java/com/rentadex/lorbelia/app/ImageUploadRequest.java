package com.rentadex.lorbelia.app;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片上传: the files added are POSTed as one multipart/form-data body, each as a part named by
 * addFile's name. The reply body is handed to the listener as it came (the upload service answers a
 * bare UploadImageRsp).
 */
public class ImageUploadRequest extends Request<byte[]> {

	/**
	 * Told of the bytes sent out of the whole body; the body goes out in one piece, so this comes
	 * once the upload has been answered.
	 */
	public interface ProgressListener {
		void onProgress(long transferredBytes, long totalBytes);
	}

	private static final String BOUNDARY = "----LorbeliaImageUpload";

	private final Response.Listener<byte[]> listener;
	private final Map<String, String> files = new LinkedHashMap<String, String>();
	private ProgressListener progressListener;
	private volatile long bodyLength;

	public ImageUploadRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		// An upload's reply belongs to that upload alone.
		setShouldCache(false);
	}

	/**
	 * Adds the file at path as a part named name; the part's filename is the file's own name.
	 */
	public void addFile(String name, String path) {
		files.put(name, path);
	}

	public void setProgressListener(ProgressListener listener) {
		progressListener = listener;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			for (Map.Entry<String, String> entry : files.entrySet()) {
				File file = new File(entry.getValue());
				String type = URLConnection.guessContentTypeFromName(file.getName());
				body.write(("--" + BOUNDARY + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n"
						+ "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int count;
					while ((count = in.read(buffer)) != -1) {
						body.write(buffer, 0, count);
					}
				} finally {
					in.close();
				}
				body.write("\r\n".getBytes("UTF-8"));
			}
			body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		} catch (IOException e) {
			throw new AuthFailureError("can't read the file to upload", e);
		}
		bodyLength = body.size();
		return body.toByteArray();
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		return Response.success(response.data, null);
	}

	@Override
	protected void deliverResponse(byte[] response) {
		if (progressListener != null) {
			progressListener.onProgress(bodyLength, bodyLength);
		}
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
