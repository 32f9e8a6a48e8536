/*
 * Callback contract through which the call wrapper reports events to the app. It covers the call
 * lifecycle (outgoing, received, connected, missed, disconnected), local camera changes and
 * errors. It also covers changes to each remote user: ringing, invited, joined, left, media type,
 * microphone, camera, network quality and audio volume. Implementers must supply every method; the
 * abstract RCCallIWEngineListener gives empty defaults for most of them.
 */
package cn.rongcloud.call.wrapper.listener;

import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

public interface IRCCallIWEngineListener {

    void onCallOutgoing();

    void onCallConnected();

    /**
     * The reason arrives as the wrapper's own enum, not the call library's type.
     */
    void onCallDisconnected(RCCallIWCallDisconnectedReason iwReason);

    void onCallMissed(RCCallIWCallSession callSession);

    void onEnableCamera(RCCallIWCamera camera, boolean enable);

    void onSwitchCamera(RCCallIWCamera camera);

    /**
     * Errors are reported only as an int code.
     */
    void onError(int iwError);

    void onCallReceived(RCCallIWCallSession callSession);

    void onRemoteUserRinging(String userId);

    void onRemoteUserInvited(String userId, RCCallIWMediaType mediaType);

    void onRemoteUserJoined(RCCallIWUserProfile userProfile);

    /**
     * Unlike onRemoteUserJoined, which passes a full profile, a leaving user is identified only by
     * id.
     */
    void onRemoteUserLeft(String userId, RCCallIWCallDisconnectedReason iwReason);

    void onRemoteUserMediaTypeChanged(RCCallIWUserProfile userProfile, RCCallIWMediaType mediaType);

    void onRemoteUserMicrophoneStateChanged(RCCallIWUserProfile userProfile, boolean muted);

    void onRemoteUserCameraStateChanged(RCCallIWUserProfile userProfile, boolean disabled);

    void onNetworkQuality(RCCallIWUserProfile userProfile, RCCallIWNetworkQuality quality);

    void onAudioVolume(RCCallIWUserProfile userProfile, int volume);
}
