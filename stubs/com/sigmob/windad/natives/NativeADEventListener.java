/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; the events of a native ad's views.
 */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

public interface NativeADEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdDetailShow();

    void onAdDetailDismiss();

    void onAdError(WindAdError error);
}
