/*
 * Fixed frame orientations, each holding a multiple of 90 degrees, which getOrientation returns
 * for the RTC engine.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * Orientation of the captured camera frames, in degrees.
 */
public enum RCCallIWCameraOrientation {
    PORTRAIT(0),
    LANDSCAPE_RIGHT(90),
    PORTRAIT_UPSIDE_DOWN(180),
    LANDSCAPE_LEFT(270);

    private final int orientation;

    RCCallIWCameraOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
