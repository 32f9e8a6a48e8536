package cn.rongcloud.call.wrapper.model;

/**
 * One local camera frame: NV21 pixels with their size, rotation and time stamp. A frame listener
 * may inspect it, change its pixels, or return another frame in its place.
 */
public class RCCallIWVideoFrame {
    /**
     * The array is kept as given, not copied, so writing to it changes the caller's pixels. An
     * NV21 frame holds width * height * 3 / 2 bytes; for example, 640 x 480 gives 460800.
     */
    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotation;
    /**
     * In nanoseconds.
     */
    private final long timestampNs;

    public RCCallIWVideoFrame(byte[] data, int width, int height, int rotation, long timestampNs) {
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
