/*
 * Stand-in for the RTC engine's camera stream (the maker's RTC SDK and a device camera are not
 * available here): it keeps which camera captures and hands each frame it is given through the
 * frame listener, as the real camera does with the frames it captures.
 */
package cn.rongcloud.rtc.center.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

public class RCCameraOutputStreamImpl implements RCRTCCameraOutputStream {
    private boolean capturing;
    private boolean frontCamera = true;
    private boolean mirror;
    private IRCRTCVideoOutputFrameListener frameListener;

    /**
     * Android's camera ids: 1 is the front camera, the others back ones. A null id keeps the
     * camera used last.
     */
    @Override
    public void startCamera(String cameraId, boolean mirror, IRCRTCResultDataCallback<Boolean> callback) {
        if (cameraId != null) {
            frontCamera = "1".equals(cameraId);
        }
        this.mirror = mirror;
        capturing = true;
        callback.onSuccess(frontCamera);
    }

    @Override
    public void stopCamera() {
        capturing = false;
    }

    @Override
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        if (!capturing) {
            handler.onCameraSwitchError("camera is not capturing");
            return;
        }
        frontCamera = !frontCamera;
        handler.onCameraSwitchDone(frontCamera);
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public boolean isMirror() {
        return mirror;
    }

    @Override
    public void setVideoFrameListener(IRCRTCVideoOutputFrameListener listener) {
        this.frameListener = listener;
    }

    /**
     * Delivers one captured frame and returns the frame that is sent: the frame listener's, if
     * one is set. Nothing is captured, and null returned, while the camera is stopped.
     */
    public RCRTCVideoFrame captureFrame(RCRTCVideoFrame frame) {
        if (!capturing) {
            return null;
        }
        IRCRTCVideoOutputFrameListener listener = frameListener;
        return listener == null ? frame : listener.processVideoFrame(frame);
    }
}
