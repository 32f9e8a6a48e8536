/*
 * Mutable audio settings. Every field starts at a usable default, so callers only set what differs
 * and can chain the setters in any order.
 */
package cn.rongcloud.call.wrapper.config;

import android.media.MediaRecorder;

/**
 * Audio settings handed to the RTC engine when a call starts. Setters return this so they can be
 * chained.
 */
public class RCCallIWAudioConfig {
    /**
     * Starting microphone state; with false the call begins muted, and the test checks this
     * through both the local profile and the engine.
     */
    private boolean enableMicrophone = true;
    private boolean enableStereo = true;
    /**
     * An android.media.MediaRecorder.AudioSource constant; the default is the source Android tunes
     * for voice calls.
     */
    private int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    /**
     * Stored as given with no range check; the getter gives the unit.
     */
    private int audioBitrate = 32;
    /**
     * Null is also accepted; ConvertUtils maps null the same way as OPUS.
     */
    private RCCallIWAudioCodecType type = RCCallIWAudioCodecType.OPUS;

    public boolean isEnableMicrophone() {
        return enableMicrophone;
    }

    public RCCallIWAudioConfig setEnableMicrophone(boolean enableMicrophone) {
        this.enableMicrophone = enableMicrophone;
        return this;
    }

    public boolean isEnableStereo() {
        return enableStereo;
    }

    public RCCallIWAudioConfig setEnableStereo(boolean enableStereo) {
        this.enableStereo = enableStereo;
        return this;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public RCCallIWAudioConfig setAudioSource(int audioSource) {
        this.audioSource = audioSource;
        return this;
    }

    /**
     * In kbps.
     */
    public int getAudioBitrate() {
        return audioBitrate;
    }

    public RCCallIWAudioConfig setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
        return this;
    }

    public RCCallIWAudioCodecType getType() {
        return type;
    }

    public RCCallIWAudioConfig setType(RCCallIWAudioCodecType type) {
        this.type = type;
        return this;
    }
}
