/*
 * Stand-in for the RTC engine's result callback (the maker's RTC SDK is not available here).
 */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public interface IRCRTCResultDataCallback<T> {

    void onSuccess(T data);

    void onFailed(RTCErrorCode errorCode);
}
