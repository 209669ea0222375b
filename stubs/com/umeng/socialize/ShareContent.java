// Stand-in for the Umeng share SDK's ShareContent (com.umeng.socialize), which Maven Central doesn't serve:
// what a share carries, a text and/or a media object (a web page or an image).
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {

    public String mText;

    public BaseMediaObject mMedia;
}
