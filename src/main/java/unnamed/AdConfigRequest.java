/*
 * Sends small JSON reports by POST to a server address built from getBaseUrl, getUrlPath and a
 * per-call path. sendReport and sendWithType each fill a two-field JSON object, build the URL
 * through getUrl and fire a Volley POST through the NetRequest builder. Both the success and
 * failure callbacks do nothing, so callers never learn the outcome. The base address depends on
 * the scene-ad service's network mode, which is read again on every send.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigRequest extends BaseNetController {

    protected AdConfigRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrlPath() {
        // Supplies the middle URL segment that getUrl places between the base address and the
        // per-call path.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The first field is always the constant 2 and the second is the caller's string. A
     * JSONException is only printed, so the POST still goes out with whatever fields were added
     * before it.
     */
    public void sendReport(String string) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        String string2 = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fire-and-forget: handleResponse is empty and onErrorResponse ignores the error, so a
        // failed report is neither retried nor surfaced.
        NetRequest.requestBuilder(context).url(string2).json(jSONObject).method(Request.Method.POST).success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jSONObject) {
                handleResponse(jSONObject);
            }

            public void handleResponse(JSONObject response) {
            }
        }).fail(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }).build().request();
    }

    /**
     * Same flow as sendReport, except the first field holds EventReporter.sourceName(n) instead of
     * the fixed 2.
     */
    public void sendWithType(String string, int n) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventReporter.sourceName(n));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        String string2 = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetRequest.requestBuilder(context).url(string2).json(jSONObject).method(Request.Method.POST).success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jSONObject) {
                handleResponse(jSONObject);
            }

            public void handleResponse(JSONObject response) {
            }
        }).fail(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }).build().request();
    }

    @Override
    protected String getUrl(String path) {
        // Joins the parts in the order base address, then getUrlPath, then the per-call path.
        return NetUrlUtils.joinUrl(getBaseUrl(), this.getUrlPath(), path);
    }

    protected String getBaseUrl() {
        // Mode 0 picks the first address and any other value picks the second. The mode is looked
        // up on each call, so a change applies to the next request.
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
