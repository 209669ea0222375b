/*
 * Decides whether the daily check-in reward applies to this device, using values kept in the cache
 * preferences. checkSignIn reads a day marker, a running day count, a last time and a JSON list of
 * CheckInRule entries. It picks the rule whose dayKey equals the last character of the device
 * identifier, then compares today with the stored time. When real is true it updates the marker
 * and the count before judging them. isRewardAllowed maps the rule's rewardType and rewardAmount
 * onto a test of the marker and the count. Any missing value, null parse result or exception ends
 * in false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.CheckInRule;

public class CheckInHelper {

    /**
     * @param real 是否写入数据
     */
    public static boolean checkSignIn(boolean real) {
        // The same prefs object p takes the putInt and commitChanges calls further down, so reads
        // and writes go to one store.
        PrefsHelper p = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        int lastDay = p.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int dayCount = p.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        final String lastTime = p.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String configStrings = p.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lastDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastTime);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + configStrings);

        // -1 and "" are the defaults passed above, so any value never stored returns false before
        // anything is parsed or written.
        if ((TextUtils.isEmpty(lastTime)) || (lastDay == -1) || (dayCount == -1) || (TextUtils.isEmpty(configStrings))) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            //签到配置
            List<CheckInRule> configList = JSON.parseArray(configStrings, CheckInRule.class);
            // A null list stops here; parse errors throw and reach the catch below, which also
            // yields false.
            if (null == configList) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            String deviceId = NetRequestParams.getDeviceIdentifier(AppContextHolder.getApplication());
            // This check also guards the substring below: on an empty id, length() - 1 would be -1
            // and substring would throw.
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Only the final character is kept, e.g. an id ending in "7" gives dayKey "7", so
            // devices are grouped by that one character.
            String dayKey = deviceId.substring(deviceId.length() - 1);

            Integer configType = null;
            Integer configNumber = null;
            //获取签到配置
            for (CheckInRule configBean : configList) {
                // The first rule with an equal dayKey wins and the loop stops, so later rules with
                // the same key are ignored.
                if (dayKey.equals(configBean.dayKey)) {
                    configType = configBean.rewardType;
                    configNumber = configBean.rewardAmount;
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.dayKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + configType + StringDecoder.decode(new byte[]{}, new byte[]{}) + configNumber);
                    break;
                }
            }

            // No matching rule, or a match with a null field, means no reward; the null checks
            // also keep the int unboxing in the isRewardAllowed call from throwing.
            if (null == configType || null == configNumber) {
                return false;
            }

            String dayKey1 = DateUtils.formatDate(new Date());
            // offset is the day distance between today's formatted date and the stored lastTime.
            int offset = DateUtils.daysBetween(dayKey1, lastTime);
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dayKey1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + offset);

            // A result of -1 means the dates could not be compared, so nothing is written and
            // false is returned.
            if (offset == -1) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // With real false, the stored lastDay and dayCount are judged as they are and nothing
            // is written, so the call works as a read-only check.
            if (real) {
                // offset + 1 is the marker for today. Example: lastDay 3 and offset 2 give 3, so
                // the marker holds and dayCount goes from 4 to 5. With offset 4 the marker becomes
                // 5 and the count restarts at 1.
                if (lastDay == offset + 1) {
                    ++dayCount;
                } else {
                    p.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), offset + 1);
                    // lastDay is updated locally as well, so isRewardAllowed sees the new marker
                    // rather than the one read at the start.
                    lastDay = offset + 1;
                    dayCount = 1;
                }
                // The count is written in both branches, and commitChanges persists the marker and
                // the count together.
                p.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayCount);
                p.commitChanges();
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (offset + 1));
            }

            boolean allow = isRewardAllowed(configType, configNumber, lastDay, dayCount);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + allow);
            return allow;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * 根据奖励配置，签到天数 判断是否签到了
     */
    public static boolean isRewardAllowed(int configType, int configNumber, int day, int dayCount) {

        // The nine branches form a table. configType sets the test on day: 0 means day > 1, 1
        // means day == 1, 2 means no test. configNumber sets the test on dayCount: 0 means
        // dayCount > 1, 1 means dayCount == 1, 2 means no test. Both tests must hold. Example:
        // type 0, number 1, day 3, dayCount 1 gives true.
        if (0 == configType && 0 == configNumber) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return day > 1 && dayCount > 1;
        }

        if (0 == configType && 1 == configNumber) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return day > 1 && dayCount == 1;
        }

        if (0 == configType && 2 == configNumber) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return day > 1;
        }

        if (1 == configType && 0 == configNumber) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return day == 1 && dayCount > 1;
        }

        if (1 == configType && 1 == configNumber) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return day == 1 && dayCount == 1;
        }

        if (1 == configType && 2 == configNumber) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return day == 1;
        }

        if (2 == configType && 0 == configNumber) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dayCount > 1;
        }

        if (2 == configType && 1 == configNumber) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dayCount == 1;
        }

        if (2 == configType && 2 == configNumber) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Type 2 with number 2 sets no condition, so every day and count pass.
            return true;
        }

        // Any type or number outside 0 to 2 matches no branch and denies the reward.
        return false;
    }
}
