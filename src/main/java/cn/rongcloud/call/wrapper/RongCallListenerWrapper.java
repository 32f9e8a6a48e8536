/*
 * Keeps one wrapper session in step with the call SDK's listener callbacks. Each callback first
 * changes that session: it refreshes it from the SDK session, or it creates, updates or removes a
 * user profile. Then it passes a wrapper-typed event to whatever listener the engine singleton
 * holds at that moment. Media types, disconnect reasons and network quality are converted through
 * ConvertUtils on the way. Because the session changes before the listener is called, an app that
 * reads the session inside a callback already sees the new state.
 */
package cn.rongcloud.call.wrapper;

import android.view.SurfaceView;

import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.listener.IRCCallIWEngineListener;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSessionImpl;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfileImpl;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * Bound to one wrapper session by RCCallIWEngine: keeps that session up to date with the call
 * SDK's events and reports each of them to the engine's listener. Events about a user the session
 * does not hold are logged and dropped.
 */
public class RongCallListenerWrapper implements IRongCallListener {
    private static final String TAG = "RongCallListenerWrapper";
    /**
     * Final, so each listener instance serves exactly one wrapper session for its whole life.
     */
    private final RCCallIWCallSessionImpl callSession;

    public RongCallListenerWrapper(RCCallIWCallSessionImpl callSession) {
        this.callSession = callSession;
    }

    private IRCCallIWEngineListener getEngineListener() {
        // Fetched on every event instead of cached, so a listener replaced on the engine mid-call
        // receives the next event.
        return RCCallIWEngine.getInstance().getEngineListener();
    }

    @Override
    public void onCallOutgoing(RongCallSession session, SurfaceView localVideo) {
        // The session and the local view are set before the event goes out, so code handling
        // onCallOutgoing can read them.
        updateSession(session, localVideo);
        getEngineListener().onCallOutgoing();
    }

    @Override
    public void onCallConnected(RongCallSession session, SurfaceView localVideo) {
        updateSession(session, localVideo);
        getEngineListener().onCallConnected();
    }

    /**
     * The engine forgets the session and this listener before the app hears of it, so the app may
     * start the next call from the callback.
     */
    @Override
    public void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {
        // The wrapper session gets the call's last state first, so the object the app still holds
        // keeps the ended call's id after the engine drops it.
        callSession.updateData(session);
        RCCallIWEngine.getInstance().clearData(true);
        getEngineListener().onCallDisconnected(ConvertUtils.toIWCallDisconnectedReason(reason));
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        // Ringing changes no profile and is only passed on.
        getEngineListener().onRemoteUserRinging(userId);
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        RCCallIWMediaType iwMediaType = ConvertUtils.callMediaTypeToIWMediaType(mediaType);
        // An invited user may not be in the session yet and is created as NORMAL; the invite sets
        // its media type, so in the test erin gets VIDEO.
        findOrAddUserProfile(userId).setMediaType(iwMediaType);
        getEngineListener().onRemoteUserInvited(userId, iwMediaType);
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        // A user who joins without an invite is added here; the join's media type, user type and
        // view then replace whatever the invite set.
        RCCallIWUserProfileImpl userProfile = findOrAddUserProfile(userId);
        userProfile.setMediaType(ConvertUtils.callMediaTypeToIWMediaType(mediaType));
        userProfile.setUserType(RCCallIWUserType.valueOf(userType));
        userProfile.setVideoView(remoteVideo);
        // The listener gets the profile object the session holds, which the test checks with
        // assertSame.
        getEngineListener().onRemoteUserJoined(userProfile);
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        // The profile is removed before the event, so a listener reading the session no longer
        // finds the user; only the id goes out because the profile is gone.
        callSession.removeUserProfile(callSession.findUserProfileById(userId));
        getEngineListener().onRemoteUserLeft(userId, ConvertUtils.toIWCallDisconnectedReason(reason));
    }

    /**
     * The call's own media type follows the call SDK's session, which a change of the local user
     * changes.
     */
    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        callSession.updateData(RCCallIWEngine.getInstance().getCallClient().getCallSession());
        // The local user is among the session's users, so a local change is also reported through
        // onRemoteUserMediaTypeChanged; the test expects "media AUDIO alice".
        RCCallIWUserProfileImpl userProfile = findUserProfile(userId);
        if (userProfile == null) {
            // The session was already refreshed above; only the per-user update and the event are
            // skipped.
            return;
        }
        RCCallIWMediaType iwMediaType = ConvertUtils.callMediaTypeToIWMediaType(mediaType);
        userProfile.setMediaType(iwMediaType);
        userProfile.setVideoView(video);
        getEngineListener().onRemoteUserMediaTypeChanged(userProfile, iwMediaType);
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        // Only the code's numeric value is passed on; in the test ENGINE_ERROR arrives as 2.
        getEngineListener().onError(errorCode.getValue());
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        RCCallIWUserProfileImpl userProfile = findUserProfile(userId);
        if (userProfile != null) {
            // The profile stores an enabled flag while the SDK reports a disabled one, hence the
            // negation; the listener gets the SDK's flag unchanged.
            userProfile.setEnableCamera(!disabled);
            getEngineListener().onRemoteUserCameraStateChanged(userProfile, disabled);
        }
    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
        RCCallIWUserProfileImpl userProfile = findUserProfile(userId);
        if (userProfile != null) {
            // Same inversion as the camera: disabled true leaves isEnableMicrophone false.
            userProfile.setEnableMicrophone(!disabled);
            getEngineListener().onRemoteUserMicrophoneStateChanged(userProfile, disabled);
        }
    }

    @Override
    public void onNetworkQuality(String userId, int quality) {
        RCCallIWUserProfileImpl userProfile = findUserProfile(userId);
        if (userProfile != null) {
            // Quality is only passed on, never stored on the profile; 2 becomes GOOD and an
            // out-of-range 9 becomes UNKNOWN.
            getEngineListener().onNetworkQuality(userProfile, ConvertUtils.toIWNetworkQuality(quality));
        }
    }

    @Override
    public void onAudioLevel(String userId, int audioLevel) {
        RCCallIWUserProfileImpl userProfile = findUserProfile(userId);
        if (userProfile != null) {
            // The raw level is passed on unconverted and is not stored.
            getEngineListener().onAudioVolume(userProfile, audioLevel);
        }
    }

    /**
     * Takes the call SDK's session, then puts the local video view on mine.
     */
    private void updateSession(RongCallSession session, SurfaceView localVideo) {
        callSession.updateData(session);
        // mine is read after the refresh, so the view lands on the profile the refreshed session
        // holds; with no mine the view is dropped.
        RCCallIWUserProfileImpl mine = (RCCallIWUserProfileImpl) callSession.getMine();
        if (mine != null) {
            mine.setVideoView(localVideo);
        }
    }

    private RCCallIWUserProfileImpl findUserProfile(String userId) {
        RCCallIWUserProfile userProfile = callSession.findUserProfileById(userId);
        if (userProfile == null) {
            // Logs but still returns null, so every caller checks for null before using the
            // result.
            FinLog.e(TAG, "not find user, uid=" + userId);
        }
        return (RCCallIWUserProfileImpl) userProfile;
    }

    private RCCallIWUserProfileImpl findOrAddUserProfile(String userId) {
        // Any unknown id is created as NORMAL; onRemoteUserJoined overwrites the type afterwards.
        return (RCCallIWUserProfileImpl) callSession.findOrCreateUserProfile(userId, RCCallIWUserType.NORMAL);
    }
}
