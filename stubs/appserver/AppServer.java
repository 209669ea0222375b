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
 * <li>anything else: {"code":404}.</li>
 * </ul>
 */
public class AppServer {

    private final HttpServer server;
    private final Map<String, Integer> activations = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String attributionChannel = "";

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

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        requests.add(path);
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
            } else {
                answer.put("code", 404);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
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
