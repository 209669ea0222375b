package com.telmeno.core.deviceActivate;

/**
 * The server's first judgement of the nature (organic) channel, handed to the app's
 * NatureChannelJudge for the final word.
 */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;

    public PrejudgeNatureBean(boolean isNatureChannel) {
        this.isNatureChannel = isNatureChannel;
    }
}
