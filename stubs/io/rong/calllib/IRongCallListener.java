/*
 * Stand-in for the maker's call SDK call listener (not available here): the events of the one
 * current call.
 */
package io.rong.calllib;

import android.view.SurfaceView;

public interface IRongCallListener {

    /**
     * localVideo is null in an audio call; so is every video view below.
     */
    void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserRinging(String userId);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);

    /**
     * userType is a RongCallCommon.CallUserType value.
     */
    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo);

    void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason);

    /**
     * Also reported for the local user after changeCallMediaType.
     */
    void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video);

    void onError(RongCallCommon.CallErrorCode errorCode);

    void onRemoteCameraDisabled(String userId, boolean disabled);

    void onRemoteMicrophoneDisabled(String userId, boolean disabled);

    /**
     * quality: 0 unknown, then 1 (excellent) to 6 (down).
     */
    void onNetworkQuality(String userId, int quality);

    void onAudioLevel(String userId, int audioLevel);
}
