/*
 * Adapter that gives empty bodies to the optional callbacks of IRCCallIWEngineListener, so a
 * subclass overrides only the events it cares about. onCallConnected, onCallDisconnected,
 * onCallReceived, onRemoteUserJoined and onRemoteUserLeft have no body here, so every concrete
 * subclass must implement those five.
 */
package cn.rongcloud.call.wrapper.listener;

import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

public abstract class RCCallIWEngineListener implements IRCCallIWEngineListener {

    @Override
    public void onCallOutgoing() {
    }

    @Override
    public void onCallMissed(RCCallIWCallSession callSession) {
    }

    /**
     * Parameter names differ from the interface; only the types matter for overriding.
     */
    @Override
    public void onEnableCamera(RCCallIWCamera type, boolean enable) {}

    @Override
    public void onSwitchCamera(RCCallIWCamera type) {
    }

    /**
     * Errors are silently dropped unless a subclass overrides this.
     */
    @Override
    public void onError(int code) {
    }

    @Override
    public void onRemoteUserRinging(String userId) {
    }

    @Override
    public void onRemoteUserInvited(String userId, RCCallIWMediaType mediaType) {
    }

    @Override
    public void onRemoteUserMediaTypeChanged(RCCallIWUserProfile userProfile, RCCallIWMediaType mediaType) {
    }

    @Override
    public void onRemoteUserMicrophoneStateChanged(RCCallIWUserProfile userProfile, boolean muted) {
    }

    @Override
    public void onRemoteUserCameraStateChanged(RCCallIWUserProfile userProfile, boolean disabled) {
    }

    @Override
    public void onNetworkQuality(RCCallIWUserProfile userProfile, RCCallIWNetworkQuality quality) {
    }

    @Override
    public void onAudioVolume(RCCallIWUserProfile userProfile, int volume) {
    }
}
