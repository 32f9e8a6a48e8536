/*
 * Stand-in for the RTC engine's error codes (the maker's RTC SDK is not available here).
 */
package cn.rongcloud.rtc.base;

/**
 * This stub defines no constants, unlike the engine's enum, which lists its error codes.
 */
public enum RTCErrorCode {
}
