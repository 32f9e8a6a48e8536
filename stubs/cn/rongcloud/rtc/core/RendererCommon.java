/*
 * Stand-in for the RTC engine's renderer types (the maker's RTC SDK is not available here).
 */
package cn.rongcloud.rtc.core;

public class RendererCommon {

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }
}
