/*
 * Turns the current network type reported by the utility library's NetworkUtils into a label
 * string, with one decoded string per enum constant and a separate one for anything else. Each
 * branch decodes its label at call time, measures the time spent since entry and prints it only
 * above a fixed threshold before returning the label.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeName {

    /**
     * The type is read from NetworkUtils.getNetworkType() on each call, so the result reflects the
     * connection at that moment and nothing is cached.
     */
    public static String getNetworkTypeName(Context context) {

        long ct = System.currentTimeMillis();
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Each case is a braced block so that its local elapsed variable does not clash with the
        // others.
        switch (type) {
            case NETWORK_ETHERNET: {
                // Ethernet, Wi-Fi and each cellular generation map to their own label, decoded
                // fresh on every call.
                String NETWORK_ETHERNET = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - ct;
                if (elapsed > 1691034858736L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return NETWORK_ETHERNET;
            }
            case NETWORK_WIFI: {
                String NETWORK_WIFI = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - ct;
                if (elapsed > 1691034858736L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return NETWORK_WIFI;
            }
            case NETWORK_4G: {
                String NETWORK_4G = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - ct;
                if (elapsed > 1691034858736L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return NETWORK_4G;
            }
            case NETWORK_3G: {
                String NETWORK_3G = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - ct;
                if (elapsed > 1691034858736L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return NETWORK_3G;
            }
            case NETWORK_2G: {
                String NETWORK_2G = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - ct;
                if (elapsed > 1691034858736L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return NETWORK_2G;
            }
            // Unknown and no-network are distinct enum constants here and receive separate labels.
            case NETWORK_UNKNOWN: {
                String NETWORK_UNKNOWN = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - ct;
                if (elapsed > 1691034858736L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return NETWORK_UNKNOWN;
            }
            case NETWORK_NO: {
                String NETWORK_NO = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - ct;
                if (elapsed > 1691034858736L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return NETWORK_NO;
            }
            // Covers any constant of the enum not listed above, so the method returns a label for
            // every type the library reports.
            default: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - ct;
                if (elapsed > 1691034858736L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
        }
    }
}
