/*
 * Stands for the two WeChat sign-in calls WXEntryActivity makes to https://api.weixin.qq.com:
 * GET sns/oauth2/access_token (code -> access_token, openid) and GET sns/userinfo (access_token,
 * openid -> nickname, headimgurl, unionid). A plain stand-in: each answer is made from what it is
 * sent, and a token that was not given for the openid is refused with an errcode, as WeChat does.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class WeixinServer implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JsonObject answer = new JsonObject();
        String code = query.get("code");
        String openid = query.get("openid");
        String granted = openid != null && openid.startsWith("openid-") ? openid.substring("openid-".length()) : null;
        if (exchange.getRequestURI().getPath().endsWith("/oauth2/access_token") && code != null && !code.isEmpty()) {
            answer.addProperty("access_token", "token-" + code);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("openid", "openid-" + code);
            answer.addProperty("scope", "snsapi_userinfo");
        } else if (exchange.getRequestURI().getPath().endsWith("/userinfo") && granted != null
                && ("token-" + granted).equals(query.get("access_token"))) {
            answer.addProperty("openid", openid);
            answer.addProperty("nickname", "WeChat " + granted);
            answer.addProperty("headimgurl", "http://127.0.0.1/head/" + openid + ".png");
            answer.addProperty("unionid", "union-" + openid);
        } else {
            answer.addProperty("errcode", 40001);
            answer.addProperty("errmsg", "invalid credential");
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
