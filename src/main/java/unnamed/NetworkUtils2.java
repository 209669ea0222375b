/*
 * Reports two network facts on Android: whether ConnectivityManager has an active network that is
 * available, and whether the device has a network interface whose name equals one of two decoded
 * names. Both are static, stateless checks that return false for any missing piece or failure
 * rather than throwing. The connectivity check needs a Context and returns early on each null it
 * meets. The interface check needs no Context and walks the interface list once.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Network connectivity utility class
 */
public class NetworkUtils2 {

    public static boolean isNetworkConnected(Context context) {
        long start = System.currentTimeMillis();

        if (context == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034858941L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            // The result is cast to ConnectivityManager, so the decoded service name must resolve
            // to that service or the cast fails.
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connectivityManager == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858941L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // getActiveNetworkInfo returns null when no default network is active, which is
            // reported as not connected.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858941L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // isAvailable reports whether connectivity is possible, not whether a connection is
            // already established.
            boolean available = networkInfo.isAvailable();
            long end = System.currentTimeMillis();
            if (end - start > 1691034858941L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return available;
        }

    }

    /**
     * 是否存在名称与两个指定名称之一相同的网络接口
     */
    public static boolean hasMatchingInterface() {
        long start = System.currentTimeMillis();
        try {
            // Any exception while listing the interfaces is printed, and the method falls through
            // to return false.
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaces) {
                // Names are compared exactly and case-sensitively against two decoded strings. The
                // first match returns true without examining the remaining interfaces.
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1691034858941L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858941L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
