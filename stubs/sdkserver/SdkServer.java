package sdkserver;

import com.almevio.lihuo.Util.Encrypt;
import com.almevio.lihuo.Util.Md5Util;
import com.almevio.lihuo.Util.UConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the SDK server (the game's sign-in and billing server, not rebuilt here): a small
 * HTTP server on this machine at UConstants.URL_BASE (the wsdk.url_base setting). Request and
 * answer bodies are JSON in the project's Encrypt encoding.
 * login/index: {"a":1,"c":{logintime, username, token, age}} for a non-empty username.
 * role/index: {"a":1}.
 * pay/indexnew: {"a":1,"c":{orderid, timestamp, sign}} for a logged-in username whose sign is
 * MD5(username#roleid#cporderid#amount#secret).
 * Refusals are {"a":0,"b":message}.
 */
public class SdkServer implements HttpHandler {
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    private final HttpServer server;
    private final String basePath;
    private final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
    private final AtomicLong orders = new AtomicLong();
    /** The last request body the server got on each path ("login/index", ...). */
    public final Map<String, JSONObject> received = new ConcurrentHashMap<>();

    private SdkServer(URL base) throws IOException {
        basePath = base.getPath();
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(basePath, this);
        server.start();
    }

    public static SdkServer start() throws IOException {
        return new SdkServer(new URL(UConstants.URL_BASE));
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(basePath.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject answer;
        try {
            JSONObject request = new JSONObject(Encrypt.decode(body));
            received.put(path, request);
            answer = answer(path, request);
        } catch (JSONException | IllegalArgumentException e) {
            answer = refuse("请求格式错误");
        }
        byte[] out = Encrypt.encode(answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        String username = request.optString("username");
        switch (path) {
            case "login/index":
                if (username.isEmpty()) {
                    return refuse("账号不能为空");
                }
                loggedIn.add(username);
                return new JSONObject().put("a", 1).put("c", new JSONObject()
                        .put("logintime", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("username", username)
                        .put("token", Md5Util.md5(username + "#" + System.nanoTime()))
                        .put("age", request.optInt("age")));
            case "role/index":
                return new JSONObject().put("a", 1);
            case "pay/indexnew":
                if (!loggedIn.contains(username)) {
                    return refuse("请先登录");
                }
                String sign = Md5Util.md5(username + "#" + request.optString("roleid") + "#"
                        + request.optString("cporderid") + "#" + request.optString("amount") + "#" + APP_SECRET);
                if (!sign.equals(request.optString("sign"))) {
                    return refuse("签名错误");
                }
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String orderid = request.optString("gameid") + timestamp + orders.incrementAndGet();
                return new JSONObject().put("a", 1).put("c", new JSONObject()
                        .put("orderid", orderid)
                        .put("timestamp", timestamp)
                        .put("sign", Md5Util.md5(orderid + "#" + timestamp + "#" + APP_SECRET)));
            default:
                return refuse("未知接口: " + path);
        }
    }

    private static JSONObject refuse(String message) {
        return new JSONObject(Map.of("a", 0, "b", message));
    }
}
