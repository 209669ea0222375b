/*
 * Handles one push action by opening the host's configured launch activity. It compares the
 * payload's action field with a fixed value. On a match it starts the activity class from the
 * ad-core parameters in a new task and returns true, even when no class is configured and nothing
 * is started. Any other action returns false, as does any exception, which is swallowed and falls
 * through to the final return.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class LaunchActivityActionHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String payload) {
        long timeMillis = System.currentTimeMillis();
        try {
            String action = new JSONObject(payload).optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null && com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass());
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the
                    // context may not be an Activity.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                }
                return true;
            }
            return false;
        } catch (Exception ignored) {

        } finally {
            long timeMillis3 = System.currentTimeMillis() - timeMillis;
            if (timeMillis3 > 1691034858649L) {
                System.out.println(timeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached only when the try block threw, since every path inside it returns.
        return false;
    }

}
