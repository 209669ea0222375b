/*
 * On a successful Volley response, logs the version given to the constructor and then saves it
 * through VersionSyncManager.saveVersion; the response body is not read.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject

internal class SuccessListener : Response.Listener<JSONObject> {
    private var version : Int

    constructor(version : Int) {
        this.version = version
    }
    override fun onResponse(response : JSONObject) {
        applyVersion(response)
    }

    private fun applyVersion(user : JSONObject?) {
        LogUtils.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)

        // This raises the cached version, so later requestVersion calls with this version or a
        // lower one are skipped.
        VersionSyncManager.saveVersion(version)

    }
}
