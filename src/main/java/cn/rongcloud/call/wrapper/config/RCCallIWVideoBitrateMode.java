package cn.rongcloud.call.wrapper.config;

/**
 * Hardware encoder bitrate mode; the values are the RTC engine's.
 */
public enum RCCallIWVideoBitrateMode {
    /**
     * Keep each number with its name, because the engine reads the number, not the ordinal.
     */
    CQ(0),
    VBR(1),
    CBR(2);

    private final int value;

    RCCallIWVideoBitrateMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
