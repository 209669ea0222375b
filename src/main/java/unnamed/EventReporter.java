/*
 * Sends statistics through AdCoreConfig.report: each reporting method puts its arguments into a
 * new JSONObject under fixed keys and reports it under a fixed event name. DeviceIdFetcher calls
 * reportDuration and reportStatus while resolving a device ID.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class EventReporter {

    /** Records an event of the core with its parameters in the core's statistics. */
    public static void report(String event, JSONObject params) {
        AdCoreConfig.report(event, params);
    }

    /**
     * Puts the duration and source into the payload; a JSONException on put is printed and the
     * partly filled object is still reported.
     */
    public static void reportDuration(boolean b, long duration, int source) {
    long dur_start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),duration);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.report(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858729L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Puts all three arguments into the payload; DeviceIdFetcher passes a source code here as the
     * middle value, SOURCE_NONE or the source of a stored result.
     */
    public static void reportStatus(boolean b, int pendingCallbacks, long duration) {
    long dur_start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),b);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),pendingCallbacks);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.report(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858729L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Returns one string for source 1, which is SOURCE_ONEVENT, and the other string for every
     * other value, including 0 and -1.
     */
    public static String sourceName(int source) {
    long dur_start = System.currentTimeMillis();
        String s1 = source == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858729L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return s1;
    }
}
