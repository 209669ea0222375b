/*
 * Opens the withdraw screen for one push action. It parses the payload and compares its action
 * field with a fixed value. On a match it asks the support service from the service locator to
 * launch the withdraw activity and returns true. A different or empty action returns false, and
 * any exception from parsing, lookup or launch is printed and also returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class WithdrawActionHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String payload) {
        long timeMillis = System.currentTimeMillis();
        try {
            String action = new JSONObject(payload).optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty or missing action is rejected before any service lookup.
            if (TextUtils.isEmpty(action) || !action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }
            // The lookup happens only after the action matched, so unrelated payloads never reach
            // the service locator.
            ISupportService service = com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class);
            service.launchWithdrawActivity(context);
            return true;
        } catch (Exception e) {
            // A JSON parse error or a failure inside the service call is printed and reported as
            // not handled.
            e.printStackTrace();
            return false;
        } finally {
            long timeMillis3 = System.currentTimeMillis() - timeMillis;
            if (timeMillis3 > 1691034858649L) {
                System.out.println(timeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
