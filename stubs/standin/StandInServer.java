/*
 * Stands for the servers the app talks to: its own server (https://app.lockvendor.example/lock_v3/,
 * served here under /lock_v3/ by AppServer), the IoT lock server of nokeiotlibrary (served under
 * /iot/ by IotServer), WeChat's sign-in API (under /sns/ by WeixinServer) and Qiniu's upload host
 * (under /qiniu by QiniuServer). One small HTTP server in this JVM on 127.0.0.1 and a free port;
 * start() sets the system properties WkqLibrary.init, NokeLibrary.init, WXEntryActivity and the
 * Qiniu uploads read, so the app's calls reach it.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.collect.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {
    /** The same names WkqLibrary.BASE_URL_PROPERTY and NokeLibrary.BASE_URL_PROPERTY hold. */
    public static final String APP_URL_PROPERTY = "wkq.baseUrl";
    public static final String IOT_URL_PROPERTY = "noke.baseUrl";
    /** The WeChat API host WXEntryActivity reads. */
    public static final String WEIXIN_URL_PROPERTY = "weixin.apiBase";
    /** The name UserInfoActivity and ReleaseActivity read for Qiniu's upload host. */
    public static final String QINIU_HOST_PROPERTY = "qiniu.upHost";

    private static StandInServer running;

    public final AppServer app;
    public final IotServer iot;
    private final QiniuServer qiniu;
    private final HttpServer http;
    private final String appUrl;
    private final String iotUrl;
    private final String root;
    private final String qiniuHost;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort();
        appUrl = root + "/lock_v3/";
        iotUrl = root + "/iot/";
        qiniuHost = "127.0.0.1:" + http.getAddress().getPort() + "/qiniu";
        qiniu = new QiniuServer();
        app = new AppServer(appUrl, qiniu);
        iot = new IotServer();
        http.createContext("/lock_v3/", new Handler("/lock_v3/", true));
        http.createContext("/iot/", new Handler("/iot/", false));
        http.createContext("/sns/", new WeixinServer());
        http.createContext("/qiniu", exchange -> {
            // after an upload the Qiniu SDK would also send its statistics to Qiniu's log host
            Config.isUpload = false;
            QiniuServer.Answer answer = qiniu.upload(exchange.getRequestHeaders().getFirst("Content-Type"),
                    read(exchange.getRequestBody()));
            byte[] out = answer.json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
            exchange.sendResponseHeaders(answer.status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the server once per class loader (a Robolectric sandbox has its own) and points the app
     * at it; later calls return the running one and point the app at it again. Call it before the
     * Application is created, e.g. in @BeforeClass: WkqLibrary.init and NokeLibrary.init read the
     * setting.
     */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(APP_URL_PROPERTY, running.appUrl);
        System.setProperty(IOT_URL_PROPERTY, running.iotUrl);
        System.setProperty(WEIXIN_URL_PROPERTY, running.root);
        System.setProperty(QINIU_HOST_PROPERTY, running.qiniuHost);
        return running;
    }

    /**
     * A lock as the factory made it: known to the app server by barcode and mac, and a type-7 lock to
     * the IoT server by its device id too, with the power it holds. Returns its lock id.
     */
    public int addLock(String barcode, String mac, String deviceId, int type, String lockKey, String lockPwd,
                       String firmwareVersion, int power) {
        if (type == 7) {
            iot.addDevice(deviceId, power);
        }
        return app.addDevice(barcode, mac, deviceId, type, lockKey, lockPwd, firmwareVersion);
    }

    public String appUrl() {
        return appUrl;
    }

    public String iotUrl() {
        return iotUrl;
    }

    private class Handler implements HttpHandler {
        private final String prefix;
        private final boolean appServer;

        Handler(String prefix, boolean appServer) {
            this.prefix = prefix;
            this.appServer = appServer;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            JsonObject params = new JsonObject();
            byte[] body = read(exchange.getRequestBody());
            if (body.length > 0) {
                JsonElement parsed = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    params = parsed.getAsJsonObject();
                }
            }
            JsonObject answer;
            try {
                answer = appServer
                        ? app.handle(path, params, exchange.getRequestHeaders().getFirst("token"))
                        : iot.handle(path, params);
            } catch (RuntimeException e) {
                // a request the stand-in cannot read (a key missing): the app sees an HTTP error
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
