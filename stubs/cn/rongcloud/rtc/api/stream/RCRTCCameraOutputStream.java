/*
 * Stand-in for the RTC engine's camera stream type (the maker's RTC SDK is not available here);
 * RCCameraOutputStreamImpl is the stand-in camera behind it.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

public interface RCRTCCameraOutputStream {

    /**
     * Reports whether the front camera now captures.
     */
    void startCamera(String cameraId, boolean mirror, IRCRTCResultDataCallback<Boolean> callback);

    void stopCamera();

    void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler);

    boolean isFrontCamera();

    void setVideoFrameListener(IRCRTCVideoOutputFrameListener listener);
}
