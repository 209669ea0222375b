/*
 * Wraps the UMeng share SDK's WeChat platform-info and de-authorization calls, turning
 * UMAuthListener events into CallbackListener calls. On login success the SDK's string map is
 * copied field by field into an ActionEvent. In both flows an error becomes an onMessage text and
 * a user cancel becomes onStart. SDK start events are ignored, and a null listener suppresses all
 * reporting.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class WeixinLoginHelper {

    public static void loginWithWeixin(final Activity activity, final CallbackListener listener) {
        // Results come back asynchronously through this listener.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Any key absent from the map leaves that field null; the map itself is used
                // without a null check.
                if (listener != null) {
                    ActionEvent loginWX = new ActionEvent();
                    loginWX.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.nickname = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.headImgUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.sex = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.country = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.refreshToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginWX.expiresIn = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onResult(loginWX);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (null != listener) {
                    // The message joins a fixed prefix, the SDK's int code and the throwable's
                    // message, or an empty string when there is no throwable.
                    listener.onMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (null != listener) {
                    listener.onStart();
                }
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
    }

    public static void logoutWeixin(Activity activity, final CallbackListener listener) {
        // Removes the stored WeChat authorization. Success is signalled by onResult(null), so
        // listeners must accept a null event.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (null != listener) {
                    listener.onResult(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (null != listener) {
                    // Unlike the login path, this message carries no code or cause.
                    listener.onMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (null != listener) {
                    listener.onStart();
                }
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
    }

}
