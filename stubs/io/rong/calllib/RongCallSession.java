/*
 * Stand-in for the maker's call SDK session (not available here): one call's state, kept by the
 * stand-in RongCallClient. Observers are in both the observer list and the profile list.
 */
package io.rong.calllib;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.rong.imlib.model.Conversation;

public class RongCallSession {
    final String callId = UUID.randomUUID().toString();
    final Conversation.ConversationType conversationType;
    final String targetId;
    RongCallCommon.CallMediaType mediaType;
    final String extra;
    final String callerUserId;
    final String selfUserId;
    String sessionId;
    final long startTime = System.currentTimeMillis();
    long activeTime;
    long endTime;
    final List<String> observerUserList = new ArrayList<>();
    final List<CallUserProfile> participantProfileList = new ArrayList<>();

    RongCallSession(Conversation.ConversationType conversationType, String targetId, RongCallCommon.CallMediaType mediaType,
                    String extra, String callerUserId, String selfUserId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.mediaType = mediaType;
        this.extra = extra;
        this.callerUserId = callerUserId;
        this.selfUserId = selfUserId;
    }

    CallUserProfile findProfile(String userId) {
        for (CallUserProfile profile : participantProfileList) {
            if (profile.userId.equals(userId)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Adds a profile unless the id is empty or already there; returns whether it was added.
     */
    boolean addProfile(String userId, RongCallCommon.CallUserType userType) {
        if (userId == null || userId.isEmpty() || findProfile(userId) != null) {
            return false;
        }
        participantProfileList.add(new CallUserProfile(userId, userType, mediaType));
        if (userType == RongCallCommon.CallUserType.OBSERVER) {
            observerUserList.add(userId);
        }
        return true;
    }

    public String getCallId() {
        return callId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public String getExtra() {
        return extra;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    /**
     * Who invited the local user: the caller.
     */
    public String getInviterUserId() {
        return callerUserId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    /**
     * Null until the call is connected.
     */
    public String getSessionId() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * When the call was connected; 0 until then.
     */
    public long getActiveTime() {
        return activeTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<String> getObserverUserList() {
        return observerUserList;
    }

    public List<CallUserProfile> getParticipantProfileList() {
        return participantProfileList;
    }
}
