/*
 * Stand-in for the RTC engine's camera capturer types (the maker's RTC SDK is not available here).
 */
package cn.rongcloud.rtc.core;

public interface CameraVideoCapturer {

    interface CameraSwitchHandler {

        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
