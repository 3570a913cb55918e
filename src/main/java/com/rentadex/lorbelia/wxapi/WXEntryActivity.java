/*
 * Receives WeChat SDK responses to login (SendAuth) and share (SendMessageToWX) requests and
 * passes each outcome to the ShareListener waiting in ShareListenerHolder. onCreate builds and
 * registers the IWXAPI, then hands it the launching intent with this activity as handler. onResp
 * takes the listener out of the static holder and clears it. It then picks onError, onCancel or
 * onComplete from the error code and response type, and closes the activity.
 */
package com.rentadex.lorbelia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.rentadex.lorbelia.share.ShareListener;
import com.rentadex.lorbelia.share.ShareListenerHolder;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 微信分享界面回调接口
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;
    private ShareListener callback;
    /**
     * Platform tag passed as the first argument of onError and onCancel; onComplete gets the auth
     * code or an empty string in its place.
     */
    final String platform = "wexin";

    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        // Gives the launching intent to the SDK, with this activity as the handler for the onReq
        // and onResp callbacks.
        api.handleIntent(getIntent(), this);

        // take the pending listener and clear the holder
        callback = ShareListenerHolder.listener;
        ShareListenerHolder.listener = null;
    }

    @Override
    public void onReq(BaseReq baseReq) {}
    
    private BaseResp lastResp = null;
    
    // action codes passed to the listener: 1 = login, 3 = share
    @Override
    public void onResp(BaseResp resp) {
    	if (resp != null){
    		lastResp = resp;
    	}
    	
    	// Reads the listener fresh and empties the holder, so a listener placed there once is
    	// called by this class at most once.
    	callback = ShareListenerHolder.listener;
        ShareListenerHolder.listener = null;
        
        // A response that is neither SendAuth nor SendMessageToWX gets no callback in any branch,
        // but every branch still finishes the activity.
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        	if (resp instanceof SendAuth.Resp){
        		if (callback != null){
        			callback.onError(platform, 1, resp.errStr);
        		}
        	}else if (resp instanceof SendMessageToWX.Resp){
        		if (callback != null){
        			callback.onError(platform, 3, resp.errStr);
        		}
        	}
        	
            finish();
            return;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
        	if (resp instanceof SendAuth.Resp){
        		if (callback != null){
        			callback.onCancel(platform, 1);
        		}
        	}else if (resp instanceof SendMessageToWX.Resp){
        		if (callback != null){
        			callback.onCancel(platform, 3);
        		}
        	}
        	
            finish();
            return;
        case BaseResp.ErrCode.ERR_OK:
            if (resp instanceof SendAuth.Resp){
        		// For login, the authorization code is handed to onComplete where the other
        		// callbacks take the platform tag.
        		String code = ((SendAuth.Resp) resp).code;
        		
        		if (callback != null && ((SendAuth.Resp) resp).errCode == 0){
        			callback.onComplete(code, 1);
        		}
        	}else if (resp instanceof SendMessageToWX.Resp){
        		if (callback != null && ((SendMessageToWX.Resp) resp).errCode == 0){
        			//微信只返回errCode==0或错误码, 取不到分享内容
        			callback.onComplete("", 3);
        		}
        	}
        	
        	finish();
        	
        	return;
        // Any other error code is reported as a cancel, not as an error.
        default:
        	if (resp instanceof SendAuth.Resp){
        		if (callback != null){
        			callback.onCancel(platform, 1);
        		}
        	}else if (resp instanceof SendMessageToWX.Resp){
        		if (callback != null){
        			callback.onCancel(platform, 3);
        		}
        	}
        	finish();
        }
    }
}
