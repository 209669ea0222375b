/*
 * A Volley client for the version check. checkVersion builds a URL from a decoded base and
 * getApiPath, posts the wrapped device info as JSON, and queues the request on the inherited
 * queue.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.NetResponse;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 向服务端查询最新版本（带设备信息，其中有当前版本号）。
 */
public class UpdateRequest extends BaseNetClient {

    public UpdateRequest() {
        super(AppContextHolder.getApplication());
    }

    @Override
    protected String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetResponse checkVersion(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The same debug flag drives both URL building and payload wrapping, so both follow one
        // build mode.
        String url = NetRequestParams.buildRawParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiPath(), DebugFlags.isDebug());
        JSONObject body = NetRequestParams.buildWrappedDeviceInfo(context);
        JsonServerRequest request = new JsonServerRequest(url, NetRequestParams.wrapJsonPayload(body, DebugFlags.isDebug()), listener, errorListener);
        // Marks this request for the alternate host; JsonServerRequest makes the actual host
        // choice.
        request.setUseAltHost(true);
        requestQueue.add(request);
        // Returns as soon as the request is queued; the response arrives later through listener or
        // errorListener.
        return NetResponse.wrap(request);
    }
}
