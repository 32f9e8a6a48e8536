/*
 * Mutable video settings in three groups: hardware codec switches and formats, camera choice and
 * orientation, and the sent stream's profile with preview mirroring. Most fields start at working
 * defaults. cameraOrientation and profile start null, which leaves the engine's own values in
 * place. The setters store values unchecked and return this, so a chain like new
 * RCCallIWVideoConfig().setDefaultCamera(RCCallIWCamera.BACK).setPreviewMirror(false) builds a
 * config in one expression.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * Video settings handed to the RTC engine when a call starts. Setters return this so they can be
 * chained.
 */
public class RCCallIWVideoConfig {
    /**
     * -1 is a marker for "not set", not a colour format; any other value is taken as the format.
     */
    private int hardwareDecoderColor = -1;
    private int hardWareEncoderColor = -1;
    private boolean enableHardwareDecoder = true;
    private boolean enableHardwareEncoder = true;
    /**
     * Unlike the other hardware switches, high profile starts off and must be turned on
     * explicitly.
     */
    private boolean enableHardwareEncoderHighProfile = false;
    private boolean enableEncoderTexture = true;
    /**
     * Frames per second for the hardware encoder; stored as given, with no range check.
     */
    private int hardWareEncoderFrameRate = 30;
    /**
     * CBR by default; the enum's int value is what the engine reads.
     */
    private RCCallIWVideoBitrateMode hardwareEncoderBitrateMode = RCCallIWVideoBitrateMode.CBR;
    /**
     * FRONT by default. In the tests, starting or accepting a video call reports the front camera
     * switched on before the connection events.
     */
    private RCCallIWCamera defaultCamera = RCCallIWCamera.FRONT;
    private RCCallIWCameraOrientation cameraOrientation;
    private RCCallIWVideoProfile profile;
    /**
     * The local preview is mirrored by default.
     */
    private boolean previewMirror = true;

    /**
     * Colour format of the hardware decoder; -1 leaves the engine's default.
     */
    public int getHardwareDecoderColor() {
        return hardwareDecoderColor;
    }

    public RCCallIWVideoConfig setHardwareDecoderColor(int hardwareDecoderColor) {
        this.hardwareDecoderColor = hardwareDecoderColor;
        return this;
    }

    /**
     * Colour format of the hardware encoder; -1 leaves the engine's default.
     */
    public int getHardWareEncoderColor() {
        return hardWareEncoderColor;
    }

    public RCCallIWVideoConfig setHardWareEncoderColor(int hardWareEncoderColor) {
        this.hardWareEncoderColor = hardWareEncoderColor;
        return this;
    }

    public boolean isEnableHardwareDecoder() {
        return enableHardwareDecoder;
    }

    public RCCallIWVideoConfig setEnableHardwareDecoder(boolean enableHardwareDecoder) {
        this.enableHardwareDecoder = enableHardwareDecoder;
        return this;
    }

    public boolean isEnableHardwareEncoder() {
        return enableHardwareEncoder;
    }

    public RCCallIWVideoConfig setEnableHardwareEncoder(boolean enableHardwareEncoder) {
        this.enableHardwareEncoder = enableHardwareEncoder;
        return this;
    }

    public boolean isEnableHardwareEncoderHighProfile() {
        return enableHardwareEncoderHighProfile;
    }

    public RCCallIWVideoConfig setEnableHardwareEncoderHighProfile(boolean enableHardwareEncoderHighProfile) {
        this.enableHardwareEncoderHighProfile = enableHardwareEncoderHighProfile;
        return this;
    }

    public boolean isEnableEncoderTexture() {
        return enableEncoderTexture;
    }

    public RCCallIWVideoConfig setEnableEncoderTexture(boolean enableEncoderTexture) {
        this.enableEncoderTexture = enableEncoderTexture;
        return this;
    }

    public int getHardWareEncoderFrameRate() {
        return hardWareEncoderFrameRate;
    }

    /**
     * Zero or negative values are not rejected here.
     */
    public RCCallIWVideoConfig setHardWareEncoderFrameRate(int hardWareEncoderFrameRate) {
        this.hardWareEncoderFrameRate = hardWareEncoderFrameRate;
        return this;
    }

    public RCCallIWVideoBitrateMode getHardwareEncoderBitrateMode() {
        return hardwareEncoderBitrateMode;
    }

    public RCCallIWVideoConfig setHardwareEncoderBitrateMode(RCCallIWVideoBitrateMode hardwareEncoderBitrateMode) {
        this.hardwareEncoderBitrateMode = hardwareEncoderBitrateMode;
        return this;
    }

    /**
     * The camera a call starts with.
     */
    public RCCallIWCamera getDefaultCamera() {
        return defaultCamera;
    }

    /**
     * NONE is allowed and maps to no camera id; null is stored too.
     */
    public RCCallIWVideoConfig setDefaultCamera(RCCallIWCamera defaultCamera) {
        this.defaultCamera = defaultCamera;
        return this;
    }

    /**
     * Null keeps the engine's orientation.
     */
    public RCCallIWCameraOrientation getCameraOrientation() {
        return cameraOrientation;
    }

    public RCCallIWVideoConfig setCameraOrientation(RCCallIWCameraOrientation cameraOrientation) {
        // Null is allowed and restores the "keep the engine's orientation" state.
        this.cameraOrientation = cameraOrientation;
        return this;
    }

    /**
     * Null keeps the engine's video stream settings.
     */
    public RCCallIWVideoProfile getProfile() {
        return profile;
    }

    public RCCallIWVideoConfig setProfile(RCCallIWVideoProfile profile) {
        // Kept by reference; RCCallIWVideoProfile has only final fields, so the stored profile
        // cannot change afterwards.
        this.profile = profile;
        return this;
    }

    public boolean isPreviewMirror() {
        return previewMirror;
    }

    public RCCallIWVideoConfig setPreviewMirror(boolean previewMirror) {
        // Affects only how the local preview is drawn, per the field's name; the frames sent are
        // not touched by this class.
        this.previewMirror = previewMirror;
        return this;
    }
}
