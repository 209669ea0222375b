// Stand-in for CacheWebView's CacheType (ren.yale.android.cachewebviewlib), which Maven Central doesn't serve
// (it was on jcenter): NORMAL follows the server's HTTP cache headers, FORCE keeps static resources without
// asking the server again.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL, FORCE
}
