/*
 * Base class for the Robolectric tests of RCCallIWEngine, giving each test the engine, the call
 * client, a RecordingListener and the application context. Before each test it connects alice,
 * clears the audio, video and RTC configs and installs the listener. After each test it hangs up.
 * The user helper finds one participant's profile in a call session.
 */
package cn.rongcloud.call.wrapper;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;

/**
 * Signs alice in with a fresh listener and no configs, and ends any call after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestBase {
    /**
     * The engine and the call client come from getInstance, so state they keep can outlast a test;
     * signIn clears only the configs.
     */
    protected final RCCallIWEngine engine = RCCallIWEngine.getInstance();
    protected final RongCallClient client = RongCallClient.getInstance();
    /**
     * A new listener comes with each test instance, so its events list starts empty for every
     * test.
     */
    protected final RecordingListener listener = new RecordingListener();
    protected Context context;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        RongIMClient.getInstance().connect(context, "alice");
        engine.setAudioConfig(null);
        engine.setVideoConfig(null);
        client.setRTCConfig(null);
        engine.setEngineListener(listener);
    }

    @After
    public void endCall() {
        engine.hangup();
    }

    /**
     * Walks the session's users in order and returns the first whose id equals userId, or null if
     * none does; each profile must have a non-null user id, since equals is called on it.
     */
    protected static RCCallIWUserProfile user(RCCallIWCallSession session, String userId) {
        for (RCCallIWUserProfile profile : session.getUsers()) {
            if (profile.getUserId().equals(userId)) {
                return profile;
            }
        }
        return null;
    }
}
