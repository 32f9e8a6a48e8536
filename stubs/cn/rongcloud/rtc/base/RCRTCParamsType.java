/*
 * Stand-in for the RTC engine's parameter types (the maker's RTC SDK is not available here).
 */
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {

    public enum AudioCodecType {
        PCMU,
        OPUS
    }

    public enum VideoBitrateMode {
        CQ(0),
        VBR(1),
        CBR(2);

        private final int value;

        VideoBitrateMode(int value) {
            this.value = value;
        }

        /**
         * Null for an unknown value.
         */
        public static VideoBitrateMode valueOf(int value) {
            for (VideoBitrateMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return null;
        }
    }

    public enum RCRTCVideoFps {
        Fps_10(10),
        Fps_15(15),
        Fps_24(24),
        Fps_30(30);

        private final int fps;

        RCRTCVideoFps(int fps) {
            this.fps = fps;
        }

        /**
         * The highest rate not above fps; the lowest one for less.
         */
        public static RCRTCVideoFps parseVideoFps(int fps) {
            RCRTCVideoFps parsed = Fps_10;
            for (RCRTCVideoFps value : values()) {
                if (value.fps <= fps) {
                    parsed = value;
                }
            }
            return parsed;
        }
    }

    public enum RCRTCVideoResolution {
        RESOLUTION_240_320(240, 320),
        RESOLUTION_360_640(360, 640),
        RESOLUTION_480_640(480, 640),
        RESOLUTION_720_1280(720, 1280);

        private final int width;
        private final int height;

        RCRTCVideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * 480x640 for a size not listed.
         */
        public static RCRTCVideoResolution parseVideoResolution(int width, int height) {
            for (RCRTCVideoResolution value : values()) {
                if (width == value.width && height == value.height) {
                    return value;
                }
            }
            return RESOLUTION_480_640;
        }
    }
}
