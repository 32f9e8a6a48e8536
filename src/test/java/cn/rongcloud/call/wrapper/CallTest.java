/*
 * Scenario tests of the call engine. Client methods such as remoteJoin, remoteCancel or
 * receiveCall play the remote side's events. Each test then checks the session's users, the
 * engine's state and the exact ordered strings the listener recorded. The signed-in user is alice,
 * who comes first in every session's user list.
 */
package cn.rongcloud.call.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWCallType;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CallTest extends EngineTestBase {

    private static List<String> ids(RCCallIWCallSession session) {
        // Keeps the session's order, so assertEquals on the ids also checks that the local user
        // comes first and the invitees follow in call order.
        List<String> ids = new ArrayList<>();
        for (RCCallIWUserProfile profile : session.getUsers()) {
            ids.add(profile.getUserId());
        }
        return ids;
    }

    @Test
    public void oneToOneCallRingsJoinsAndConnects() {
        // Set before the call so the start picks it up; both the local profile and the engine then
        // report the microphone off.
        engine.setAudioConfig(new RCCallIWAudioConfig().setEnableMicrophone(false));
        RCCallIWCallSession session = engine.startCall("bob", RCCallIWMediaType.VIDEO);

        assertEquals(RCCallIWCallType.SINGLE, session.getCallType());
        assertEquals(client.getCallSession().getCallId(), session.getCallId());
        assertEquals(Arrays.asList("alice", "bob"), ids(session));
        assertFalse(session.getMine().isEnableMicrophone());
        assertFalse(engine.isEnableMicrophone());
        // A video call reports the front camera switched on before outgoing; the audio call in the
        // group test reports only outgoing.
        assertEquals(Arrays.asList("camera FRONT true", "outgoing"), listener.events);

        client.remoteRing("bob");
        // In a one-to-one call the callee joining produces joined and then connected.
        client.remoteJoin("bob");
        assertEquals(Arrays.asList("camera FRONT true", "outgoing", "ringing bob", "joined bob", "connected"), listener.events);
        // The listener received the session's own profile object, not a copy.
        assertSame(user(session, "bob"), listener.profile);
        assertSame(session, engine.getCurrentCallSession());
        // Starting a call while one runs returns the running session instead of a new one.
        assertSame(session, engine.startCall("carol", RCCallIWMediaType.AUDIO));
    }

    @Test
    public void groupCallSkipsEmptyIdsAndKeepsObservers() {
        // The empty id is dropped, the fourth argument lists observers, and "x" becomes the
        // session's extra.
        RCCallIWCallSession session = engine.startCall("g1", Arrays.asList("bob", "", "carol"),
                Arrays.asList("dave"), RCCallIWMediaType.AUDIO, "x");

        assertEquals(RCCallIWCallType.GROUP, session.getCallType());
        assertEquals(Arrays.asList("alice", "bob", "carol", "dave"), ids(session));
        assertEquals(RCCallIWUserType.OBSERVER, user(session, "dave").getUserType());
        assertEquals(RCCallIWUserType.NORMAL, user(session, "bob").getUserType());
        assertEquals("x", session.getExtra());
        // An audio call produces no camera event.
        assertEquals(Arrays.asList("outgoing"), listener.events);
    }

    @Test
    public void startCallWithNobodySignedInGivesNoSession() {
        RongIMClient.getInstance().connect(context, null);
        // With no signed-in user, startCall gives null and leaves no current session behind.
        assertNull(engine.startCall("bob", RCCallIWMediaType.AUDIO));
        assertNull(engine.getCurrentCallSession());
    }

    @Test
    public void incomingCallIsReceivedAndAccepted() {
        // Accepting with no incoming call does nothing and reports nothing.
        engine.accept();
        assertTrue(listener.events.isEmpty());

        engine.setAudioConfig(new RCCallIWAudioConfig().setEnableMicrophone(false));
        // The audio config set before ringing also applies when the call is accepted.
        client.receiveCall("carol", RongCallCommon.CallMediaType.VIDEO, "");
        assertEquals("carol", listener.session.getCaller().getUserId());
        assertSame(listener.session, engine.getCurrentCallSession());

        engine.accept();
        // Accepting a video call turns the front camera on before connected; the microphone stays
        // off as configured.
        assertEquals(Arrays.asList("received carol", "camera FRONT true", "connected"), listener.events);
        assertTrue(engine.isEnableCamera());
        assertFalse(engine.isEnableMicrophone());
    }

    @Test
    public void callerGivingUpIsAMissedCall() {
        client.receiveCall("carol", RongCallCommon.CallMediaType.AUDIO, "");
        String callId = engine.getCurrentCallSession().getCallId();
        // The caller cancels before the call is answered.
        client.remoteCancel();

        // The disconnect comes first, then the missed-call event. The listener's session still
        // holds the ended call's id while the engine has no current session.
        assertEquals(Arrays.asList("received carol", "disconnected REMOTE_CANCEL", "missed carol"), listener.events);
        assertEquals(callId, listener.session.getCallId());
        assertNull(engine.getCurrentCallSession());
    }

    @Test
    public void hangUpEndsTheCallAndAUserLeaving() {
        RCCallIWCallSession session = engine.startCall("g1", Arrays.asList("bob", "carol"), RCCallIWMediaType.VIDEO);
        client.remoteJoin("bob");
        client.remoteLeave("bob");
        // The leave reason reaches the listener as REMOTE_HANGUP, and the profile is gone from the
        // session.
        assertTrue(listener.events.contains("left bob REMOTE_HANGUP"));
        assertNull(user(session, "bob"));

        engine.hangup();
        // A local hang-up ends with HANGUP, clears the current session and turns the camera off.
        assertEquals("disconnected HANGUP", listener.events.get(listener.events.size() - 1));
        assertNull(engine.getCurrentCallSession());
        assertFalse(engine.isEnableCamera());
        RCCallIWCallSession next = engine.startCall("bob", RCCallIWMediaType.AUDIO);
        // A new call can start right after, with a different call id.
        assertNotEquals(session.getCallId(), next.getCallId());
    }

    @Test
    public void inCallEventsReachTheListener() {
        RCCallIWCallSession session = engine.startCall("bob", RCCallIWMediaType.VIDEO);
        client.remoteJoin("bob");
        RCCallIWUserProfile bob = user(session, "bob");
        // Cleared so that the following assertion covers only events from here on.
        listener.events.clear();

        engine.inviteUsers(Arrays.asList("erin"));
        // An invitee gets the call's media type, VIDEO here.
        assertEquals(RCCallIWMediaType.VIDEO, user(session, "erin").getMediaType());
        engine.changeMediaType(RCCallIWMediaType.AUDIO);
        // A local media change updates both the call's media type and the local profile.
        assertEquals(RCCallIWMediaType.AUDIO, session.getMediaType());
        assertEquals(RCCallIWMediaType.AUDIO, session.getMine().getMediaType());

        client.remoteChangeMediaType("bob", RongCallCommon.CallMediaType.AUDIO);
        client.remoteDisableMicrophone("bob", true);
        client.remoteDisableCamera("bob", true);
        // 2 maps to GOOD by position; the following 9 is out of range and maps to UNKNOWN.
        client.remoteNetworkQuality("bob", 2);
        client.remoteNetworkQuality("bob", 9);
        client.remoteAudioLevel("bob", 7);
        client.remoteError(RongCallCommon.CallErrorCode.ENGINE_ERROR);
        // The local change is reported first, as "media AUDIO alice", then bob's own change; the
        // muted and camera-off entries carry the SDK's disabled flag.
        assertEquals(Arrays.asList("invited erin VIDEO", "media AUDIO alice", "media AUDIO bob", "muted true bob",
                "camera off true bob", "network GOOD bob", "network UNKNOWN bob", "volume 7 bob", "error 2"), listener.events);
        // The last profile passed, with the volume event, is the session's own object for bob.
        assertSame(bob, listener.profile);
        assertEquals(RCCallIWMediaType.AUDIO, bob.getMediaType());
        // The stored flags are the inverse of the disabled flags sent for bob.
        assertFalse(bob.isEnableMicrophone());
        assertFalse(bob.isEnableCamera());
    }
}
