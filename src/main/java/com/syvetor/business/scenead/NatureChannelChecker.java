/*
 * Decides whether the device counts as coming from a natural channel for NatureChannelJudge
 * callers, preferring a value set through setNatureChannel over the prejudged flag. The static
 * natureChannel is shared by all instances and reset to null whenever a checker is built. judge
 * first calls awaitNatureChannel, which for users not flagged new polls up to 20 times at 50 ms,
 * about one second, blocking the calling thread. For new users it falls back to a boolean in cache
 * preferences. Only a true result wins; false or null defers to
 * prejudgeNatureBean.isNatureChannel.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.NatureChannelJudge;

public class NatureChannelChecker implements NatureChannelJudge {

    /**
     * Boxed so that null can mean not yet known.
     */
    public static Boolean natureChannel = null;


    public NatureChannelChecker() {
        // Building a checker discards any earlier value, so setNatureChannel only takes effect if
        // called after construction.
        natureChannel = null;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void judge(PrejudgeNatureBean prejudgeNatureBean, NatureChannelJudge.Callback callback) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (natureChannel == null));
        awaitNatureChannel();
        // Copied to a local so the null check and the unboxing use the same read.
        Boolean channel = natureChannel;
        // A stored false is treated like an unknown value and falls back to the prejudged flag.
        if (channel != null && channel) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prejudgeNatureBean.isNatureChannel);
            callback.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }

    public void awaitNatureChannel() {
        if (!AppConfigManager.getInstance().isNewUserFlag()) {
            int i = 0;
            // Stops at the first non-null value or after 20 sleeps; for example, a value set 120
            // ms in is seen after the third sleep, at about 150 ms.
            while (natureChannel == null && i < 20) {
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        } else {
            if (natureChannel == null) {
                // Read from preferences only when nothing was set, and kept for later calls; a
                // missing key gives false, which then defers to the prejudged flag.
                natureChannel = PrefsHelper.getCachePrefs(AppContextHolder.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        }
    }

    public static void setNatureChannel(boolean natureChannel) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        NatureChannelChecker.natureChannel = natureChannel;
    }
}
