/*
 * Immutable stream profile: set once through the constructor and read back through the getters
 * only.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * Size, frame rate and bitrate range (kbps) of the video a call sends.
 */
public class RCCallIWVideoProfile {
    private final int width;
    private final int height;
    private final int fps;
    private final int minBitrate;
    private final int maxBitrate;

    /**
     * Arguments come in the order width, height, fps, minimum bitrate, maximum bitrate. All are
     * stored unchecked, so callers keep minBitrate at or below maxBitrate and every value
     * positive.
     */
    public RCCallIWVideoProfile(int width, int height, int fps, int minBitrate, int maxBitrate) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }
}
