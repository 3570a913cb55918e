// Stands in for WeChat's sign-in service (api.weixin.qq.com, which can't be had), under /weixin: the
// app reaches it through its setting lorbelia.weixin (e.g. http://127.0.0.1:8080/weixin). The code
// that the WeChat SDK's stand-in hands out is exchanged for an access token and an openid, both
// computed from it (the same code, the same openid); the user info gives the nickname that this
// server's system property standin.wechat.nickname sets. Failures answer as WeChat does (errcode).
// Each sign-in is printed on the console.
//
//   GET /weixin/sns/oauth2/access_token?appid=A&secret=S&code=C&grant_type=authorization_code
//   GET /weixin/sns/userinfo?access_token=T&openid=O
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class Weixin implements HttpHandler {

    /**
     * How long an answer takes, as from WeChat over the internet: the app's login screen takes the
     * sign-in's outcome only once it is back in front of WeChat's (wxapi.WXEntryActivity).
     */
    private static final long LATENCY_MS = 300;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Thread.sleep(LATENCY_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String what = exchange.getRequestURI().getPath().substring("/weixin".length());
        Map<String, String> query = Rong.query(exchange.getRequestURI().getRawQuery());
        String json;
        if (what.equals("/sns/oauth2/access_token")) {
            String code = query.getOrDefault("code", "");
            if (code.isEmpty() || !"authorization_code".equals(query.get("grant_type"))) {
                json = "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
            } else {
                String openid = id("openid", code);
                System.out.println("WeChat sign-in: code " + code + " is openid " + openid);
                json = "{\"access_token\":" + Http.quote(id("token", openid)) + ",\"expires_in\":7200,"
                        + "\"refresh_token\":" + Http.quote(id("refresh", openid)) + ",\"openid\":"
                        + Http.quote(openid) + ",\"scope\":\"snsapi_userinfo\"}";
            }
        } else if (what.equals("/sns/userinfo")) {
            String openid = query.getOrDefault("openid", "");
            if (openid.isEmpty() || !id("token", openid).equals(query.get("access_token"))) {
                json = "{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid\"}";
            } else {
                String nickname = System.getProperty("standin.wechat.nickname", "WeChat friend");
                json = "{\"openid\":" + Http.quote(openid) + ",\"nickname\":" + Http.quote(nickname)
                        + ",\"sex\":0,\"province\":\"\",\"city\":\"\",\"country\":\"\",\"headimgurl\":\"\"}";
            }
        } else {
            Http.sendText(exchange, 404, "Not found: " + what);
            return;
        }
        Http.send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A value computed from another: the same input gives the same value. */
    private static String id(String kind, String from) {
        return UUID.nameUUIDFromBytes((kind + ":" + from).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
