/*
 * Sets query parameters on a URI string. Keys that are already present with a non-empty value are
 * rewritten in place by a regex replacement, and all other keys are collected and appended through
 * Uri.Builder after the loop.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class UrlParamUtils {

    public static String mergeQueryParams(String uriStr, Map<String, String> params) {
        Uri uri = Uri.parse(uriStr);
        
        // 缺失需要拼接的参数
        Map<String, String> missParams = new HashMap<>();
        
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            String queryParameter = uri.getQueryParameter(k);
            // A key that is present with an empty value counts as missing, so a second copy is
            // appended instead of the existing one being replaced.
            if (TextUtils.isEmpty(queryParameter)) {
                missParams.put(k, entry.getValue());
            } else {
                uriStr = replaceQueryParam(uriStr, k, entry.getValue());
            }
        }
        
        if (missParams.size() > 0) {
            // The string is parsed again here so that appended parameters build on the result of
            // the in-place replacements.
            Uri.Builder builder = Uri.parse(uriStr).buildUpon();
            for (Map.Entry<String, String> entry : missParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            uriStr = builder.toString();
        }
        
        
        return uriStr;
    }

    /**
     * 替换参数表中指定的参数
     */
    private static String replaceQueryParam(String uriStr, String key, String newValue) {
        if (TextUtils.isEmpty(uriStr) || TextUtils.isEmpty(key)) {
            return uriStr;
        }
        // The key goes into the regex unquoted, so any regex metacharacters in it act as syntax.
        String pattern = StringDecoder.decode(new byte[]{},new byte[]{}) + key +
                    StringDecoder.decode(new byte[]{},new byte[]{});
        // The new value is URI-encoded and then quoted, so '$' and '\' in it are taken literally
        // by replaceAll.
        uriStr = uriStr.replaceAll(pattern, key + StringDecoder.decode(new byte[]{},new byte[]{}) + Matcher.quoteReplacement(Uri.encode(newValue)));
        return uriStr;
    }
    
    
}
