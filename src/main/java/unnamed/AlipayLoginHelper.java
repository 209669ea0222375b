/*
 * Runs an Alipay authorization round trip. A server request returns an encrypted, Base64-encoded
 * order string, which is decoded, decrypted as UTF-8 and handed to the Alipay SDK's AuthTask. The
 * SDK result map is wrapped in AlipayAuthResult and mapped, by status and result code, to success,
 * cancel or failure on the caller's callback. The network response is handled on a background
 * thread because authV2 blocks. Every notification is posted back to the UI thread, and it is
 * skipped when the callback is null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.CryptoUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AlipayAuthResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLoginHelper {
    /**
     * Log tag, plus the status and result-code values that handleAuthResponse compares against the
     * SDK result.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_CANCELLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_DENIED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_PENDING = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_FAILURE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns at once; the outcome arrives later through callback on the UI thread.
     */
    public static void loginWithAlipay(final Activity activity, final AlipayAuthCallback callback) {
        try {
            // The success listener hands the response to a background runner because authV2 blocks
            // until the Alipay UI returns. A request error is reported as a failure carrying the
            // Volley error message.
            RouterServiceManager.getInstance().getMainService().fetchData(
                    response -> DelayedRunner.runInBackground(() -> handleAuthResponse(callback, activity, response)),
                    e -> notifyVolleyError(callback, e));
        } catch (Exception e) {
            // An exception thrown while issuing the request still reaches the caller as a failure,
            // so the caller is not left waiting.
            e.printStackTrace();
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs off the UI thread. The response must carry a nested data object holding a non-empty
     * encrypted string. A missing object or an empty string fails early, before any decryption or
     * SDK call.
     */
    private static void handleAuthResponse(AlipayAuthCallback callback, Activity activity, JSONObject response) {
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        if (data == null) {
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String encrypted = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(encrypted)) {
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Flag 0 is Base64.DEFAULT. The bytes are then decrypted and read as UTF-8 to get the
        // order string the SDK expects.
        byte[] decoded = Base64.decode(encrypted, 0);
        byte[] decrypted = CryptoUtils.decrypt(decoded);
        String orderStr = new String(decrypted, StandardCharsets.UTF_8);
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + orderStr);
        AuthTask authTask = new AuthTask(activity);
        // authV2 blocks the calling thread while Alipay's authorization UI is shown; true asks the
        // SDK to show its loading indicator.
        Map<String, String> resultMap = authTask.authV2(orderStr, true);
        AlipayAuthResult authResult = new AlipayAuthResult(resultMap, true);
        String resultStatus = authResult.getResultStatus();
        // 授权码不写入日志
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (TextUtils.isEmpty(authResult.getAuthCode()) ? "" : "***") + StringDecoder.decode(new byte[]{}, new byte[]{}) + authResult.getUserId());
        // Success needs both the status and the result code to match, and it still fails without
        // an auth code and a user ID, so onSuccess always receives both. Cancel and deny are then
        // recognized by status alone, then a failure result code; anything else is a generic
        // failure.
        if (TextUtils.equals(resultStatus, STATUS_SUCCESS) && TextUtils.equals(authResult.getResultCode(), CODE_SUCCESS)) {
            if (!TextUtils.isEmpty(authResult.getAuthCode()) && !TextUtils.isEmpty(authResult.getUserId())) {
                notifyAuthSuccess(callback, new AlipayAuthBean(authResult.getAuthCode(), authResult.getUserId()));
            } else {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (TextUtils.equals(resultStatus, STATUS_CANCELLED)) {
            notifyAuthCancelled(callback);
        } else if (TextUtils.equals(resultStatus, STATUS_DENIED)) {
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(authResult.getResultCode(), CODE_FAILURE)) {
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null message from the error is passed to onFailure unchanged.
     */
    private static void notifyVolleyError(AlipayAuthCallback callback, VolleyError error) {
        notifyAuthFailure(callback, error.getMessage());
    }

    private static void notifyAuthSuccess(AlipayAuthCallback listener, AlipayAuthBean bean) {
        if (listener != null) {
            DelayedRunner.runOnUiThread(() -> listener.onSuccess(bean));
        }
    }

    private static void notifyAuthCancelled(AlipayAuthCallback listener) {
        if (listener != null) {
            DelayedRunner.runOnUiThread(listener::onCancel);
        }
    }

    private static void notifyAuthFailure(AlipayAuthCallback listener, String message) {
        if (listener != null) {
            DelayedRunner.runOnUiThread(() -> listener.onFailure(message));
        }
    }
}
