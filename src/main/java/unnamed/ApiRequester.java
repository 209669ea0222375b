/*
 * Network controller on top of BaseNetController that supplies a base URL and a JSON POST helper.
 * The requestBuilder chain sets the URL, the body, the listeners and the method, then
 * build().request() sends it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class ApiRequester extends BaseNetController {


    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected ApiRequester(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /***
     * post请求
     * @param data 请求数据
     * @param listener 成功监听
     * @param errorListener 失败监听
     */
    protected void postJson(JSONObject data, Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        // The post URL comes from the inherited buildUrl, called with two decoded parts.
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The method is set explicitly to POST, and the success or fail listener receives the
        // outcome through the base request machinery.
        requestBuilder()
                .url(postUrl)
                .json(data)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    // 不发送任何请求
    protected void sendRequest(int type, String adId, String appPackageName, String positionId, String traceId,
                                       Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) {
    }


}
