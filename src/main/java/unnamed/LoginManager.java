/*
 * Singleton entry point that dispatches WeChat and Alipay login and logout to the helper classes.
 * Each entry first resolves an Activity, either from the context or from the top of the activity
 * stack. It returns silently when the context is null or no Activity is found. Login entries check
 * a permission before starting any SDK, and report a message when the check fails.
 * loginWeixinWithCallback adapts the lower-level listener to a LoginCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements SocialLoginApi, AlipayLoginApi, LoginEntryApi {
    
    /**
     * The only instance is created by the holder class on the first getInstance call.
     */
    private LoginManager() {}
    
    // 获取实例（单例模式）
    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    @Override
    public void loginWeixin(Context context, CallbackListener listener) {
        if (context == null) return;
        // Falls back to the top activity when the context yields no Activity, as with an
        // application context, because the SDK calls need an Activity.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) return;
        }
        if (!AppContextHolder.hasPermission(activity)) {
            // listener is not null-checked here, so callers must pass one whenever the permission
            // may be missing.
            listener.onMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeixinLoginHelper.loginWithWeixin(activity, listener);
    }
    
    @Override
    public void logoutWeixin(Context context, CallbackListener listener) {
        if (context == null) return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) return;
        }
        WeixinLoginHelper.logoutWeixin(activity, listener);
    }
    
    @Override
    public void loginAlipay(Context context, final AlipayAuthCallback listener) {
        if (context == null) return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) return;
        }
        // Uses the phone-permission check, not the one used for WeChat. On failure the listener
        // must be non-null.
        if (!AppContextHolder.hasPhonePermission()) {
            listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayLoginHelper.loginWithAlipay(activity, listener);
    }
    
    @Override
    public void logoutAlipay(Context context, AlipayAuthCallback loginCallback) {
    }
    
    @Override
    public void loginWeixinWithCallback(String eventFlag, Context context, final LoginCallback loginCallback) {
        // When the permission check fails nothing is reported, not even onLoginStart. onLoginStart
        // fires before the SDK call so the caller can react before the result arrives.
        if (AppContextHolder.hasPermission(context)) {
            if (loginCallback != null) {
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            loginWeixin(context, new LoginCallback2() {
                @Override
                public void onResult(ActionEvent result) {
                    super.onResult(result);
                }
                
                // Both a WeChat error (onMessage) and a user cancel, which WeixinLoginHelper
                // routes to onStart, end as onLoginFailed. A successful result only reaches the
                // superclass.
                @Override
                public void onMessage(String result) {
                    super.onMessage(result);
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed();
                    }
                }
                
                @Override
                public void onStart() {
                    super.onStart();
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed();
                    }
                }
            });
        }
    }
    
    // 单例实现
    private static class SingletonHolder {
        /**
         * Holder idiom: the JVM initializes INSTANCE once, on first access, under
         * class-initialization locking.
         */
        private static final LoginManager INSTANCE = new LoginManager();
    }
    
}
