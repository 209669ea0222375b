package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * The support module's pages that push messages open: the general reward dialog and the withdraw page.
 */
public interface ISupportService {

    void LaunchGeneralDialog(Context context, int actionId, String recordId, SceneAdPath path);

    void launchWithdrawActivity(Context context);
}
