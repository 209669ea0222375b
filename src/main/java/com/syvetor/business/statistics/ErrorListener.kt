/*
 * Logs the version of a failed Volley request. Unlike the success path it saves nothing, so the
 * stored version stays unchanged and the same version can be requested again.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder

internal class ErrorListener : Response.ErrorListener {
    private var version : Int

    constructor(version : Int) {
        this.version = version
    }
    override fun onErrorResponse(error : VolleyError?) {
        LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
    }
}
