package unnamed;

import org.json.JSONObject;

/**
 * Where a batch of statistics events is sent.
 */
public interface StatConfig {
    void send(JSONObject payload);
}
