// Stand-in for the operator's backend server (it commands the charging piles, handles sign-in and
// billing): a small HTTP server on a free loopback port that answers the app's POST .../F<code>
// requests in the envelope {"error":0,"message":"...","data":...}, from state seeded by
// /server/seed.json. Endpoints are added per code in ENDPOINTS (see AccountApi).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Backend {

    /** One or more endpoints: gets the code ("F703") and the request's JSON body, returns the envelope. */
    public interface Endpoint {
        JSONObject handle(String code, JSONObject req);
    }

    /** Endpoint by code. */
    static final Map<String, Endpoint> ENDPOINTS = new HashMap<String, Endpoint>();

    /** Accounts by custom_no, as the JSON objects of seed.json (tests may read them). */
    public static final Map<String, JSONObject> ACCOUNTS = new LinkedHashMap<String, JSONObject>();
    /** Last SMS code sent to each phone. */
    static final Map<String, String> SMS_CODES = new HashMap<String, String>();
    /** The signed-in device (mac) of each custom_no. */
    static final Map<String, String> SESSIONS = new HashMap<String, String>();
    /** Sessions replaced by a sign-in elsewhere, as "custom_no|mac": their requests get error 1002. */
    static final Set<String> DOWNLINE = new HashSet<String>();

    /** The parsed seed, fresh at each start(): areas keep their state in their own section of it. */
    static JSONObject SEED;
    /** Files served as they are, by request path (e.g. an app update package). */
    static final Map<String, byte[]> FILES = new HashMap<String, byte[]>();

    private static HttpServer server;
    private static String baseUrl;

    static {
        AccountApi.install();
        BackgroundApi.install();
        HubApi.install();
        ShopApi.install();
        ChargeApi.install();
        StationApi.install();
        MyApi.install();
        SettingsApi.install();
    }

    /**
     * Starts the server once (later calls return the same URL), loads the seed and sets the system
     * property "nohttp.host" to the base URL, which it returns ("http://127.0.0.1:PORT").
     */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        loadSeed();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        InetSocketAddress address = server.getAddress();
        baseUrl = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
        System.setProperty("nohttp.host", baseUrl);
        return baseUrl;
    }

    /** Stops the server; the next start() begins again from the seed. */
    public static void stop() {
        HttpServer stopping;
        synchronized (Backend.class) {
            stopping = server;
            server = null;
            System.clearProperty("nohttp.host");
        }
        if (stopping != null) {
            // not under the lock: a request being answered takes it before the server lets it end
            stopping.stop(0);
        }
    }

    /** The last SMS code sent to this phone (F701), or null. */
    public static synchronized String smsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    /** Marks the session of this account on this device as signed in elsewhere (its requests get 1002). */
    public static synchronized void markDownline(String customNo, String mac) {
        DOWNLINE.add(customNo + "|" + mac);
    }

    private static void loadSeed() {
        ACCOUNTS.clear();
        SMS_CODES.clear();
        SESSIONS.clear();
        DOWNLINE.clear();
        try {
            JSONObject seed = JSON.parseObject(new String(readAll(Backend.class.getResourceAsStream("/server/seed.json")), "UTF-8"));
            SEED = seed;
            JSONArray accounts = seed.getJSONArray("accounts");
            for (int i = 0; i < accounts.size(); i++) {
                JSONObject account = accounts.getJSONObject(i);
                ACCOUNTS.put(account.getString("custom_no"), account);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String code = path.substring(path.lastIndexOf('/') + 1);
        byte[] file;
        synchronized (Backend.class) {
            file = FILES.containsKey(path) ? FILES.get(path) : BackgroundApi.file(path);
        }
        if (file != null) {
            // a stored file (image, patch, update package) is sent as it is
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            OutputStream os = exchange.getResponseBody();
            os.write(file);
            os.close();
            return;
        }
        if (!ENDPOINTS.containsKey(code)) {
            // neither a stored file nor an endpoint
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, "UTF-8");
        JSONObject req;
        try {
            req = body.trim().startsWith("{") ? JSON.parseObject(body)
                    : Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), raw);
        } catch (Exception e) {
            req = new JSONObject();
        }
        JSONObject reply;
        synchronized (Backend.class) {
            try {
                reply = dispatch(code, req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail(500, String.valueOf(e));
            }
        }
        byte[] out = reply.toJSONString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static JSONObject dispatch(String code, JSONObject req) {
        String customNo = req.getString("custom_no");
        String mac = req.getString("mac");
        if (customNo != null && mac != null && DOWNLINE.contains(customNo + "|" + mac)) {
            return fail(1002, "您的账号已在其他设备登录");
        }
        return ENDPOINTS.get(code).handle(code, req);
    }

    // ---- helpers for the endpoints

    static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("error", 0);
        reply.put("message", "成功");
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static JSONObject fail(int error, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("error", error);
        reply.put("message", message);
        return reply;
    }

    /** A stored file's path ("/img/a.png") as its address on this server; anything else as it is. */
    static String url(String path) {
        return path != null && path.startsWith("/") ? System.getProperty("nohttp.host") + path : path;
    }

    /** The account with this custom_no or phone, or null. */
    static JSONObject account(String customNoOrPhone) {
        if (customNoOrPhone == null) {
            return null;
        }
        JSONObject account = ACCOUNTS.get(customNoOrPhone);
        if (account != null) {
            return account;
        }
        for (JSONObject a : ACCOUNTS.values()) {
            if (customNoOrPhone.equals(a.getString("phone"))) {
                return a;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
