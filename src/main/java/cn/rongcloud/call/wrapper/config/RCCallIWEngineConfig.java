package cn.rongcloud.call.wrapper.config;

/**
 * Engine-wide RTC settings that the audio and video configs do not carry. Setters return this so
 * they can be chained.
 */
public class RCCallIWEngineConfig {
    /**
     * These values reach the RTC config builder only when a config is given; otherwise the
     * engine's defaults hold.
     */
    private boolean enableAutoReconnect = true;
    /**
     * 1000 ms gives one status report each second.
     */
    private int statusReportInterval = 1000;

    public boolean isEnableAutoReconnect() {
        return enableAutoReconnect;
    }

    public RCCallIWEngineConfig setEnableAutoReconnect(boolean enableAutoReconnect) {
        this.enableAutoReconnect = enableAutoReconnect;
        return this;
    }

    /**
     * In milliseconds.
     */
    public int getStatusReportInterval() {
        return statusReportInterval;
    }

    public RCCallIWEngineConfig setStatusReportInterval(int statusReportInterval) {
        this.statusReportInterval = statusReportInterval;
        return this;
    }
}
