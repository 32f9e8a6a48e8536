package cn.rongcloud.call.wrapper.config;

/**
 * One-to-one or group call, taken from the call's conversation type.
 */
public enum RCCallIWCallType {
    /**
     * Only a GROUP conversation gives GROUP; every other conversation type gives SINGLE.
     */
    SINGLE,
    GROUP
}
