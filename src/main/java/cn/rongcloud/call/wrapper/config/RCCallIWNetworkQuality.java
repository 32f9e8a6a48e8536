package cn.rongcloud.call.wrapper.config;

/**
 * A user's network quality, best to worst; UNKNOWN until measured.
 */
public enum RCCallIWNetworkQuality {
    /**
     * The order matters: the call SDK's quality number is used as an index into these.
     */
    UNKNOWN,
    EXCELLENT,
    GOOD,
    POOR,
    BAD,
    VERY_BAD,
    DOWN
}
