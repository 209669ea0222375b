// Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize), which Maven Central doesn't serve:
// one share, its platform and its content, handed to UMShareAPI.doShare.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent content = new ShareContent();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    SHARE_MEDIA getPlatform() {
        return platform;
    }

    ShareContent getShareContent() {
        return content;
    }
}
