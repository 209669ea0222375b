/*
 * Implements IAccountService by caching a token read from the default preferences and passing
 * channel, login, account-id and config calls to the UserConfigManager singleton. init has to run
 * before getToken, because getToken reads preferences through the application context that init
 * stores.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {

    private Context appContext;
    /**
     * Filled on the first getToken call. A null or empty value causes a fresh preference read on
     * the next call, so a missing token is looked up again each time.
     */
    private String cachedToken;

    @Override
    public void init(Context context) {
        // The application context is stored instead of the passed one, so a short-lived Activity
        // is not held by this long-lived service.
        appContext = context.getApplicationContext();
    }

    @Override
    public String getToken() {
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = PrefsHelper.getDefault(appContext)
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedToken;
    }

    @Override
    public void setChannelId(String channel) {
        UserConfigManager.getInstance().setChannelId(channel);
    }

    @Override
    public void loginSocial(Context context, CallbackListener listener) {
        UserConfigManager.getInstance().loginSocial(context, listener);
    }

    @Override
    public void loginAlipay(Context activity, com.syvetor.business.router.account.alipay.AlipayAuthCallback callback) {
        UserConfigManager.getInstance().loginAlipayWithCallback(activity, callback);
    }

    @Override
    public String getAccountId() {
        AppConfig config = UserConfigManager.getInstance().getConfig();
        String identifier = null;
        if (config != null) {
            // The result is null both when no config has been fetched yet and when the config has
            // no account id.
            identifier = config.accountId != null ? config.accountId : null;
        }
        return identifier;
    }

    @Override
    public void refreshConfig() {
        // A null callback is passed, so nothing is notified of the fetch result. The cast gives
        // the null the UserConfigCallback type.
        fetchConfig((UserConfigCallback) null);
    }

    @Override
    public void fetchConfig(UserConfigCallback callback) {
        UserConfigManager.getInstance().fetchConfig(callback);
    }

    @Override
    public AppConfig getConfig() {
        return UserConfigManager.getInstance().getConfig();
    }

}
