/*
 * Beauty filter presets, converted to the RTC library's enum by name.
 */
package cn.rongcloud.call.wrapper.config;

public enum RCCallIWBeautyFilter {
    NONE,
    ESTHETIC,
    FRESH,
    ROMANTIC
}
