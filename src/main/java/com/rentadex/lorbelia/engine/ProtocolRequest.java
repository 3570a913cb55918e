/*
 * Wraps one protobuf AppRequest as a Volley POST with a header asking for gzip replies, and turns
 * the reply into an AppResponse for a ResponseListener. Volley first calls parseNetworkResponse,
 * which rejects non-200 replies and gunzips the body when the reply carries the same encoding
 * header. deliverResponse then parses the bytes and reports success. Any failure along the way
 * ends in deliverError, which reports a result code and a null response. Both paths append a line
 * to http.log.
 */
package com.rentadex.lorbelia.engine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rentadex.lorbelia.utils.IoUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.InterfaceProto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 *
 * 处理请求内容的封装，并对返回内容进行解析 
 */
public class ProtocolRequest extends Request<byte[]> {
  
  private byte[] body;
  private ResponseListener listener;
  private InterfaceProto.AppRequest request;
  private int requestId;
  /**
   * Taken when the request is built, just before it is queued.
   */
  private final long startTime = System.currentTimeMillis();
  
  public ProtocolRequest(String url, ResponseListener listener, InterfaceProto.AppRequest request, int requestId) {
    // 1: POST
    super(1, url, null);
    this.listener = listener;
    this.request = request;
    this.requestId = requestId;
  }
  
  /**
   * Asks the server for a gzip body; a reply is gunzipped only when it echoes this header with the
   * value GZIP, compared case-insensitively.
   */
  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    Map<String, String> headers = new HashMap<String, String>();
    headers.put("Kaopu-Encoding", "GZIP");
    return headers;
  }

  @Override
  public byte[] getBody() throws AuthFailureError {
    // Prefers the raw body field; otherwise it serializes the AppRequest on each call, and sends
    // no body when both are null.
    return body != null ? body : (request == null ? null : request.toByteArray());
  }
  
  @Override
  protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
    if (response == null) {
      return null;
    }
    if (response.statusCode != 200) {
      // The VolleyError keeps the reply, so getResultCode later reports its status, e.g. 404.
      return Response.error(new VolleyError(response));
    }
    // 判断是否需要GZIP解压
    boolean needExtract = false;
    if (response.headers.get("Kaopu-Encoding") != null &&
          response.headers.get("Kaopu-Encoding").equalsIgnoreCase("GZIP")) {
      needExtract = true;
    }
    byte[] data = response.data;
    if (needExtract) {
      // For a body that is not valid gzip, gunzip returns null, and the reply is then returned as
      // an error.
      data = gunzip(data);
      if (data == null) {
        // This error also carries the reply, so a 200 reply that fails to gunzip reaches the
        // listener with result code 200.
        return Response.error(new VolleyError(response));
      }
    }
    return Response.success(data, null);
  }

  /**
   * 解压gzip格式的数据 
   * 
   * @param gzip gzip格式的数据
   * @return 如果解压出错，返回Null
   */
  public static byte[] gunzip(byte[] gzip) {
    ByteArrayInputStream in = null;
    GZIPInputStream go = null;
    ByteArrayOutputStream out = null;
    byte[] result = null;

    try {
      in = new ByteArrayInputStream(gzip);
      go = new GZIPInputStream(in);
      out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int count;
      // Reads up to 1024 decompressed bytes per pass until end of stream; empty or non-gzip input
      // already fails in the GZIPInputStream constructor with an IOException, so result stays
      // null.
      while ((count = go.read(buffer, 0, 1024)) != -1) {
        out.write(buffer, 0, count);
      }
      out.flush();
      result = out.toByteArray();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Streams are closed in the reverse order of opening, on success and failure alike.
      IoUtils.closeQuietly(out);
      IoUtils.closeQuietly(go);
      IoUtils.closeQuietly(in);
    }
    return result;
  }
  
  @Override
  protected void deliverResponse(byte[] response) {
    String log = "ProtocolRequest: ";
    InterfaceProto.AppResponse resp = null;
    try {
      // A parse failure is routed to deliverError, whose VolleyError has no network reply, so the
      // listener gets -800; the log line still records the exception.
      resp = InterfaceProto.AppResponse.parseFrom(response);
    } catch (InvalidProtocolBufferException e) {
      LogUtils.logException("ProtocolRequest", "diliver reponse ex: ", e); 
      deliverError(new VolleyError(e));
      log += "parse byte[] ex, " + e.toString();
    }
    if (resp != null) {
      if (listener != null) {
        // Success passes the request id echoed inside the AppResponse, not the one given to the
        // constructor, together with result code 0.
        listener.onResponse(resp.getRequestId(), 0, resp);
      }
      // Builds the list of command names that were sent, e.g. [GetFeedsList, GetFeedsById], for
      // the log line.
      List<InterfaceProto.RequestItem> itemList = request.getReqsList();
      StringBuilder sb = new StringBuilder();
      sb.append("[");
      for (int i = 0; i < itemList.size(); i++) {
        sb.append(itemList.get(i).getCommand().name());
        if (i != itemList.size() - 1) {
          sb.append(", ");
        }
      }
      sb.append("]");
      log += "cmd: " + sb.toString();
    } 
    LogUtils.writeToFile(log, "http.log", true);
  }

  @Override
  public void deliverError(VolleyError error) {
    if (listener != null) {
      listener.onResponse(requestId, getResultCode(error), null);
    }
    List<InterfaceProto.RequestItem> itemList = request.getReqsList();
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    for (int i = 0; i < itemList.size(); i++) {
      sb.append(itemList.get(i).getCommand().name());
      if (i != itemList.size() - 1) {
        sb.append(", ");
      }
    }
    sb.append("] ");
    String log = "ProtocolRequest: ";
    if (error != null) {
      log += error.toString();
    } else {
      log += "VolleyError is null.";
    }
    LogUtils.writeToFile(log, "http.log", true);
  }
  
  /**
   * Milliseconds from building the request until now; read when its response is handled.
   */
  public long getCostTime() {
    return System.currentTimeMillis() - startTime;
  }

  /**
   * -800 when there is no connection, -822 on a timeout, else the HTTP status of the reply.
   */
  private static int getResultCode(VolleyError error) {
    // Timeout is tested first, so a timeout maps to -822 even when the error carries a reply; a
    // null error maps to -800.
    if (error instanceof TimeoutError) {
      return -822;
    }
    if (error instanceof NoConnectionError || error == null || error.networkResponse == null) {
      return -800;
    }
    return error.networkResponse.statusCode;
  }
}
