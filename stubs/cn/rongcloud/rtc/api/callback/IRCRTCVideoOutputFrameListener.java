/*
 * Stand-in for the RTC engine's camera frame hook (the maker's RTC SDK is not available here).
 */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCVideoFrame;

public interface IRCRTCVideoOutputFrameListener {

    /**
     * Gets each captured frame; the frame it returns is the one that is sent.
     */
    RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame frame);
}
