/*
 * Posts one event to the server. postEvent builds the request address from a decoded string, the
 * API path and the debug flag. It sends the wrapped device info plus the event type as the body,
 * queues the request on the inherited queue, and reports back through the given listeners.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.BaseNetClient
import com.syvetor.business.net.JsonServerRequest
import com.syvetor.business.net.NetRequestParams
import com.syvetor.business.net.NetResponse
import com.syvetor.business.utils.AppContextHolder
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject

class StatisticsClient : BaseNetClient(AppContextHolder.getApplication()) {

    companion object {
        /**
         * The synchronized lazy builds one shared client on first access from any thread.
         */
        val instance: StatisticsClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StatisticsClient()
        }
    }

    override fun getApiPath(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun postEvent(eventType: Int, success: Response.Listener<JSONObject>, error: Response.ErrorListener): NetResponse {
        val requestUrl = NetRequestParams.buildRawParam(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getApiPath(), unnamed.DebugFlags.isDebug())
        val wrappedBody = NetRequestParams.buildWrappedDeviceInfo(context)
        wrappedBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventType)
        val requestPayload = NetRequestParams.wrapJsonPayload(wrappedBody, unnamed.DebugFlags.isDebug())
        val request = JsonServerRequest(requestUrl, requestPayload, success, error)
        request.setUseAltHost(true)
        requestQueue.add(request)
        // Volley calls the listeners after queuing, so the returned wrapper exists before any
        // result arrives.
        return NetResponse.wrap(request)
    }
}
