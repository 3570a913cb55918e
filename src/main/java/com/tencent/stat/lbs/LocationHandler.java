/*
 * A Handler bound to the given Looper that turns messages into calls on a StatLbsClient, so
 * register, request, stop, clear and release run on that looper's thread in the order they are
 * posted. message.what picks the call and message.obj carries its argument.
 */
package com.tencent.stat.lbs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class LocationHandler extends Handler
{
  final StatLbsClient client;

  public LocationHandler(StatLbsClient client, Looper looper)
  {
    super(looper);
    this.client = client;
  }

  @Override
  public void handleMessage(Message message)
  {
    StatLbsClient.logger.d("LocationHandler>>handleMessage msg:" + message);
    switch (message.what)
    {
    // Unknown codes are left to the base Handler.
    default:
      super.handleMessage(message);
      break;
    case 1:
      // Code 1 needs a JSONObject with a StatUser under "user"; if that key is missing, get throws
      // and the JSONException is logged with no registration.
      JSONObject json = (JSONObject)message.obj;
      try
      {
        StatUser user = (StatUser)json.get("user");
        // opt gives null when "option" is absent, so the option may reach register as null.
        StatLbsRegisterOption registerOption = (StatLbsRegisterOption)json.opt("option");
        this.client.register(user, registerOption);
      }
      catch (JSONException e)
      {
        StatLbsClient.logger.w(e);
      }
      break;
    case 2:
      StatLbsRequestOption requestOption = (StatLbsRequestOption)message.obj;
      this.client.request(requestOption);
      break;
    case 3:
      this.client.stop();
      break;
    case 0:
      StatLbsClearOption clearOption = (StatLbsClearOption)message.obj;
      this.client.clear(clearOption);
      break;
    // Code 4 is the last case, so no break is needed.
    case 4:
      this.client.release();
    }
  }
}
