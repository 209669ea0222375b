// Stand-in for the Umeng share SDK's BaseMediaObject (com.umeng.socialize.media), which Maven Central doesn't serve:
// what a shared web page and a shared image have in common, a title, a description and a thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String mTitle;
    protected String mDescription;
    protected UMImage mThumb;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
