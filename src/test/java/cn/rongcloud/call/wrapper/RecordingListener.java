/*
 * An engine listener for the tests: each callback turns its arguments into one line of text,
 * appends it to events and prints it. Tests compare events with expected strings such as "camera
 * BACK true" or "switched FRONT", built from the enums' toString. Callbacks that carry a session
 * or a user profile also keep the latest one in session or profile, so a test can inspect the
 * objects the engine passed.
 */
package cn.rongcloud.call.wrapper;

import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.listener.RCCallIWEngineListener;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's engine listener that writes down each event it gets, one line each.
 */
public class RecordingListener extends RCCallIWEngineListener {
    /**
     * Lines are kept in the order the callbacks arrive; tests clear the list to ignore what came
     * before.
     */
    public final List<String> events = new ArrayList<>();
    public RCCallIWCallSession session;
    public RCCallIWUserProfile profile;

    /**
     * The printed line is what CallExample shows as its output, one line per event.
     */
    private void record(String event) {
        events.add(event);
        System.out.println("  listener <- " + event);
    }

    /**
     * The profile is stored before anything else, so profile always holds the one from the latest
     * profile-bearing callback; its user id goes after the event text, as in "joined bob" or
     * "muted true bob". A null profile throws at getUserId.
     */
    private void record(RCCallIWUserProfile profile, String event) {
        this.profile = profile;
        record(event + " " + profile.getUserId());
    }

    @Override
    public void onCallOutgoing() {
        record("outgoing");
    }

    @Override
    public void onCallConnected() {
        record("connected");
    }

    @Override
    public void onCallDisconnected(RCCallIWCallDisconnectedReason reason) {
        record("disconnected " + reason);
    }

    /**
     * Keeps the session and records the caller's id, as in "missed bob".
     */
    @Override
    public void onCallMissed(RCCallIWCallSession callSession) {
        session = callSession;
        record("missed " + callSession.getCaller().getUserId());
    }

    @Override
    public void onCallReceived(RCCallIWCallSession callSession) {
        session = callSession;
        record("received " + callSession.getCaller().getUserId());
    }

    @Override
    public void onEnableCamera(RCCallIWCamera camera, boolean enable) {
        record("camera " + camera + " " + enable);
    }

    @Override
    public void onSwitchCamera(RCCallIWCamera camera) {
        record("switched " + camera);
    }

    @Override
    public void onError(int code) {
        record("error " + code);
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        record("ringing " + userId);
    }

    @Override
    public void onRemoteUserInvited(String userId, RCCallIWMediaType mediaType) {
        record("invited " + userId + " " + mediaType);
    }

    @Override
    public void onRemoteUserJoined(RCCallIWUserProfile userProfile) {
        record(userProfile, "joined");
    }

    @Override
    public void onRemoteUserLeft(String userId, RCCallIWCallDisconnectedReason reason) {
        record("left " + userId + " " + reason);
    }

    @Override
    public void onRemoteUserMediaTypeChanged(RCCallIWUserProfile userProfile, RCCallIWMediaType mediaType) {
        record(userProfile, "media " + mediaType);
    }

    @Override
    public void onRemoteUserMicrophoneStateChanged(RCCallIWUserProfile userProfile, boolean muted) {
        record(userProfile, "muted " + muted);
    }

    /**
     * The flag is printed as given, so "camera off true bob" means bob's camera was disabled.
     */
    @Override
    public void onRemoteUserCameraStateChanged(RCCallIWUserProfile userProfile, boolean disabled) {
        record(userProfile, "camera off " + disabled);
    }

    @Override
    public void onNetworkQuality(RCCallIWUserProfile userProfile, RCCallIWNetworkQuality quality) {
        record(userProfile, "network " + quality);
    }

    @Override
    public void onAudioVolume(RCCallIWUserProfile userProfile, int volume) {
        record(userProfile, "volume " + volume);
    }
}
