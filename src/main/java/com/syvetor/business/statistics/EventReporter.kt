/*
 * Sends one start event to SensorsAnalytics: a JSON object holding a decoded identifier and event
 * code 26, tracked under a fixed decoded event name.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsAnalytics
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter {

    private val reportKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun reportStart() {
        val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 26)
        SensorsAnalytics.trackEvent(reportKey, event)
    }

    /**
     * A JSONException from put is printed and swallowed, so the object is still returned with
     * whatever fields were put before the failure.
     */
    private fun buildEvent(userId: String, adEvent: Int): JSONObject {
        val event = JSONObject()

        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userId)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adEvent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return event
    }
}
