/*
 * Call media; the converters treat anything but VIDEO, null included, as audio.
 */
package cn.rongcloud.call.wrapper.config;

public enum RCCallIWMediaType {
    AUDIO,
    VIDEO
}
