/*
 * Stand-in for the RTC engine's video stream config (the maker's RTC SDK is not available here):
 * the builder keeps what it is given.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCVideoStreamConfig {

    public static class Builder {
        private RCRTCParamsType.RCRTCVideoFps videoFps;
        private RCRTCParamsType.RCRTCVideoResolution videoResolution;
        private int maxRate;
        private int minRate;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoFps(RCRTCParamsType.RCRTCVideoFps videoFps) {
            this.videoFps = videoFps;
            return this;
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution videoResolution) {
            this.videoResolution = videoResolution;
            return this;
        }

        public Builder setMaxRate(int maxRate) {
            this.maxRate = maxRate;
            return this;
        }

        public Builder setMinRate(int minRate) {
            this.minRate = minRate;
            return this;
        }

        public RCRTCParamsType.RCRTCVideoFps getVideoFps() {
            return videoFps;
        }

        public RCRTCParamsType.RCRTCVideoResolution getVideoResolution() {
            return videoResolution;
        }

        public int getMaxRate() {
            return maxRate;
        }
    }
}
