/*
 * Performs a Weibo follow request off the calling thread. It posts the provider's access token and
 * a fixed uid as a form to the friendships/create endpoint. A 200 reply is logged. Any other
 * status is ignored.
 */
package com.rentadex.lorbelia.share;

import com.rentadex.lorbelia.utils.LogUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class WeiboFollowRunnable implements Runnable
{
    final WeiboShareProvider provider;

    WeiboFollowRunnable(WeiboShareProvider provider)
    {
        super();
        this.provider = provider;
    }

    @Override
    public void run()
    {
        HttpClient client = null;
        HttpPost httpPost;
        try
        {
            client = new DefaultHttpClient();
            httpPost = new HttpPost();
            httpPost.setURI(new URI("https://api.weibo.com/2/friendships/create.json"));
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // getAccessToken gives an empty string when unset; followOfficial only starts this
            // runnable when the token is non-empty.
            params.add(new BasicNameValuePair("access_token", provider.getAccessToken()));
            params.add(new BasicNameValuePair("uid", "YOUR_OFFICIAL_WEIBO_UID"));
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200)
            {
                LogUtils.log("关注成功");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Shutting down the connection manager releases the client's connections whether the
            // request succeeded or threw.
            if (client != null)
            {
                client.getConnectionManager().shutdown();
            }
        }
    }
}
