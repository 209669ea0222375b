package unnamed;

import org.json.JSONObject;

/**
 * Where the core's statistics events go: recorded one by one, sent on flush.
 */
public interface StatRecorder {
    void record(String eventName, JSONObject params);

    void flush();
}
