/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; how a video ad plays (orientation, sound).
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean showLandscape;
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder showLandscape(boolean landscape) {
            this.showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            KsVideoPlayConfig config = new KsVideoPlayConfig();
            config.showLandscape = showLandscape;
            return config;
        }
    }
}
