package cn.rongcloud.call.wrapper.config;

/**
 * How a video fills its view: whole frame shown, view filled and frame cropped, or between the
 * two.
 */
public enum RCCallIWViewFitType {
    /**
     * CENTER maps to the renderer's balanced scaling, between FIT and FILL.
     */
    FIT,
    FILL,
    CENTER
}
