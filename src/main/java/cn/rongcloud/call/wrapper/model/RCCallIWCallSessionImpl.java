/*
 * Builds a call session and keeps it in step with the call library's RongCallSession. Either
 * constructor fills the base fields. updateData copies ids, times and extra, then merges observers
 * and participants into the users list through findOrCreateUserProfile. That method looks users up
 * by id, so repeated updates reuse existing profile objects rather than adding new ones. Inviter,
 * caller and mine are resolved the same way, so they are the same objects held in users.
 */
package cn.rongcloud.call.wrapper.model;

import android.text.TextUtils;

import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RCCallIWCallSessionImpl extends RCCallIWCallSession {

    private static final String TAG = "RCCallIWCallSessionImpl";

    /**
     * The whole state comes from the given session; a null session leaves every field unset and
     * only logs an error.
     */
    public RCCallIWCallSessionImpl(RongCallSession rongCallSession) {
        super();
        updateData(rongCallSession);
    }

    /**
     * Used when no RongCallSession exists yet; callId, sessionId and times stay unset until
     * setCallId or updateData. The users list starts empty, so mine, caller and inviter are not in
     * it unless added.
     */
    public RCCallIWCallSessionImpl(Conversation.ConversationType callType,
                                   RCCallIWMediaType mediaType,
                                   String targetId,
                                   RCCallIWUserProfile mine,
                                   RCCallIWUserProfile caller,
                                   RCCallIWUserProfile inviter,
                                   String extra) {
        super();
        this.callType = ConvertUtils.conversationTypeToIWCallType(callType);
        this.mediaType = mediaType;
        this.targetId = targetId;
        this.extra = extra;
        this.mine = mine;
        this.caller = caller;
        this.inviter = inviter;
    }

    /**
     * Appends without checking ids, so adding a profile for a user already present leaves two
     * entries, and findUserProfileById then returns the first.
     */
    public void addUserProfile(RCCallIWUserProfile userProfile) {
        if (userProfile == null) {
            return;
        }
        this.users.add(userProfile);
    }

    public void addUserProfiles(List<RCCallIWUserProfile> userProfileList) {
        if (userProfileList == null || userProfileList.isEmpty()) {
            return;
        }
        this.users.addAll(userProfileList);
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    /**
     * Repeated calls overwrite the scalar fields but never remove users, so users missing from the
     * new session stay in the list until removeUserProfile is called.
     */
    public void updateData(RongCallSession session) {
        if (session == null) {
            FinLog.e(TAG, "[updateData] ==> Failed: RongCallSession is Null!");
            return;
        }
        this.setCallId(session.getCallId());
        this.callType = ConvertUtils.conversationTypeToIWCallType(session.getConversationType());
        this.mediaType = ConvertUtils.callMediaTypeToIWMediaType(session.getMediaType());
        this.sessionId = session.getSessionId();

        this.startTime = session.getStartTime();
        this.endTime = session.getEndTime();
        this.connectedTime = session.getActiveTime();
        this.targetId = session.getTargetId();
        this.extra = session.getExtra();

        // Observers are registered first with type OBSERVER; an id already present keeps its
        // existing profile and type at this step.
        List<String> observerUserList = session.getObserverUserList();
        if (observerUserList != null) {
            for (String uid : observerUserList) {
                findOrCreateUserProfile(uid, RCCallIWUserType.OBSERVER);
            }
        }

        // Each participant's type, media and device state are overwritten through
        // RCCallIWUserProfileImpl.updateData, so an id listed earlier as observer takes the
        // participant profile's type. The cast requires every profile in users to be an
        // RCCallIWUserProfileImpl.
        List<CallUserProfile> profileList = session.getParticipantProfileList();
        if (profileList != null) {
            for (CallUserProfile user : profileList) {
                RCCallIWUserProfile userprofile = findOrCreateUserProfile(user.getUserId(), RCCallIWUserType.NORMAL);
                // Null when the participant's id is null or empty.
                if (userprofile != null) {
                    ((RCCallIWUserProfileImpl) userprofile).updateData(user);
                }
            }
        }

        // An empty inviter, caller or self id sets that field to null rather than keeping the
        // previous value.
        this.inviter = findOrCreateUserProfile(session.getInviterUserId(), RCCallIWUserType.NORMAL);
        this.caller = findOrCreateUserProfile(session.getCallerUserId(), RCCallIWUserType.NORMAL);
        this.mine = findOrCreateUserProfile(session.getSelfUserId(), RCCallIWUserType.NORMAL);
    }

    /**
     * Example: if users holds A, asking for "A" returns that profile unchanged even if userType
     * differs, while asking for "B" creates a profile of the given type, appends it and returns
     * it. A null or empty id returns null and adds nothing.
     */
    public RCCallIWUserProfile findOrCreateUserProfile(String uid, RCCallIWUserType userType) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        RCCallIWUserProfile userProfile = findUserProfileById(uid);
        if (userProfile == null) {
            userProfile = new RCCallIWUserProfileImpl(uid, userType);
            users.add(userProfile);
        }
        return userProfile;
    }

    /**
     * Linear scan comparing ids with TextUtils.equals; returns the first match, or null when the
     * list is empty or nothing matches.
     */
    public RCCallIWUserProfile findUserProfileById(String uid) {
        if (this.users.isEmpty() || TextUtils.isEmpty(uid)) {
            return null;
        }
        for (RCCallIWUserProfile user : this.users) {
            if (TextUtils.equals(uid, user.userId)) {
                return user;
            }
        }
        return null;
    }

    /**
     * A null profile, or one not in the list, leaves users unchanged.
     */
    public void removeUserProfile(RCCallIWUserProfile userProfile) {
        FinLog.d(TAG, "[removeUserProfile] ==> userProfile:" + userProfile);
        if (userProfile == null) {
            return;
        }
        users.remove(userProfile);
    }
}
