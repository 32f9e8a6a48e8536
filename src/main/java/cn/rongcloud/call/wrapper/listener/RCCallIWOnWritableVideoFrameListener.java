/*
 * Hook that receives a video frame and returns the frame to use instead.
 */
package cn.rongcloud.call.wrapper.listener;

import cn.rongcloud.call.wrapper.model.RCCallIWVideoFrame;

public interface RCCallIWOnWritableVideoFrameListener {
    RCCallIWVideoFrame onVideoFrame(RCCallIWVideoFrame source);
}
