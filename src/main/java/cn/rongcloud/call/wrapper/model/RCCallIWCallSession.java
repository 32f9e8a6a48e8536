/*
 * Read-only view of one call: its type and media, its ids and extra data, and its start, connect
 * and end times. It also holds the profiles of the inviter, the caller, the local user and every
 * tracked user. Fields are protected so that subclasses fill them, and only the getters are
 * public.
 */
package cn.rongcloud.call.wrapper.model;

import cn.rongcloud.call.wrapper.config.RCCallIWCallType;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RCCallIWCallSession {

    protected RCCallIWCallType callType;
    protected RCCallIWMediaType mediaType;

    protected String callId;
    protected String targetId;
    protected String sessionId;

    protected String extra;

    protected long startTime;
    protected long connectedTime;
    protected long endTime;
    protected RCCallIWUserProfile inviter;
    protected RCCallIWUserProfile caller;
    protected RCCallIWUserProfile mine;
    /**
     * Copy-on-write, so the list can be iterated while users are added or removed without a
     * ConcurrentModificationException.
     */
    protected CopyOnWriteArrayList<RCCallIWUserProfile> users;

    public RCCallIWCallSession() {
        this.users = new CopyOnWriteArrayList<>();
    }

    public RCCallIWCallType getCallType() {
        return callType;
    }

    public RCCallIWMediaType getMediaType() {
        return mediaType;
    }

    public String getCallId() {
        return callId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getExtra() {
        return extra;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getConnectedTime() {
        return connectedTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public RCCallIWUserProfile getCaller() {
        return caller;
    }

    public RCCallIWUserProfile getInviter() {
        return inviter;
    }

    public RCCallIWUserProfile getMine() {
        return mine;
    }

    /**
     * Returns a snapshot copy; adding to or removing from the returned list does not change the
     * session, and later session changes do not appear in it.
     */
    public List<RCCallIWUserProfile> getUsers() {
        return new ArrayList<>(users);
    }
}
