/*
 * Keeps per-device counts of reward-video ad shows and clicks in an MMKV store and sends them to
 * SensorsAnalytics together with price, download percent and ad position id. Every public method
 * first checks through isRewardVideo that the worker's loaded ad is a reward video, and does
 * nothing otherwise. The counts live in the companion object, so all instances share them, and
 * they are read lazily from MMKV while the in-memory value is 0. reportNow sends an event with
 * code 1 at once; reportDelayed sends one with code 2 after 45 seconds and adds the page type.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsAnalytics
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.DelayedRunner

class RewardVideoStatistics {

    /**
     * Yields one of four decoded labels: app in background, foreground with no top activity, a top
     * activity whose local class name contains a decoded substring, or any other foreground
     * activity.
     */
    private fun resolvePageType(): String {
        return if (AppUtils.isAppForeground()) {
            val activity = ActivityUtils.getTopActivity()
            if (activity != null) {
                val activityName: String = activity.localClassName
                if (activityName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            } else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * An in-memory count of 0 means not yet loaded, so the stored value is read first. With 4
     * stored, the count becomes 5 and 5 is written back.
     */
    fun recordShow(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        if (showCount == 0) {
            loadShowCount()
        }
        showCount++
        val kv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        kv ?.encode(countKey, showCount)
        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount)
    }

    /**
     * Same steps as recordShow, but loading goes through loadClickCount, which keeps the stored
     * clicks only when they were saved on today's date.
     */
    fun recordClick(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        if (clickCount == 0) {
            loadClickCount()
        }
        clickCount++
        val kv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        kv ?.encode(clickKey, clickCount)
        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount)
    }

    fun reportDelayed(adWorker: AdWorker?, downloadPercent: String) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        // 45 * 1000 = 45000 milliseconds between the call and the report.
        val delay = 45 * 1000L
        val nowString = TimeUtils.getNowString()
        if (nowString != null) {
            LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nowString)
        }
        // The counts, page type and ad data are read when the task runs, not when it is scheduled,
        // so shows or clicks recorded during the 45 seconds are included.
        DelayedRunner.runDelayed({
            val nowString = TimeUtils.getNowString()
            if (nowString != null) {
                LogUtils.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nowString)
            }
            var percent = 0
            var price = 0.0
            var adId = ""
            if (adWorker != null) {
                try {
                    // A percent that is not a whole number, such as "abc" or "12.5", leaves the
                    // value at 0; "37" gives 37.
                    percent = downloadPercent.toInt()
                } catch (e: Exception) {
                }
                val adData = adWorker.getLoadedAdInfo()
                if (adData != null) {
                    price = adData.getEcpm()
                    adId = adData.getAdPositionId()
                }
            }
            // Event code 2 marks the delayed report; sendReport uses 1.
            val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            try {
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), price)
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), percent)
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adId)
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), resolvePageType())
            } catch (e: Exception) {
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
        }, delay)
    }

    /**
     * Unlike reportDelayed, the event is sent right away and carries no page type.
     */
    fun reportNow(adWorker: AdWorker?, downloadPercent: String) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        var percent = 0
        var price = 0.0
        var adId = ""
        if (adWorker != null) {
            try {
                percent = downloadPercent.toInt()
            } catch (e: Exception) {
            }
            val adData = adWorker.getLoadedAdInfo()
            if (adData != null) {
                price = adData.getEcpm()
                adId = adData.getAdPositionId()
            }
        }
        sendReport(price, percent, adId)
    }

    private fun sendReport(price: Double, percent: Int, adId: String) {
        val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), price)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), percent)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adId)
        } catch (e: Exception) {
        }

        SensorsAnalytics.trackEvent(reportEventKey, event)
    }

    /**
     * When the stored value is also 0, every call reads MMKV again, because 0 stays the not-loaded
     * marker.
     */
    private fun loadShowCount(): Int {
        if (showCount == 0) {
            val kv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            showCount = kv ?.decodeInt(countKey, 0) ?: 0
        }
        return showCount
    }

    /**
     * Example: a stored date of yesterday with 7 stored clicks returns 0 here and saves today's
     * date; the next recordClick then writes 1 over the 7.
     */
    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            val kv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (kv != null) {
                val date = kv.decodeString(lastAppVersionKey, "")
                // The stored count only counts for the stored date; on another date the new date is saved instead
                if (date == DateUtils.getCurrentDate()) {
                    clickCount = kv.decodeInt(clickKey, 0)
                } else {
                    kv.encode(lastAppVersionKey, DateUtils.getCurrentDate())
                }
                LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + date)
            }
        }
        return clickCount
    }

    /**
     * True only when a loaded ad exists and its source type matches REWARD_VIDEO by type value. A
     * null worker, ad or source gives false.
     */
    private fun isRewardVideo(adWorker: AdWorker?): Boolean {
        if (adWorker != null) {
            val adData = adWorker.getLoadedAdInfo()
            if (adData != null) {
                val adSource = adData.getAdSourceType()
                if (adSource != null && adSource.type == AdSourceType.REWARD_VIDEO.type) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Works like EventReporter's builder: a caught JSONException still returns the object with the
     * fields put so far.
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


    companion object {
        /**
         * Created once, on the first getInstance call. SYNCHRONIZED makes concurrent first calls
         * share one object.
         */
        private val lazyInstance: RewardVideoStatistics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RewardVideoStatistics()
        }
        @JvmField
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val reportEventKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val lastAppVersionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val countKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Shared by every instance; 0 also serves as the not-yet-loaded marker for the lazy MMKV
         * reads.
         */
        private var showCount = 0
        private var clickCount = 0

        fun getInstance(): RewardVideoStatistics {
            return lazyInstance
        }
    }
}
