/*
 * Implements the main-module service by passing most network calls to the AccountRequests
 * singleton and adding logic of its own for account status, scene sync, dialogs and activity-stack
 * checks. A status refresh first reloads the user config when the token is empty or the config
 * date has expired, and only then requests status. Results are written into the shared cache
 * prefs, AppConfigManager and NatureChannelChecker. Every callback call in this class is posted
 * through DelayedRunner.runOnUiThread, so callers may start requests from any thread and still
 * receive results on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.StorageDebugPanel;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class MainServiceImpl implements IMainService {

    /**
     * Deliberately empty, so no setup call is needed before the other methods work.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public View createDebugView(Context context) {
        // Builds a new debug view on each call; nothing is cached or reused.
        return new DebugItem(context);
    }

    @Override
    public void requestInfo(ActionEvent actionEvent) {
        // Fire-and-forget: the success response is ignored and failures are only logged, so the
        // caller never learns the outcome.
        try {
            AccountRequests.getInstance().requestWithHeader(actionEvent, response -> {
            }, error -> {
                // 错误处理
                LogUtils.logMessage(error.toString());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendRequest(ActionEvent network, Response.Listener<JSONObject> response,
            Response.ErrorListener errorListener) throws Exception {
        // Unlike requestInfo, exceptions thrown while building the request propagate to the
        // caller.
        AccountRequests.getInstance().requestWithSignedParams(network, response, errorListener);
    }

    @Override
    public void sendAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> response,
            Response.ErrorListener errorListener) throws Exception {
        AccountRequests.getInstance().bindAlipayAccount(bean, response, errorListener);
    }

    @Override
    public void fetchData(Response.Listener<JSONObject> response,
            Response.ErrorListener errorListener) throws Exception {
        AccountRequests.getInstance().requestWithSignature(response, errorListener);
    }

    @Override
    public void refreshStatus() {
        // With a null callback, every callback use below is skipped by its null guard, so the
        // refresh only updates prefs and AppConfigManager.
        refreshStatusWithCallback(null);
    }

    @Override
    public void refreshStatusWithCallback(StatusCallback callback) {
        // 条件不满足时先加载配置，成功后再拉取状态
        if (TextUtils.isEmpty(UserManager.getInstance().getAccountService().getConfig().getToken())
                || AppConfigManager.getInstance().isDateExpired()) {
            // Config must load first because the status request depends on the token. On success
            // the chain continues into fetchStatus; on failure the config error message goes to
            // the callback.
            UserManager.getInstance().getAccountService().fetchConfig(new UserConfigCallback() {
                @Override
                public void onSuccess(AppConfig appConfig) {
                    fetchStatus(callback);
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (null != callback) {
                        DelayedRunner.runOnUiThread(() -> {
                            callback.onFailure(errorMsg);
                        });
                    }
                }
            });
            // This return stops a second fetchStatus call from running at once with the stale or
            // empty token.
            return;
        }
        fetchStatus(callback);
    }

    @Override
    public void syncState() {
        fetchScene();
    }

    /**
     * Requests status with device info and parses one field of the response into a StatusBean. A
     * bean with a non-null accountId counts as success: its profile strings are cached, the temp
     * token and label are applied, and the bean is handed to the callback. Any other result
     * reports failure.
     */
    private void fetchStatus(StatusCallback callback) {
        try {
            AccountRequests.getInstance().requestWithDeviceInfo(response -> {
                StatusBean statusBean = JSON.parseObject(
                        response.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{})),
                        StatusBean.class);
                // 解析结果，并保存到本地缓存
                if (null != statusBean && null != statusBean.accountId) {
                    // Only accountId is checked; nickname, mobile, avatarUrl and inviteCode are
                    // stored even when null.
                    PrefsHelper pref = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
                    pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBean.accountId);
                    pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBean.nickname);
                    pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBean.mobile);
                    pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBean.avatarUrl);
                    pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBean.inviteCode);
                    // The five profile strings are committed together before the temp token and
                    // label change in AppConfigManager.
                    pref.commitChanges();
                    // 设置临时token和标签
                    AppConfigManager.getInstance().setTempToken(statusBean.tempToken);
                    AppConfigManager.getInstance().setStoredLabel(statusBean.label);
                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statusBean.tempToken);
                    if (null != callback) {
                        DelayedRunner.runOnUiThread(() -> {
                            callback.onSuccess(statusBean);
                        });
                    }
                } else {
                    // A missing bean or missing accountId reports a fixed decoded message instead
                    // of a server error.
                    if (null != callback) {
                        DelayedRunner.runOnUiThread(() -> {
                            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        });
                    }
                }
            }, error -> {
                // 错误处理
                if (null != callback) {
                    DelayedRunner.runOnUiThread(() -> {
                        callback.onFailure(error.getMessage());
                    });
                }
            });
        } catch (Exception e) {
            // This catch sees only exceptions from starting the request, not ones thrown later
            // inside the listeners.
            e.printStackTrace();
            if (null != callback) {
                DelayedRunner.runOnUiThread(() -> {
                    callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            }
        }
    }

    /**
     * Reads the data object of the scene response and stores channel, audit, timestamp and label
     * values in cache prefs. On the first non-empty labels it also records an activation date and
     * type.
     */
    private void fetchScene() {
        try {
            AccountRequests.getInstance().requestWithQuery(response -> {
                JSONObject dataJson = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Boxed values stay null only when the data object is absent. Once it exists,
                // optBoolean and optLong yield false or 0 for missing keys, so these values become
                // non-null.
                Boolean whiteChannel = null;
                Boolean auditPass = null;
                Long sceneTimestamp = null;
                String labels = "";
                if (null != dataJson) {
                    whiteChannel = dataJson
                            .optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    auditPass = dataJson
                            .optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sceneTimestamp = dataJson
                            .optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    labels = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                PrefsHelper pref = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
                if (null != whiteChannel) {
                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + whiteChannel);
                    NatureChannelChecker.setNatureChannel(whiteChannel);
                    pref.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), whiteChannel);
                } else {
                    // With no data object, the nature channel is forced to false but the stored
                    // channel pref is left unchanged.
                    NatureChannelChecker.setNatureChannel(false);
                }
                if (null != auditPass) {
                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + auditPass);
                    pref.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), auditPass);
                }
                LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneTimestamp);
                // A missing key gives 0 from optLong, so it is treated like null and a fixed
                // decoded string is stored. A value of 12345 would be stored as "12345".
                if (null == sceneTimestamp || 0 == sceneTimestamp) {
                    pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(sceneTimestamp));
                }
                // Empty labels leave the previously stored labels and the activation data
                // untouched.
                if (!TextUtils.isEmpty(labels)) {
                    // Activation is recorded only while its pref is still empty, so later syncs
                    // never overwrite the first value.
                    if (TextUtils.isEmpty(pref.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ""))) {
                        String date = "";
                        int activateType = 0;
                        // A new user gets yesterday's date and type 2; anyone else gets today's
                        // date and type 1.
                        if (AppConfigManager.getInstance().isNewUserFlag()) {
                            date = DateUtils.formatDate(DateUtils.addDays(new Date(), -1));
                            activateType = 2;
                        } else {
                            date = DateUtils.formatDate(new Date());
                            activateType = 1;
                        }
                        pref.putString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                date);
                        pref.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), activateType);
                        // Resets a related integer pref to 0 along with the new activation record.
                        pref.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + date
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + activateType
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), labels);
                    LogUtils.logWithTag(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + labels);
                }
                // Commits all the puts above at once, even when only the timestamp changed.
                pref.commitChanges();
            }, error -> {
                // Network errors are only logged and leave the nature channel as it was, unlike
                // the synchronous failure below, which resets it to false.
                LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        } catch (Exception e) {
            e.printStackTrace();
            NatureChannelChecker.setNatureChannel(false);
        }
    }

    @Override
    public void showNoNetwork(Context context, final NoNetworkCallback callback) {
        // Passes the callback straight to the dialog, which decides when it is invoked.
        NoNetworkDialog.showNoNetworkDialog(context, callback);
    }

    @Override
    public void sendRequestByUrl(String url, Response.Listener<JSONObject> response,
            Response.ErrorListener errorListener) throws Exception {
        AccountRequests.getInstance().requestWithValue(url, response, errorListener);
    }

    @Override
    public void fetchByType(int type) {
        try {
            // Same pattern as requestInfo: the response is discarded and errors are logged.
            AccountRequests.getInstance().requestWithIdAndType(type, response -> {

            }, error -> {
                // 错误处理
                LogUtils.logMessage(error.toString());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postPasswordDialog(Activity activity) {
        // Posting to the UI thread lets callers on background threads ask for the dialog.
        DelayedRunner.runOnUiThread(() -> {
            showPasswordDialog(activity);
        });
    }

    @Override
    public boolean isMainActivityInStack() {
        // True if a MainActivity instance is anywhere in the stack, not only on top.
        return     ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isTopActivityMain() {
        Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                return false;
            }
            // Exact class comparison, so a subclass of MainActivity on top returns false.
            if(MainActivity.class.equals(activity.getClass())) {
                return true;
            }
        return false;
    }

    private static void showPasswordDialog(Activity activity) {
        // The lambda opens the storage debug panel on the same activity, so the panel can only be
        // reached through this dialog's callback.
        PasswordDialog dialog = new PasswordDialog(activity, () -> {
            StorageDebugPanel.showDebugPanel(activity);
        });
        dialog.show();
    }
}
