package cn.rongcloud.call.wrapper.config;

/**
 * Why a call, or one user's part in it, ended; the REMOTE_ ones were done by the other side.
 */
public enum RCCallIWCallDisconnectedReason {
    /**
     * The names must match the call SDK's reasons, since ConvertUtils maps them by name.
     */
    CANCEL,
    REJECT,
    HANGUP,
    BUSY_LINE,
    NO_RESPONSE,
    REMOTE_CANCEL,
    REMOTE_REJECT,
    REMOTE_HANGUP,
    REMOTE_BUSY_LINE,
    REMOTE_NO_RESPONSE,
    NETWORK_ERROR
}
