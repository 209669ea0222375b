/*
 * Process-wide singleton builder for shares. Callers chain setContext, then setShareContent or
 * setShareBean, setShareType and setSource, and then call share (web page), shareText or
 * shareImage. Each share method checks its preconditions and casts the context to Activity to
 * build a ShareAction. It then maps shareType to a platform through setPlatform, fills the content
 * and calls UMShareAPI.doShare. Afterwards it sends a Sensors tracking event containing
 * getTypeName's label and the source. All settings live on the one instance and persist between
 * shares; release clears only the context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /**
     * Integer share types 0 to 5, read by setPlatform and getTypeName.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_WECHAT_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;

    /**
     * Source-retained marker with no members; it labels int parameters as share types but the
     * compiler does not restrict their values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    private ShareBean shareBean;
    private String shareContentJson;
    /**
     * Defaults to TYPE_WECHAT and is not reset after a share, so the next share reuses the last
     * type set.
     */
    private @ShareType
    int shareType = TYPE_WECHAT;
    /**
     * Must be an Activity: every share method casts it to Activity, and any other Context throws
     * ClassCastException there.
     */
    private Context context;
    private String source;

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static ShareManager instance;

    private ShareManager() {

    }

    /**
     * Every setter returns getInstance(), which is this same object once created, so calls can be
     * chained.
     */
    public ShareManager setContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Only non-empty JSON is parsed. For null or "", shareContentJson is overwritten but shareBean
     * keeps its previous value, so shareText then refuses to run while share still can.
     */
    public ShareManager setShareContent(String contentJson) {
        this.shareContentJson = contentJson;
        if (!TextUtils.isEmpty(contentJson)) {
            shareBean = JSON.parseObject(contentJson, ShareBean.class);
        }
        return getInstance();
    }

    /**
     * shareContentJson is left untouched, so an earlier JSON string can still satisfy shareText's
     * emptiness check.
     */
    public ShareManager setShareBean(ShareBean bean) {
        this.shareBean = bean;
        return getInstance();
    }

    public ShareManager setShareType(@ShareType int type) {
        this.shareType = type;
        return getInstance();
    }

    public ShareManager setSource(String source) {
        this.source = source;
        return getInstance();
    }

    public void share(UMShareListener listener) {
        // Requires both a context and a bean. Otherwise it logs and returns before anything is
        // shared or tracked.
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction action = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();

        action.setShareContent(content);

        ShareBean bean = shareBean;

        setPlatform(action);
        setWebContent(content, bean);

        // The tracking below runs right after doShare is called, whatever the share's outcome.
        UMShareAPI.get(context).doShare((Activity) context, action, listener);

        //分享再统计
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is printed and the event is still sent with whatever
        // fields were already added.
        try {
            jsonObject.put(StatisticsKeys.settingS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }


    /**
     * 分享文字
     */
    public void shareText(UMShareListener listener) {
        // Also requires non-empty JSON text, and shares only the bean's content as plain text,
        // with no media.
        if (context == null || shareBean == null || TextUtils.isEmpty(shareContentJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction action = new ShareAction((Activity) context);
        action.withText(shareBean.getContent());
        setPlatform(action);
        UMShareAPI.get(context).doShare((Activity) context, action, listener);

        //分享再统计
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.settingS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }



    public void shareImage(Bitmap bmp, Bitmap thumb, UMShareListener listener) {
        // Only the context is required here; the bitmaps are passed in directly, so no bean is
        // needed.
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction action = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        action.setShareContent(content);
        setPlatform(action);
        setImageContent(content, bmp, thumb);
        UMShareAPI.get(context).doShare((Activity) context, action, listener);

        //分享再统计
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.settingS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }


    /**
     * 设置分享的图片
     */
    public void setImageContent(ShareContent content, Bitmap bmp, Bitmap thumb) {
        UMImage image = new UMImage(context, bmp);
        // When no separate thumbnail is given, the full bitmap is used as its own thumbnail.
        if (thumb != null) {
            image.setThumb(new UMImage(context, thumb));
        } else {
            image.setThumb(new UMImage(context, bmp));
        }
        content.mMedia = image;
    }


    /**
     * 设置分享的网页
     */
    public void setWebContent(ShareContent content, ShareBean bean) {
        String url = null;
        // If decoding throws, the exception is only printed and construction continues with url
        // still null.
        try {
            url = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(bean.getTitle());
        web.setDescription(bean.getContent());
        // A thumbnail is set only for a non-empty icon URL.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            web.setThumb(new UMImage(context, bean.getIconUrl()));
        }

        content.mMedia = web;
    }

    /**
     * WeChat types are gated by AppContextHolder.hasPermission and the other platforms by
     * isInstall. A failed check shows a toast and leaves the platform unset. TYPE_NONE and any
     * unlisted value leave it unset with no message.
     */
    private void setPlatform(ShareAction action) {
        switch (shareType) {
            case TYPE_WECHAT:
                if (AppContextHolder.hasPermission(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN);

                } else {
                    ToastUtils2.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WECHAT_CIRCLE:
                if (AppContextHolder.hasPermission(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    action.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    action.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    action.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_NONE:

                break;
        }
    }

    private String getTypeName() {
        // Returns labels for WeChat, Circle, QQ and Sina. TYPE_QZONE (4), TYPE_NONE and unlisted
        // values all fall through to the final default label.
        switch (shareType) {
            case TYPE_WECHAT:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WECHAT_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void release() {
        // Only the context is cleared; bean, type and source remain. Any share call made before
        // the next setContext logs and returns.
        context = null;
    }

}
