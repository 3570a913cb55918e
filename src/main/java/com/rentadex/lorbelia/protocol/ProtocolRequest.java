/*
 * Carries one serialized AppRequest to the server as a Volley POST and turns the reply back into
 * an engine callback. A 200 reply is gunzipped when its custom encoding header says GZIP.
 * deliverResponse then parses the reply as AppResponse and passes it to the engine's onResponse.
 * Non-200 replies, bad gzip data and unparsable bytes all reach deliverError, which calls
 * onResponse with a status code or -800 and a null response. Both paths append a line to http.log.
 */
package com.rentadex.lorbelia.protocol;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.utils.ULog;
import com.lorbelia.protocol.InterfaceProto.AppRequest;
import com.lorbelia.protocol.InterfaceProto.AppResponse;
import com.lorbelia.protocol.InterfaceProto.RequestItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class ProtocolRequest extends Request<byte[]> {
	private IProtocolEngine engine;
	private AppRequest request;
	private byte[] cachedBody;
	private int requestId;
	
	public ProtocolRequest(String url, IProtocolEngine engine,
			AppRequest request, int requestId) {
		super(Method.POST, url, null);
		
		this.engine = engine;
		this.request = request;
		this.requestId = requestId;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		// Sends the same custom encoding header that parseNetworkResponse checks on the reply.
		headers.put("Kaopu-Encoding", "GZIP");
		return headers;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// Serializes the AppRequest on each call unless cachedBody is set; a null request gives a
		// null body.
		return (cachedBody != null) ? cachedBody : 
			((request == null) ? null : request.toByteArray());
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		Response<byte[]> ret = null;
		if (response == null)
			return ret;
		
		// Only status 200 counts as success; other replies become an error holding the network
		// response, so deliverError can read its status code.
		if (response.statusCode == 200) {
			// Gunzips only when the header equals GZIP, ignoring case; otherwise the raw bytes are
			// used.
			byte[] responseData = (response.headers.get("Kaopu-Encoding") != null && 
					response.headers.get("Kaopu-Encoding").equalsIgnoreCase("GZIP")) ? 
							gunzip(response.data) : response.data;
			// A null gunzip result becomes an error; on success, the null cache entry means Volley
			// caches nothing.
			ret = (responseData != null) ? Response.<byte[]>success(responseData, null)
					: Response.<byte[]>error(new VolleyError("invalid gzip response body"));
		} else {
			ret = Response.error(new VolleyError(response));
		}

		return ret;
	}

	/**
	 * Reads the stream into memory in chunks of up to 1024 bytes until read returns -1; any
	 * IOException, including a bad gzip header, yields null.
	 */
	public static byte[] gunzip(byte[] zip) {
		GZIPInputStream gzipInputStream = null;
		ByteArrayInputStream ins = null;
		ByteArrayOutputStream outputStream = null;
		try {
			ins = new ByteArrayInputStream(zip);
			gzipInputStream = new GZIPInputStream(ins);
			byte[] buf = new byte[1024];
			int readLen = 0;
			outputStream = new ByteArrayOutputStream();
			while ((readLen = gzipInputStream.read(buf, 0, buf.length)) != -1) {
				outputStream.write(buf, 0, readLen);
			}
			gzipInputStream.close();
			outputStream.flush();
			byte[] result = outputStream.toByteArray();
			outputStream.close();
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void deliverResponse(byte[] data) {
		String ret = "ProtocolRequest: ";
		AppResponse response = null;
		
		try {
			// When parsing fails, response stays null and the engine is notified through
			// deliverError.
			response = AppResponse.parseFrom(data);
		} catch (InvalidProtocolBufferException e) {
			ULog.e("ProtocolRequest", "diliver reponse ex: ", e);
			// The VolleyError wrapping the exception has no network response, so the engine sees
			// code -800 and a null response.
			deliverError(new VolleyError(e));
			ret += "parse byte[] ex, " + e.toString();
		}

		if (response != null) {
			// The engine gets the id echoed in the parsed response, not this request's requestId
			// field.
			if (engine != null)
				engine.onResponse(response.getRequestId(), 0, response);

			// Builds a log line such as "ProtocolRequest: cmd: [GetNearUserList,
			// GetNearWalkDogUserList]" from the sent commands.
			List<RequestItem> items = request.getReqsList();
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			for (int i = 0; i < items.size(); i++) {
				sb.append(items.get(i).getCommand().name());
				if (i != (items.size() - 1))
					sb.append(", ");
			}
			ret += "cmd: " + sb.append("]").toString();
		}
		// Appended on every delivery; after a parse failure the line carries the exception text
		// instead of the commands.
		ULog.writeToFile(ret, "http.log", true);
	}

	@Override
	public void deliverError(VolleyError error) {
		if (engine != null) {
			// The HTTP status of the reply, or -800 when there was none.
			engine.onResponse(requestId, error != null && error.networkResponse != null
					? error.networkResponse.statusCode : -800, null);
		}
		List<RequestItem> items = request.getReqsList();
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < items.size(); i++) {
			sb.append(items.get(i).getCommand().name());
			if (i != (items.size() - 1))
				sb.append(", ");
		}
		sb.append("] ");
		// Writes the error description to http.log, or a fixed note when the error is null.
		String errInfo = (error != null) ? 
				"ProtocolRequest: " + error.toString() : "ProtocolRequest: VolleyError is null.";
		ULog.writeToFile(errInfo, "http.log", true);
	}
}
