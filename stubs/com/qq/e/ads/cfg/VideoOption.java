// Stand-in for the GDT (Tencent ads) SDK's VideoOption (com.qq.e.ads.cfg), which Maven Central doesn't serve: video
// playing options. The stand-in's ads play no real video, so the options change nothing.
package com.qq.e.ads.cfg;

public class VideoOption {
    public interface AutoPlayPolicy {
        int WIFI = 0;
    }

    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
