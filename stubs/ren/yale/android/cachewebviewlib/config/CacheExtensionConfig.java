// Stand-in for CacheWebView's CacheExtensionConfig (ren.yale.android.cachewebviewlib.config), which Maven Central
// doesn't serve (it was on jcenter): the file extensions of static resources that go to the disk cache, the
// library's default list plus those the app adds.
package ren.yale.android.cachewebviewlib.config;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheExtensionConfig {

    private final Set<String> statics = new HashSet<>(Arrays.asList("html", "htm", "js", "ico", "css", "png", "jpg",
            "jpeg", "gif", "bmp", "ttf", "woff", "woff2", "otf", "eot", "svg", "xml", "swf", "txt", "text", "conf"));

    public CacheExtensionConfig addExtension(String extension) {
        if (!TextUtils.isEmpty(extension)) {
            statics.add(normalize(extension));
        }
        return this;
    }

    public boolean canCache(String extension) {
        return !TextUtils.isEmpty(extension) && statics.contains(normalize(extension));
    }

    private static String normalize(String extension) {
        return extension.replace(".", "").toLowerCase(Locale.ROOT).trim();
    }
}
