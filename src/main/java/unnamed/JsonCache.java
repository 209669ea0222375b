/*
 * Keeps a single JSON object in a PrefsStore bound to the context from AdCoreConfig, stored as
 * text under one decoded key: loadJson reads and parses it, and saveJson serializes and overwrites
 * it.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCache {
    private final PrefsStore store = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject loadJson() {
        long ct = System.currentTimeMillis();
        JSONObject json = null;
        String jsonString = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Missing or empty text yields a fresh empty object, while unparsable text is logged and
        // makes the method return null, so callers must handle both outcomes.
        if (TextUtils.isEmpty(jsonString)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public void saveJson(JSONObject json) {
        long ct = System.currentTimeMillis();
        // json must be non-null; the whole object replaces whatever text was stored under the key.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
