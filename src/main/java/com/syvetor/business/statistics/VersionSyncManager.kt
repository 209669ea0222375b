/*
 * Decides whether a version needs posting to StatisticsClient and remembers the last one confirmed
 * by a success response, both in memory and in the default MMKV store. requestVersion posts only
 * versions newer than the cached value. SuccessListener calls saveVersion, while ErrorListener
 * leaves the value alone.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV

object VersionSyncManager {

    @JvmField
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    const val STATUS_NOT_LOADED = -4
    const val STATUS_LOADING = -3
    const val STATUS_EMPTY = -2
    const val STATUS_IDLE = -1
    /**
     * -5 means not yet read from MMKV. It is also the read default, so with nothing stored MMKV is
     * read again on every call.
     */
    private var cachedVersion = -5

    private fun loadCachedVersion(): Int {
        if (cachedVersion == -5) {
            val kv = MMKV.defaultMMKV()
            cachedVersion = kv ?.getInt(versionKey, cachedVersion) ?: cachedVersion
        }
        return cachedVersion
    }

    internal fun saveVersion(version: Int) {
        cachedVersion = version
        val kv = MMKV.defaultMMKV()
        kv ?.putInt(versionKey, cachedVersion)
        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cachedVersion)
    }

    fun requestVersion(version: Int) {
        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadCachedVersion())
        // Example: with 3 cached, version 3 is skipped and 4 is posted. With nothing stored, any
        // version above -5 is posted.
        if (version <= loadCachedVersion()) {
            LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        try {
            val listener = SuccessListener(version)
            val error = ErrorListener(version)
            StatisticsClient.instance.postEvent(version, listener, error)
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.warn(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e)
        }

    }

}
