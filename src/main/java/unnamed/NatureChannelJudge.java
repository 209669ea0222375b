/*
 * Asynchronous check of whether a device came through a natural channel, judged from a
 * PrejudgeNatureBean, with the answer delivered through Callback.onResult.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * 判断是否自然渠道，结果通过 Callback 返回。
 */
public interface NatureChannelJudge {

    void judge(PrejudgeNatureBean prejudgeNatureBean, Callback callback);

    interface Callback {
        void onResult(boolean isNatureChannel);
    }
}
