/*
 * Fetches the user configuration from the server, caches it in memory and in cache preferences,
 * and records a channel ID. On a fetched response the JSON is parsed, then saveConfig stores it
 * and queues a push refresh. The session is then reset, and the callback runs on the main thread;
 * errors take the same main-thread route. getConfig returns the in-memory copy and reads the
 * stored JSON only while none is held. Login calls are forwarded to LoginManager through
 * pass-through listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class UserConfigManager {

    /**
     * Resolved once when the singleton is built; saveConfig uses it to refresh push state.
     */
    private final IPushService pushService = RouterServiceManager.getInstance().getPushService();
    private volatile static UserConfigManager instance;
    /**
     * saveConfig overwrites this; getConfig fills it from preferences only while it is null.
     */
    private AppConfig cachedConfig;
    
    private UserConfigManager() {}
    
    /**
     * Double-checked locking: the volatile field makes a thread that sees a non-null instance also
     * see it fully constructed.
     */
    public static UserConfigManager getInstance() {
        if (instance == null) {
            synchronized (UserConfigManager.class) {
                if (instance == null) {
                    instance = new UserConfigManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * The next getInstance builds a fresh object with an empty in-memory config; references
     * already held keep the old one.
     */
    public static synchronized void resetInstance() {
        if(instance != null) {
            instance = null;
        }
    }
    
    
    /**
     * A null callback is allowed; a fetched config is still parsed and saved.
     */
    public void fetchConfig(final UserConfigCallback callback) {
        try {
            GiftRequest.getInstance().postAuthenticated(v -> handleConfigResponse(callback, v),
                    error -> onConfigRequestError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if(callback != null){
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    private void handleConfigResponse(UserConfigCallback callback, JSONObject response) {
        // When parsing yields null, the response is reported as a ParseError and nothing is saved.
        AppConfig configData = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), AppConfig.class);
        if (configData == null) {
            onConfigRequestError(callback, new ParseError());
            return;
        }
        // Saving comes before the session reset and the callback, so getConfig already returns the
        // new data when onSuccess runs.
        saveConfig(configData);
        SessionManager.getInstance().reset();
        if (callback != null) {
            MainThread.post(() -> dispatchConfig(callback, configData));
        }
    }
    
    private static void dispatchConfig(UserConfigCallback callback, AppConfig configData) {callback.onSuccess(configData);}
    
    /**
     * Errors are dropped when there is no callback. Otherwise the message, which may be null, is
     * delivered on the main thread.
     */
    private static void onConfigRequestError(UserConfigCallback callback, VolleyError error) {
        if (callback == null) return;
        MainThread.post(() -> deliverErrorMessage(callback, error));
    }
    
    private static void deliverErrorMessage(UserConfigCallback callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }
    
    /**
     * Forwards each WeChat event unchanged. listener must be non-null because the wrapper calls it
     * without a check.
     */
    public void loginSocial(Context context, final CallbackListener listener) {
        // 微信授权
        LoginManager.getInstance().loginWeixin(context, new CallbackListener() {
            @Override
            public void onMessage(final String info) {
                listener.onMessage(info);
            }
            
            @Override
            public void onResult(final ActionEvent event) {
                listener.onResult(event);
            }
            
            @Override
            public void onStart() {
                listener.onStart();
            }
        });
    }
    
    /**
     * Same pass-through for Alipay; callback must be non-null.
     */
    public void loginAlipayWithCallback(Context context, final AlipayAuthCallback callback) {
        LoginManager.getInstance().loginAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean result) {
                callback.onSuccess(result);
            }
            
            @Override
            public void onFailure(String errorMessage) {
                callback.onFailure(errorMessage);
            }
            
            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }
    
    /**
     * Resets the analytics hook and sets the ad channel to an empty string.
     */
    private void clearLocalState() {
        SensorsAnalytics.noOp();
        AdCoreConfig.setChannel("");
    }
    
    /**
     * Reads the stored channel. If it is empty, the value is read once more after 2000 ms (2 s)
     * and passed on as-is, possibly still null. Exceptions from the first read are printed and
     * swallowed.
     */
    public void restoreCachedChannel() {
        try {
            String channelID = PrefsHelper.getUserPrefs(AppContextHolder.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            if (TextUtils.isEmpty(channelID)) {
                MainThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String channelID = PrefsHelper.getUserPrefs(AppContextHolder.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
                        onChannelReceived(channelID);
                    }
                }, 2000L);
            } else {
                onChannelReceived(channelID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void onChannelReceived(String wxChannel) {}
    
    // 保存渠道编号，与当前用户 ID 不同时上报神策事件
    public void setChannelId(String channelId) {
        // A null ID is ignored entirely. An empty ID skips tracking but is still written below.
        if (channelId == null) return;
        String userId = RouterServiceManager.getInstance().getAccountService().getAccountId();
        if (! TextUtils.isEmpty(channelId) && ! channelId.equals(userId)) {
            try {
                JSONObject channelObj = new JSONObject();
                channelObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), channelObj);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // The ID is stored even when it equals the account ID; only the tracking event is skipped
        // in that case.
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        prefs.commitChanges();
    }
    
    /**
     * Fills the cache from preferences on first use. Returns null when nothing is stored or
     * parsing fails, and reads again on later calls until a value is held.
     */
    public AppConfig getConfig() {
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        if (cachedConfig == null) {
            cachedConfig = JSON.parseObject(prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null), AppConfig.class);
        }
        return cachedConfig;
    }
    
    /**
     * Order: memory first, then the analytics profile, then the JSON string written through
     * applyAsync, then a push refresh handed to MainThread.execute.
     */
    private void saveConfig(AppConfig config) {
        cachedConfig = config;
        SensorsAnalytics.setProfileOnce(config.userId);
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        String userPrefs = JSON.toJSON(config).toString();
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userPrefs);
        prefs.applyAsync();
        MainThread.execute(pushService::refresh);
    }
}
