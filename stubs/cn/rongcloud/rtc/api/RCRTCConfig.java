/*
 * Stand-in for the RTC engine's config and its builder (the maker's RTC SDK is not available
 * here): the builder keeps the values it is given in the config it builds.
 */
package cn.rongcloud.rtc.api;

import android.media.MediaRecorder;

import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;

public abstract class RCRTCConfig {
    /** MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar. */
    private static final int DEFAULT_COLOR = 21;

    protected int hardwareDecoderColor = DEFAULT_COLOR;
    protected int hardwareEncoderColor = DEFAULT_COLOR;
    protected boolean hardwareDecoder = true;
    protected boolean hardwareEncoder = true;
    protected boolean hardwareEncoderHighProfile;
    protected boolean encoderTexture = true;
    protected int hardwareEncoderFrameRate = 30;
    protected RCRTCParamsType.VideoBitrateMode hardwareEncoderBitrateMode = RCRTCParamsType.VideoBitrateMode.CBR;
    protected boolean microphoneEnable = true;
    protected boolean stereo;
    protected int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    protected int audioBitrate = 30;
    protected RCRTCParamsType.AudioCodecType audioCodecType = RCRTCParamsType.AudioCodecType.OPUS;
    protected boolean autoReconnect = true;
    protected int statusReportInterval = 1000;

    public static class Builder {
        private final RCRTCConfig config = new RCRTCConfigImpl();

        public static Builder create() {
            return new Builder();
        }

        public Builder setHardwareDecoderColor(int color) {
            config.hardwareDecoderColor = color;
            return this;
        }

        public Builder setHardwareEncoderColor(int color) {
            config.hardwareEncoderColor = color;
            return this;
        }

        public Builder enableHardwareDecoder(boolean enable) {
            config.hardwareDecoder = enable;
            return this;
        }

        public Builder enableHardwareEncoder(boolean enable) {
            config.hardwareEncoder = enable;
            return this;
        }

        public Builder enableHardwareEncoderHighProfile(boolean enable) {
            config.hardwareEncoderHighProfile = enable;
            return this;
        }

        public Builder enableEncoderTexture(boolean enable) {
            config.encoderTexture = enable;
            return this;
        }

        public Builder setHardwareEncoderFrameRate(int frameRate) {
            config.hardwareEncoderFrameRate = frameRate;
            return this;
        }

        public Builder setHardwareEncoderBitrateMode(RCRTCParamsType.VideoBitrateMode mode) {
            config.hardwareEncoderBitrateMode = mode;
            return this;
        }

        public Builder enableMicrophone(boolean enable) {
            config.microphoneEnable = enable;
            return this;
        }

        public Builder enableStereo(boolean enable) {
            config.stereo = enable;
            return this;
        }

        public Builder setAudioSource(int audioSource) {
            config.audioSource = audioSource;
            return this;
        }

        public Builder setAudioBitrate(int audioBitrate) {
            config.audioBitrate = audioBitrate;
            return this;
        }

        public Builder setAudioCodecType(RCRTCParamsType.AudioCodecType type) {
            config.audioCodecType = type;
            return this;
        }

        public Builder enableAutoReconnect(boolean enable) {
            config.autoReconnect = enable;
            return this;
        }

        public Builder setStatusReportInterval(int interval) {
            config.statusReportInterval = interval;
            return this;
        }

        public RCRTCConfig build() {
            return config;
        }
    }
}
