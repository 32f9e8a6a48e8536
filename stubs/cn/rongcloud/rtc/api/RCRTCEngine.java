/*
 * Stand-in for the RTC engine (the maker's RTC SDK is not available here): it holds the default
 * video stream, the stand-in camera, while a call has media.
 */
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.center.stream.RCCameraOutputStreamImpl;

public class RCRTCEngine {
    private static final RCRTCEngine instance = new RCRTCEngine();
    private RCCameraOutputStreamImpl defaultVideoStream;

    public static RCRTCEngine getInstance() {
        return instance;
    }

    /**
     * Null while no call has media.
     */
    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return defaultVideoStream;
    }

    /**
     * Called by the call client when a call's media starts; the camera is off until started.
     */
    public RCCameraOutputStreamImpl joinRoom() {
        if (defaultVideoStream == null) {
            defaultVideoStream = new RCCameraOutputStreamImpl();
        }
        return defaultVideoStream;
    }

    /**
     * Called by the call client when a call ends: the camera stops and the stream is gone.
     */
    public void leaveRoom() {
        if (defaultVideoStream != null) {
            defaultVideoStream.stopCamera();
            defaultVideoStream = null;
        }
    }
}
