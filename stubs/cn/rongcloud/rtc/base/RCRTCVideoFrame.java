/*
 * Stand-in for the RTC engine's video frame (the maker's RTC SDK is not available here): NV21
 * pixels with their size, rotation and time stamp.
 */
package cn.rongcloud.rtc.base;

public class RCRTCVideoFrame {
    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotation;
    private final long timestampNs;

    public RCRTCVideoFrame(byte[] data, int width, int height, int rotation, long timestampNs) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }
}
