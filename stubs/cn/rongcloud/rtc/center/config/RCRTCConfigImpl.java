/*
 * Stand-in for the RTC engine's config class (the maker's RTC SDK is not available here): what
 * RCRTCConfig.Builder builds, read back through these getters.
 */
package cn.rongcloud.rtc.center.config;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCConfigImpl extends RCRTCConfig {

    public boolean isMicrophoneEnable() {
        return microphoneEnable;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public RCRTCParamsType.AudioCodecType getAudioCodecType() {
        return audioCodecType;
    }

    public int getHardwareDecoderColor() {
        return hardwareDecoderColor;
    }

    public int getHardwareEncoderColor() {
        return hardwareEncoderColor;
    }

    public RCRTCParamsType.VideoBitrateMode getHardwareEncoderBitrateMode() {
        return hardwareEncoderBitrateMode;
    }

    public int getStatusReportInterval() {
        return statusReportInterval;
    }
}
