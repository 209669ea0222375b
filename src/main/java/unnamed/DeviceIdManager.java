/*
 * Gets a device query id from the Main library, stores it as the cdid in AdCoreConfig and uploads
 * it through the user service, using one shared instance. init must run first: it sets the
 * context, restores a saved cdid, starts Main and calls fetchQueryId, whose async result goes to
 * handleQueryId. A failed id gets one retry, after which the DeviceIdCallback receives the outcome
 * and the current cdid. A changed id uploads at once if getWxUserInfo returns a user; otherwise it
 * waits until flushPendingCdid runs. A successful upload is saved to prefs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastUtils;

import org.json.JSONObject;

public class DeviceIdManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DeviceIdManager instance;

    private Context context;
    /**
     * Counts failures for the whole instance and is never reset, so only the first failure in the
     * process ever gets a retry.
     */
    private int retryCount = 0;
    /**
     * Holds a cdid waiting for a logged-in user; a later unsent cdid overwrites it.
     */
    private String pendingCdid;

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * An empty app key ends init at once with onResult(false, null) and leaves context unset, so
     * fetchQueryId must not be reached on that path.
     */
    public void init(Application application, AdCoreParams config) {
        String appKey = config.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            DeviceIdCallback adIdentifiCallback = config.getDeviceIdCallback();
            if (adIdentifiCallback != null) {
                adIdentifiCallback.onResult(false, null);
            }
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        context = application;

        // A cdid saved by an earlier run is set before the lookup starts, so AdCoreConfig already
        // has a value while the async lookup runs.
        String localCdid = new PrefsStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(localCdid)) {
            AdCoreConfig.setCdid(localCdid);
        }

        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        fetchQueryId();
    }

    private void fetchQueryId() {
        Main.getQueryID(context, AdCoreConfig.getQueryKey(), null, 1, this::handleQueryId);
    }

    private void handleQueryId(String queryId) {
        // A query id made only of zeros counts as a failure
        boolean success = false;
        // Null, empty or whitespace-only ids stay failures. For example, " 000 " trims to all
        // zeros and fails, while "0a1" succeeds at 'a'.
        if (!TextUtils.isEmpty(queryId)) {
            String trimId = queryId.trim();
            for (char c : trimId.toCharArray()) {
                if (c != '0') {
                    success = true;
                    break;
                }
            }
        }

        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);

        if (!success) {
            String errorText = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), errorText);
            if (AdCoreConfig.isDebug() && DeviceInfo2.isNetworkConnected(context)) {
                ToastUtils.show(context, errorText, true);
            }
            // Retry once before reporting the failure
            retryCount++;
            if (retryCount <= 1) {
                fetchQueryId();
                return;
            }
        } else {
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            syncCdid(queryId);
        }

        // Reached after a success or after the final failure; it reports whatever cdid
        // AdCoreConfig holds at that moment.
        DeviceIdCallback adIdentifiCallback = AdCoreConfig.getParams().getDeviceIdCallback();
        if (adIdentifiCallback != null) {
            adIdentifiCallback.onResult(success, AdCoreConfig.getMdidInfo().getCdid());
        }
    }

    private void syncCdid(String newCdid) {
        String currentCdid = AdCoreConfig.getMdidInfo().getCdid();
        // An unchanged id only logs a warning, so nothing is uploaded or saved again.
        if (!newCdid.equals(currentCdid)) {
            AdCoreConfig.setCdid(newCdid);

            IUserService userService = ServiceLocator.getService(IUserService.class);
            // With no logged-in user, the upload is parked in pendingCdid and flushPendingCdid
            // must be called later to send it.
            if (userService.getWxUserInfo() == null) {
                // Upload is deferred until the user is logged in
                pendingCdid = newCdid;
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            uploadCdid(newCdid);
        } else {
            LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadCdid(final String cdid) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        userService.updateUserCdid(cdid,
                response -> onCdidUploaded(cdid, response),
                error -> onUploadError(error));
    }

    private void onCdidUploaded(String cdid, JSONObject response) {
        // The cdid is saved only after the server accepts it, so the next init restores an id that
        // has already been uploaded.
        new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void onUploadError(VolleyError error) {
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
    }

    /**
     * Intended to run after login. pendingCdid is cleared as soon as the upload starts, so a
     * failed upload is not retried from here.
     */
    public void flushPendingCdid() {
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
    }
}
