/*
 * State of one call participant: a fixed user id plus its type, media type, media id, and whether
 * its camera and microphone are on. Mutable fields are protected so that subclasses update them,
 * and only getters are public.
 */
package cn.rongcloud.call.wrapper.model;

import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;

public abstract class RCCallIWUserProfile {

    /**
     * Never changes after construction; session lookups match profiles on it.
     */
    protected final String userId;
    protected RCCallIWUserType userType;
    protected RCCallIWMediaType mediaType;
    protected String mediaId;
    /**
     * False until a subclass sets it.
     */
    protected boolean enableCamera;
    protected boolean enableMicrophone;

    public RCCallIWUserProfile(String userId, RCCallIWUserType userType) {
        this.userId = userId;
        this.userType = userType;
    }

    public RCCallIWUserType getUserType() {
        return userType;
    }

    public String getUserId() {
        return userId;
    }

    public RCCallIWMediaType getMediaType() {
        return mediaType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean isEnableMicrophone() {
        return enableMicrophone;
    }
}
