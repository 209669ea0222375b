package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's own server, which can't be had: a small HTTP server on this machine's loopback that answers
 * the app's requests from what it receives and stores. The app reaches it through its debug host setting
 * (AccountCache.setHost), which a run or a test points at {@link #getUrl()}.
 * <ul>
 * <li>POST api/device/activate: counts the activations of each device (its request body) and answers
 * {"code":200,"data":{"activityChannel","attributionCount","isNatureChannel","winningIdea"}}; a device counts as
 * attributed to a channel when one was set with {@link #setAttributionChannel}.</li>
 * <li>GET of an ad config: see {@link #answerAdConfig}; the user and withdraw routes: see {@link #answerAccount}.</li>
 * <li>GET of a file stored with {@link #putFile}: its bytes.</li>
 * <li>anything else: HTTP 404, {"code":404}.</li>
 * </ul>
 */
public class AppServer {

    private final HttpServer server;
    private final Map<String, Integer> activations = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String attributionChannel = "";
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** The paths of the requests received, in order. */
    public List<String> getRequests() {
        return requests;
    }

    public void setAttributionChannel(String channel) {
        attributionChannel = channel == null ? "" : channel;
    }

    /** Stores a file that a GET of this path (e.g. "/v2.apk") downloads. */
    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        bodies.add(body);
        requests.add(path);
        byte[] file = files.get(path);
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            if (path.endsWith("/api/device/activate")) {
                int count = activations.merge(body, 1, Integer::sum);
                String channel = attributionChannel;
                JSONObject data = new JSONObject()
                        .put("activityChannel", channel)
                        .put("attributionCount", count - 1)
                        .put("isNatureChannel", channel.isEmpty())
                        .put("winningIdea", "");
                answer.put("code", 200).put("data", data);
            } else if ("GET".equals(exchange.getRequestMethod()) && answerAdConfig(path, answer)) {
                // the ad configs below
            } else if (answerAccount(path, body, answer)) {
                // the user, withdraw and hidden-path routes below
            } else {
                answer.put("code", 404);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.optInt("code") == 404 ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private final Map<String, JSONObject> adPositionConfigs = new ConcurrentHashMap<>();
    private volatile JSONObject adAppConfig;

    /** Stores an ad position's config (a PositionConfigBean's JSON), answered to the config requests for it. */
    public void setAdPositionConfig(String positionId, JSONObject config) {
        adPositionConfigs.put(positionId, config);
    }

    /** Stores the app's ad config (a GlobalConfigBean's JSON). */
    public void setAdAppConfig(JSONObject config) {
        adAppConfig = config;
    }

    /**
     * The ad configs (AdConfigClient.fetchConfig): a GET whose path ends with a stored position's id gets that
     * position's config, any other GET off the api/ paths the app's ad config when one is stored:
     * {"code":200,"data":config}. The config request's path segments and the answer's data key are hidden strings in
     * the app (decoded, ""), so the path is matched by its end and the config is also put under the key "".
     */
    private boolean answerAdConfig(String path, JSONObject answer) throws JSONException {
        JSONObject config = null;
        String matched = "";
        for (Map.Entry<String, JSONObject> position : adPositionConfigs.entrySet()) {
            if (path.endsWith(position.getKey()) && position.getKey().length() > matched.length()) {
                matched = position.getKey();
                config = position.getValue();
            }
        }
        if (config == null && !path.startsWith("/api/")) {
            config = adAppConfig;
        }
        if (config == null) {
            return false;
        }
        answer.put("code", 200).put("data", config).put("", config);
        return true;
    }

    /** The bodies of the requests received, in the order of {@link #getRequests()}. */
    public List<String> getBodies() {
        return bodies;
    }

    /**
     * The user service and the withdraw service:
     * <ul>
     * <li>POST api/user/login (the device's fields): {"code":200,"data":{"userId","hasBindWx","hasBindAli",
     * "attributionTime",...}}, the same user for the same device; the user is attributed when first seen.</li>
     * <li>POST api/withdraw/bind-wx {userId, accessToken, openId}, bind-account {userId, type 1 WeChat / 2 Alipay,
     * account, name}: binds the account to the user, {"code":200}.</li>
     * <li>POST api/withdraw/records and api/withdraw/tasks {userId, coinCode}: {"code":200,"data":[]} (nothing here
     * makes withdrawals or tasks).</li>
     * <li>POST / (where the requests whose service path is a hidden string arrive: the coin service, the game
     * accounts): {"code":200}.</li>
     * </ul>
     * A withdraw request without a user id: {"code":401}.
     */
    private boolean answerAccount(String path, String body, JSONObject answer) throws JSONException {
        JSONObject request = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
        if (path.endsWith("/api/user/login")) {
            String userId = devices.computeIfAbsent(body, device -> "user-" + (devices.size() + 1));
            answer.put("code", 200).put("data", user(userId));
        } else if (path.startsWith("/api/withdraw/")) {
            String userId = request.optString("userId", null);
            if (userId == null) {
                answer.put("code", 401);
            } else if (path.endsWith("/bind-wx")) {
                user(userId).put("hasBindWx", true).put("wxOpenId", request.optString("openId"));
                answer.put("code", 200);
            } else if (path.endsWith("/bind-account")) {
                boolean weChat = request.optInt("type") == 1;
                user(userId).put(weChat ? "hasBindWx" : "hasBindAli", true)
                        .put(weChat ? "wxAccount" : "aliAccount", request.optString("account"))
                        .put("accountName", request.optString("name"));
                answer.put("code", 200);
            } else {
                answer.put("code", 200).put("data", new org.json.JSONArray());
            }
        } else if (path.equals("/")) {
            answer.put("code", 200);
        } else {
            return false;
        }
        return true;
    }

    /** The user with this id, made on first sight. */
    public JSONObject user(String userId) {
        return users.computeIfAbsent(userId, id -> {
            try {
                return new JSONObject().put("userId", id).put("hasBindWx", false).put("hasBindAli", false)
                        .put("attributionTime", System.currentTimeMillis());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8.name());
    }
}
