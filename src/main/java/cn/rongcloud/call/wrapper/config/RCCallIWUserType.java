package cn.rongcloud.call.wrapper.config;

/**
 * A participant who sends media, or an observer who only receives it. The values are the call
 * SDK's user type values.
 */
public enum RCCallIWUserType {
    NORMAL(1),
    OBSERVER(2);

    /**
     * Compared with the int the call SDK reports for a joined user.
     */
    private final int value;

    RCCallIWUserType(int value) {
        this.value = value;
    }

    /**
     * An unknown value reads as NORMAL.
     */
    public static RCCallIWUserType valueOf(int value) {
        return value == OBSERVER.value ? OBSERVER : NORMAL;
    }
}
