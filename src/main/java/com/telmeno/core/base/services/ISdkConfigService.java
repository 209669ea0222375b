package com.telmeno.core.base.services;

import android.content.Context;

/**
 * The core's ad counts of the day, which its statistics send along.
 */
public interface ISdkConfigService {

    /** How many ads were shown today. */
    int getAdShowTimes(Context context);

    /** How many ads were clicked today. */
    int getAdClickTimes(Context context);
}
