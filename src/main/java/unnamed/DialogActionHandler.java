/*
 * Recognises one push action and turns it into a general dialog. It parses the payload as JSON and
 * checks the action field against a fixed value. It then reads the dialog id, record id and two
 * scene-path strings from the nested data object and asks the support service from the service
 * locator to show the dialog. It returns true only after the launch call; a different action, a
 * missing data object or any exception yields false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class DialogActionHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String payload) {
        long timeMillis = System.currentTimeMillis();
        try {
            // Malformed JSON throws here and is caught below, which gives false.
            JSONObject json = new JSONObject(payload);
            String action = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject data = json.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A payload whose action matches but that has no data object is rejected before
                // any service is touched.
                if (data == null) {
                    return false;
                }
                // optInt gives 0 and optString gives an empty string when a key is missing, so a
                // sparse data object still launches a dialog with those defaults.
                int actionId = data.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String recordId = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String appStatisEventName = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String externalWebCustomer = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                SceneAdPath path = new SceneAdPath(appStatisEventName, externalWebCustomer);
                ISupportService service = com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class);
                service.LaunchGeneralDialog(context, actionId, recordId, path);
                return true;
            }
            return false;
        } catch (Exception e) {
            // Failures from parsing, the service lookup or the launch all end here.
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
