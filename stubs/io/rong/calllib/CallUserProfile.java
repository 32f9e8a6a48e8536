/*
 * Stand-in for the maker's call SDK user profile (not available here): one user's state in a
 * call, kept by the stand-in RongCallClient.
 */
package io.rong.calllib;

import android.view.SurfaceView;

public class CallUserProfile {
    final String userId;
    final RongCallCommon.CallUserType userType;
    RongCallCommon.CallMediaType mediaType;
    String mediaId;
    boolean cameraDisabled = true;
    boolean micDisabled;
    SurfaceView videoView;

    CallUserProfile(String userId, RongCallCommon.CallUserType userType, RongCallCommon.CallMediaType mediaType) {
        this.userId = userId;
        this.userType = userType;
        this.mediaType = mediaType;
    }

    public String getUserId() {
        return userId;
    }

    public RongCallCommon.CallUserType getUserType() {
        return userType;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    /**
     * Null until the user's media is up.
     */
    public String getMediaId() {
        return mediaId;
    }

    public boolean isCameraDisabled() {
        return cameraDisabled;
    }

    public boolean isMicDisabled() {
        return micDisabled;
    }

    public SurfaceView getVideoView() {
        return videoView;
    }
}
