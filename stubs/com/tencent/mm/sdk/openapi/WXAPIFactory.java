// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (no registry serves the SDK).
// The WeChat it talks to is a user who approves: a sign-in answers with the code that the setting
// standin.wechat.code gives, a share is sent, a payment is left unpaid (the user cancels). As WeChat
// does, the answer comes back by starting the app's wxapi.WXEntryActivity (wxapi.WXPayEntryActivity
// for a payment), whose handleIntent hands it to onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import standin.Settings;

public final class WXAPIFactory {

    private static final String COMMAND = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final int COMMAND_SENDAUTH = 1;
    private static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    private static final int COMMAND_PAY_BY_WX = 5;

    private WXAPIFactory() {
    }

    /**
     * appId and checkSignature are ignored in this stub, whereas the WeChat SDK uses
     * checkSignature to decide whether to verify the signature of the installed WeChat app.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // This stub always returns true, even when WeChat is absent, unlike the WeChat SDK,
            // which checks that the WeChat app is installed on the device.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent();
            String entry = ".wxapi.WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                intent.putExtra(COMMAND, COMMAND_SENDAUTH);
                intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
                intent.putExtra(AUTH_CODE, Settings.get("wechat.code", "standin-wechat-code"));
            } else if (req instanceof SendMessageToWX.Req) {
                intent.putExtra(COMMAND, COMMAND_SENDMESSAGE_TO_WX);
                intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
            } else if (req instanceof PayReq) {
                entry = ".wxapi.WXPayEntryActivity";
                intent.putExtra(COMMAND, COMMAND_PAY_BY_WX);
                intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            } else {
                return false;
            }
            intent.putExtra(TRANSACTION, req.transaction);
            intent.setClassName(context, context.getPackageName() + entry);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        /**
         * This stub only rebuilds answers and never calls onReq, whereas the WeChat SDK also
         * passes requests that come from WeChat to onReq.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp;
            switch (intent.getIntExtra(COMMAND, 0)) {
                case COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    ((SendAuth.Resp) resp).code = intent.getStringExtra(AUTH_CODE);
                    break;
                case COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
            resp.transaction = intent.getStringExtra(TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
