package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.syvetor.business.net.NetRequestParams;

/**
 * The addresses of the core's requests: the app's server (the debug host setting when set) and its paths.
 */
public class NetUrlUtils {

    public static String getHost() {
        return NetRequestParams.getHost(true);
    }

    /** The host of the ad configuration: the app's server. */
    public static String getConfigHost() {
        return getHost();
    }

    /** host + service path + path, one "/" between the parts that aren't empty. */
    public static String buildUrl(String host, String apiPath, String path) {
        return joinUrl(host, apiPath, path);
    }

    public static String joinUrl(String... parts) {
        StringBuilder url = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (url.length() > 0 && url.charAt(url.length() - 1) != '/' && !part.startsWith("/")) {
                url.append('/');
            } else if (url.length() > 0 && url.charAt(url.length() - 1) == '/' && part.startsWith("/")) {
                part = part.substring(1);
            }
            url.append(part);
        }
        return url.toString();
    }
}
