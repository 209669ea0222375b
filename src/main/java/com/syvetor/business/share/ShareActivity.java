/*
 * Share panel Activity: ARouter injection fills sharecontent, and initView parses that JSON into a
 * ShareBean and wires up five platform tiles. A tile click builds a fresh ShareAction. It picks
 * the platform only if that platform's check passes, fills web-page media through loadContent and
 * hands everything to UMShareAPI.doShare. The umAuthListener then shows a toast with the outcome.
 * onActivityResult forwards results to UMShareAPI, and onDestroy releases it, so both belong to
 * the same share flow.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Default used when the intent carries no matching extra; the ARouter injection in onCreate
     * overwrites it when one is present.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    private View bgLayout;
    private View shareLayout;

    private ShareBean mShareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView parses sharecontent; if it ran later, the
        // parse would see only the default value.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping the background outside the panel closes the Activity.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        // If sharecontent is null or fails to parse, finish() is requested but the rest of
        // initView still runs, so the tile listeners are attached. mShareBean stays null, so
        // onClick shares nothing.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new ShareAction and ShareContent are built on every click, so nothing from an earlier
        // share carries over.
        int id = v.getId();
        ShareAction shareAction = new ShareAction(this);
        ShareContent content = new ShareContent();

        if (mShareBean != null) {

            if (id == R.id.wechatLayout) {
                // The two WeChat tiles are gated by AppContextHolder.hasPermission, while the QQ,
                // QZone and Sina tiles check UMShareAPI.isInstall. When the check fails, a toast
                // is shown instead of setting the platform.
                if (AppContextHolder.hasPermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {
                if (AppContextHolder.hasPermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            shareAction.setShareContent(content);

            // loadContent writes the web media into this same ShareContent object, via its mMedia
            // field.
            loadContent(content);


            try {
                // Any exception from doShare is printed and swallowed so a failed share cannot
                // crash the panel.
                UMShareAPI.get(this).doShare(this, shareAction, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on every click, including when mShareBean is null and nothing was shared.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * onStart does nothing. Success, error and cancel each show a toast made of getShareName's
     * platform label followed by a fixed message, passing 0 as the duration argument.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils2.createToast(ShareActivity.this,
                    getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils2.createToast(ShareActivity.this,
                    getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils2.createToast(ShareActivity.this,
                    getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the share started by doShare can receive
        // what the external app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds web-page media from mShareBean. The web URL is URL-decoded first; for example
     * "a%20b+c" becomes "a b c". If decoding throws, the method returns without setting mMedia.
     */
    private void loadContent(ShareContent content) {

        ShareBean bean = mShareBean;
        String url = null;
        try {
            url = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setDescription(bean.getContent());
        web.setTitle(bean.getTitle());
        // A thumbnail is attached only when the icon URL is non-empty; otherwise the page is
        // shared without one.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), bean.getIconUrl()));
        }

        content.mMedia = web;
    }


    /**
     * Returns a fixed label for each of the five supported platforms. Any other SHARE_MEDIA value
     * falls back to the enum's own toString.
     */
    private String getShareName(SHARE_MEDIA shareType) {
        if (shareType == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareType == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareType == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareType == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (shareType == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return shareType.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's hold on this Activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
