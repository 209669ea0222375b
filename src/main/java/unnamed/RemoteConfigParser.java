/*
 * Turns a configuration JSON object, whose values are RSA-encrypted strings, into a map from each
 * top-level key to a list of plain field values. parseConfigs decrypts each value through
 * decryptConfig, which uses this class's private key, and parseFields then reads four named fields
 * from the decrypted JSON in a fixed order. reportConfig walks the same structure only in debug
 * builds: it replaces each encrypted value with its decrypted JSON object and logs the result.
 * JSON errors are printed and swallowed, so callers get partial or empty results instead of
 * exceptions.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigParser {
    /**
     * Decoded once at class load and shared by every decryptConfig call.
     */
    private static final String privateKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * A key whose value is empty or decrypts to empty text still appears in the result, mapped to
     * an empty list. For example, {"a":"<cipher>","b":""} gives a mapped to four strings and b
     * mapped to [].
     */
    public static Map<String, List<String>> parseConfigs(String configString) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> hashMap = new HashMap<>();
        if (TextUtils.isEmpty(configString)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return hashMap;
        }
        try {
            // Only this constructor can throw JSONException in the try block, since optString does
            // not throw and parseFields catches its own errors. Malformed input therefore returns
            // the empty map.
            JSONObject json = new JSONObject(configString);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String optString = json.optString(next);
                List<String> arrayList = new ArrayList<>();
                if (!TextUtils.isEmpty(optString)) {
                    // When decryption gives empty text, parsing is skipped and the list stays
                    // empty.
                    String decryptConfig = decryptConfig(optString);
                    if (!TextUtils.isEmpty(decryptConfig)) {
                        arrayList.addAll(parseFields(decryptConfig));
                    }
                }
                hashMap.put(next, arrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return hashMap;
    }

    /**
     * Public so that reportConfig and parseConfigs decrypt with the same key. The decrypted text
     * is returned unchanged.
     */
    public static String decryptConfig(String str) {
        long startTime = System.currentTimeMillis();
        String decryptByPrivate = RSAUtils.decryptByPrivate(str, privateKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decryptByPrivate;
    }

    /**
     * Returns exactly four entries in a fixed order when str parses as a JSON object, with "" for
     * any missing field, or no entries when it does not parse. A value's position in the list is
     * the only sign of which field it came from, so the order of the four adds matters.
     */
    private static List<String> parseFields(String str) {
        long startTime = System.currentTimeMillis();
        List<String> arrayList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(str);
            String optString = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            String optString2 = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            String optString3 = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            String optString4 = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            arrayList.add(optString);
            arrayList.add(optString2);
            arrayList.add(optString3);
            arrayList.add(optString4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return arrayList;
    }

    public static void reportConfig(String str) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode this returns at once, without decrypting or logging anything.
        if (!AdCoreConfig.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            return;
        } else if (TextUtils.isEmpty(str)) {
            // Logs a warning with a null tag and returns without logging any config.
            LogUtils2.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            return;
        } else {
            JSONObject json;
            try {
                json = new JSONObject(str);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    String optString = json.optString(next);
                    if (!TextUtils.isEmpty(optString)) {
                        // Overwrites the value of a key that already exists, turning the encrypted
                        // string into a nested object in the logged JSON. Empty values stay as
                        // empty strings.
                        json.put(next, new JSONObject(decryptConfig(optString)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // One bad value discards the whole document, so the log shows {} even when other
                // keys decrypted correctly.
                json = new JSONObject();
            }
            String jsonString = json.toString();
            // Logs the fully decrypted configuration, which is why this runs only behind the debug
            // check above.
            LogUtils2.info(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + jsonString);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
