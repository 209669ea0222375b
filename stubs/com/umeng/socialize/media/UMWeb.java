// Stand-in for the Umeng share SDK's UMWeb (com.umeng.socialize.media), which Maven Central doesn't serve:
// a shared web page.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
