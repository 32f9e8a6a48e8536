/*
 * Holds the wrapper's audio and video settings and turns them into builders and values for the RTC
 * layer. The two setters store the config objects, and the getters read them back on each call.
 * Each getter falls back to a default when the config it needs is null. A setter must run before a
 * getter for its values to show up in what the getter returns.
 */
package cn.rongcloud.call.wrapper.core;

import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoProfile;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

public class ConfigHolder {
    /**
     * Null until setIWAudioConfig is called; while null, getRTCConfig leaves every audio setting
     * of the builder as created.
     */
    private RCCallIWAudioConfig iwAudioConfig;
    private RCCallIWVideoConfig iwVideoConfig;

    public void setIWAudioConfig(RCCallIWAudioConfig iwAudioConfig) {
        this.iwAudioConfig = iwAudioConfig;
    }

    public void setIWVideoConfig(RCCallIWVideoConfig iwVideoConfig) {
        this.iwVideoConfig = iwVideoConfig;
    }

    /**
     * A new builder is created on every call, so callers never share one; with both configs null
     * it is returned with nothing set by this method.
     */
    public RCRTCConfig.Builder getRTCConfig() {
        RCRTCConfig.Builder builder = RCRTCConfig.Builder.create();
        if (iwVideoConfig != null) {
            // -1 marks a color that was not chosen, in which case the builder keeps its own value.
            if (iwVideoConfig.getHardwareDecoderColor() != -1) {
                builder.setHardwareDecoderColor(iwVideoConfig.getHardwareDecoderColor());
            }
            if (iwVideoConfig.getHardWareEncoderColor() != -1) {
                builder.setHardwareEncoderColor(iwVideoConfig.getHardWareEncoderColor());
            }
            // The bitrate mode is mapped into the RTC enum by its integer value, so the two enums
            // must agree on values; getHardwareEncoderBitrateMode must return a mode, since
            // getValue is called on it directly.
            builder.enableHardwareDecoder(iwVideoConfig.isEnableHardwareDecoder())
                    .enableHardwareEncoder(iwVideoConfig.isEnableHardwareEncoder())
                    .enableHardwareEncoderHighProfile(iwVideoConfig.isEnableHardwareEncoderHighProfile())
                    .enableEncoderTexture(iwVideoConfig.isEnableEncoderTexture())
                    .setHardwareEncoderFrameRate(iwVideoConfig.getHardWareEncoderFrameRate())
                    .setHardwareEncoderBitrateMode(RCRTCParamsType.VideoBitrateMode.valueOf(iwVideoConfig.getHardwareEncoderBitrateMode().getValue()));
        }
        // The codec type is converted through ConvertUtils rather than by a value lookup.
        if (iwAudioConfig != null) {
            builder.enableMicrophone(iwAudioConfig.isEnableMicrophone())
                    .enableStereo(iwAudioConfig.isEnableStereo())
                    .setAudioSource(iwAudioConfig.getAudioSource())
                    .setAudioBitrate(iwAudioConfig.getAudioBitrate())
                    .setAudioCodecType(ConvertUtils.iwAudioCodecTypeToAudioCodecType(iwAudioConfig.getType()));
        }
        return builder;
    }

    /**
     * Without a video config the front camera is returned; with one, its default camera is
     * returned as is.
     */
    public RCCallIWCamera getIWCamera() {
        if (iwVideoConfig != null) {
            return iwVideoConfig.getDefaultCamera();
        }
        return RCCallIWCamera.FRONT;
    }

    /**
     * -1 is returned when there is no video config or it has no orientation, so callers can tell
     * an unset orientation from a real one.
     */
    public int getCameraOrientation() {
        if (iwVideoConfig != null && iwVideoConfig.getCameraOrientation() != null) {
            return iwVideoConfig.getCameraOrientation().getOrientation();
        }
        return -1;
    }

    /**
     * Returns null, not an empty builder, when there is no video config or no profile, so callers
     * must check. Fps and resolution are parsed from the profile's raw numbers into RTC enum
     * values, while max and min bitrate pass through unchanged.
     */
    public RCRTCVideoStreamConfig.Builder getRTCVideoConfig() {
        RCCallIWVideoProfile profile = null;
        if (iwVideoConfig != null && (profile = iwVideoConfig.getProfile()) != null) {
            return RCRTCVideoStreamConfig.Builder.create()
                    .setVideoFps(RCRTCParamsType.RCRTCVideoFps.parseVideoFps(profile.getFps()))
                    .setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.parseVideoResolution(profile.getWidth(), profile.getHeight()))
                    .setMaxRate(profile.getMaxBitrate())
                    .setMinRate(profile.getMinBitrate());
        }
        return null;
    }

    /**
     * Mirroring defaults to on when no video config is set.
     */
    public boolean isPreviewMirror() {
        if (iwVideoConfig != null) {
            return iwVideoConfig.isPreviewMirror();
        }
        return true;
    }
}
