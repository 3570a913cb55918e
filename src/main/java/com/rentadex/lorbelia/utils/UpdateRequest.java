/*
 * Volley JSON request for the version info. Its parser always decodes the body as UTF-8, ignoring
 * any charset header, and builds a JSONObject with cache headers taken from the response. A
 * decoding or JSON failure becomes a ParseError, which Volley delivers to the error listener.
 */
package com.rentadex.lorbelia.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 
 *         版本信息请求
 */
class UpdateRequest extends JsonObjectRequest
{
    final AppUpdater updater;

    UpdateRequest(AppUpdater updater, String uri, JSONObject requestJson,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        // A null requestJson makes the superclass send a GET with no body.
        super(uri, requestJson, listener, errorListener);

        this.updater = updater;

    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
    {
       

        Response<JSONObject> result = null;
        try
        {
            result = Response.success(
                    new JSONObject(new String(response.data, "UTF-8")),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e)
        {
            result = Response.error(new ParseError(e));
        } catch (Exception e1)
        { // JSON异常
            // Catches JSON failures, such as an empty body or an HTML page, which would otherwise
            // escape the parser.
            result = Response.error(new ParseError(e1));
        }
       

        return result;

    }
}
