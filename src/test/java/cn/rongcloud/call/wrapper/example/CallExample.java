/*
 * Runs one video call from alice's side as a printed walk-through, with no assertions. Alice signs
 * in, sets the listener and the audio and video configs, then calls bob. The call client makes
 * bob's phone ring and bob join, and the example prints the session's users before and after. It
 * then places bob's video view, mutes alice's microphone, switches the camera and hangs up,
 * printing the state after each step. It does not extend EngineTestBase, so it does its own setup
 * and ends the call itself.
 */
package cn.rongcloud.call.wrapper.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rongcloud.call.wrapper.RCCallIWEngine;
import cn.rongcloud.call.wrapper.RecordingListener;
import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoProfile;
import cn.rongcloud.call.wrapper.config.RCCallIWViewFitType;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;

/**
 * Example: alice places a video call to bob. The app's part goes through RCCallIWEngine; bob's
 * part is played through the stand-in call client. The listener prints each event it receives.
 * Run it with: mvn -q test -Dtest=CallExample
 */
@RunWith(RobolectricTestRunner.class)
public class CallExample {

    /**
     * Prints one line per user in the session, giving the user type, the media type and whether
     * the camera and microphone are on.
     */
    private static void printUsers(RCCallIWCallSession session) {
        for (RCCallIWUserProfile user : session.getUsers()) {
            System.out.println("  user " + user.getUserId() + ": " + user.getUserType() + " " + user.getMediaType()
                    + ", camera " + (user.isEnableCamera() ? "on" : "off")
                    + ", microphone " + (user.isEnableMicrophone() ? "on" : "off"));
        }
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        RCCallIWEngine engine = RCCallIWEngine.getInstance();
        // The same call client instance drives bob's side through remoteRing and remoteJoin.
        RongCallClient otherParty = RongCallClient.getInstance();

        System.out.println("alice signs in and configures the call");
        RongIMClient.getInstance().connect(context, "alice");
        engine.setEngineListener(new RecordingListener());
        engine.setAudioConfig(new RCCallIWAudioConfig().setAudioBitrate(48));
        // The profile asks for 480 by 640 at 15 frames per second, with 900 as its last value, the
        // one ConfigTest reads as the max rate.
        engine.setVideoConfig(new RCCallIWVideoConfig().setProfile(new RCCallIWVideoProfile(480, 640, 15, 200, 900)));

        System.out.println("alice calls bob");
        RCCallIWCallSession session = engine.startCall("bob", RCCallIWMediaType.VIDEO);
        printUsers(session);

        System.out.println("bob's phone rings and bob answers");
        otherParty.remoteRing("bob");
        otherParty.remoteJoin("bob");
        printUsers(session);

        FrameLayout bobLayout = new FrameLayout(context);
        engine.setVideoView("bob", bobLayout, RCCallIWViewFitType.FILL, false);
        // MediaTest shows the view appears only after the main looper runs. Without this idle,
        // getChildAt(0) would return null and getClass would throw.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("bob's video view in the FrameLayout: " + bobLayout.getChildAt(0).getClass().getSimpleName());

        System.out.println("alice mutes her microphone and switches the camera");
        engine.enableMicrophone(false);
        System.out.println("  microphone enabled: " + engine.isEnableMicrophone());
        engine.switchCamera();
        System.out.println("  camera: " + engine.currentCamera());

        System.out.println("alice hangs up");
        engine.hangup();
        // Prints whatever getCurrentCallSession gives once the call has been hung up.
        System.out.println("  current call: " + engine.getCurrentCallSession());
    }
}
