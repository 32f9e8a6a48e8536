/*
 * Tests the media controls of RCCallIWEngine: microphone and speaker, camera start, stop and
 * switch with the events the listener records, video views placed in FrameLayouts, multi-platform
 * views, remote users' flags, beauty settings and local frame processing. Most tests first call
 * videoCallWithBob, which starts a video call, has the call client make bob join and clears the
 * recorded events. The assertions that follow then see only what the test itself causes. Video
 * views appear in their layouts only after the main looper has run, so those tests idle it before
 * they look.
 */
package cn.rongcloud.call.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;

import cn.rongcloud.call.wrapper.config.RCCallIWBeautyFilter;
import cn.rongcloud.call.wrapper.config.RCCallIWBeautyOption;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWViewFitType;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfileImpl;
import cn.rongcloud.call.wrapper.model.RCCallIWVideoFrame;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.center.stream.RCCameraOutputStreamImpl;
import cn.rongcloud.rtc.core.RendererCommon;

import io.rong.calllib.CallUserProfile;

import java.util.Arrays;

public class MediaTest extends EngineTestBase {

    /**
     * Events recorded during startCall and bob's joining are cleared here, so a test's expected
     * event list starts with its own actions.
     */
    private RCCallIWCallSession videoCallWithBob() {
        RCCallIWCallSession session = engine.startCall("bob", RCCallIWMediaType.VIDEO);
        client.remoteJoin("bob");
        listener.events.clear();
        return session;
    }

    @Test
    public void microphoneAndSpeakerFollowTheCallClient() {
        // The speaker is always set opposite to the microphone, so a mix-up of the two flags fails
        // in one of the two passes.
        for (boolean on : new boolean[]{false, true}) {
            engine.enableMicrophone(on);
            engine.enableSpeaker(!on);
            assertEquals(on, engine.isEnableMicrophone());
            assertEquals(!on, engine.isEnableSpeaker());
        }
    }

    @Test
    public void cameraStopsStartsAndSwitches() {
        // Before any call both calls are expected to report "camera NONE false", and switchCamera
        // gives no "switched" event.
        engine.enableCamera(true);
        engine.switchCamera();
        assertEquals(Arrays.asList("camera NONE false", "camera NONE false"), listener.events);

        videoCallWithBob();
        // Disabling the camera is expected to set the current camera to NONE and record no event,
        // since the list checked below holds only the two events that follow it.
        engine.enableCamera(false);
        assertFalse(engine.isEnableCamera());
        assertEquals(RCCallIWCamera.NONE, engine.currentCamera());
        engine.enableCamera(true, RCCallIWCamera.BACK);
        assertEquals(RCCallIWCamera.BACK, engine.currentCamera());
        engine.switchCamera();
        assertEquals(Arrays.asList("camera BACK true", "switched FRONT"), listener.events);
        assertEquals(RCCallIWCamera.FRONT, engine.currentCamera());
    }

    @Test
    public void videoViewsGoIntoTheirFrameLayouts() {
        videoCallWithBob();
        FrameLayout first = new FrameLayout(context);
        // The view is not in the layout right after this call; it appears only once the main
        // looper is idled.
        engine.setVideoView("bob", first, RCCallIWViewFitType.FILL, true);
        assertEquals(0, first.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        RCRTCVideoView bobView = (RCRTCVideoView) first.getChildAt(0);
        // The view put into the layout must be the very view held by the second participant
        // profile, which the test takes as bob's; FILL maps to SCALE_ASPECT_FILL and true to
        // z-ordered on top.
        assertSame(client.getCallSession().getParticipantProfileList().get(1).getVideoView(), bobView);
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FILL, bobView.getScalingType());
        assertTrue(bobView.isZOrderedOnTop());

        FrameLayout second = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(120, 160);
        // Moving bob's view to a second layout with explicit LayoutParams takes it out of the
        // first layout and applies the params object as given. The FILL scaling is kept and the
        // z-order flag is set to false. "zed" is not in the call, so no second view is expected in
        // the layout.
        engine.setVideoView("bob", second, params, false);
        engine.setVideoView("zed", second, RCCallIWViewFitType.FIT, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, first.getChildCount());
        assertEquals(1, second.getChildCount());
        assertSame(params, bobView.getLayoutParams());
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FILL, bobView.getScalingType());
        assertFalse(bobView.isZOrderedOnTop());
    }

    @Test
    public void multiPlatformViewIsHandedToTheCallClientAndBoundAgain() {
        RCCallIWCallSession session = videoCallWithBob();
        RCCallIWUserProfileImpl bob = (RCCallIWUserProfileImpl) user(session, "bob");
        CallUserProfile bobInCall = client.getCallSession().getParticipantProfileList().get(1);
        RCRTCBaseView view = new RCRTCBaseView(context);
        bob.setVideoView(client, view);
        assertSame(view, client.getMultiPlatformVideoView("bob"));

        // The call client's entry for bob is cleared, so the assertion after updateData shows that
        // the view was bound again and not simply left in place.
        client.setMultiPlatformVideoView("bob", "", null);
        // enableMultiPlatform is static, so the finally block resets it even if updateData throws;
        // otherwise it would stay on for later tests.
        RCCallIWEngine.enableMultiPlatform = true;
        try {
            bob.updateData(bobInCall);
        } finally {
            RCCallIWEngine.enableMultiPlatform = false;
        }
        assertSame(view, client.getMultiPlatformVideoView("bob"));
    }

    @Test
    public void remoteUsersCameraAndMicrophoneFlagsAreEnabledNotDisabled() {
        // In a video call bob's camera and microphone flags are expected to be true; after hanging
        // up, an audio call with bob is expected to report his camera as off.
        RCCallIWCallSession session = videoCallWithBob();
        assertTrue(user(session, "bob").isEnableCamera());
        assertTrue(user(session, "bob").isEnableMicrophone());
        engine.hangup();

        session = engine.startCall("bob", RCCallIWMediaType.AUDIO);
        client.remoteJoin("bob");
        assertFalse(user(session, "bob").isEnableCamera());
    }

    @Test
    public void beautyOptionFilterAndReset() {
        // Beauty state is reset first, so settings left by an earlier test do not affect it. The
        // option's second value is read back as the smooth level and its fourth as the bright
        // level.
        engine.resetBeauty();
        engine.setBeautyOption(true, new RCCallIWBeautyOption(1, 2, 3, 4));
        RCCallIWBeautyOption option = engine.getCurrentBeautyOption();
        assertEquals(2, option.getSmoothLevel());
        assertEquals(4, option.getBrightLevel());
        engine.setBeautyFilter(RCCallIWBeautyFilter.FRESH);
        assertEquals(RCCallIWBeautyFilter.FRESH, engine.getCurrentBeautyFilter());

        // With beauty turned off, a new filter is expected to be ignored: FRESH stays.
        engine.setBeautyOption(false, option);
        engine.setBeautyFilter(RCCallIWBeautyFilter.ROMANTIC);
        assertEquals(RCCallIWBeautyFilter.FRESH, engine.getCurrentBeautyFilter());

        // After a reset the filter stays NONE even when ROMANTIC is set, and the smooth level goes
        // back to 0.
        engine.resetBeauty();
        engine.setBeautyFilter(RCCallIWBeautyFilter.ROMANTIC);
        assertEquals(RCCallIWBeautyFilter.NONE, engine.getCurrentBeautyFilter());
        assertEquals(0, engine.getCurrentBeautyOption().getSmoothLevel());
    }

    @Test
    public void localFramesGoThroughTheProcessedListener() {
        videoCallWithBob();
        RCCameraOutputStreamImpl camera = (RCCameraOutputStreamImpl) RCRTCEngine.getInstance().getDefaultVideoStream();
        // A 2 by 2 frame with rotation 90 and timestamp 42. The listener below keeps every value
        // of the frame it gets except the bytes, which it replaces with nines.
        RCRTCVideoFrame captured = new RCRTCVideoFrame(new byte[]{1, 2, 3, 4, 5, 6}, 2, 2, 90, 42L);
        // A one-element array lets the lambda store the frame it is given, since a lambda cannot
        // assign a local variable.
        RCCallIWVideoFrame[] seen = new RCCallIWVideoFrame[1];
        engine.setLocalVideoProcessedListener(frame -> {
            seen[0] = frame;
            return new RCCallIWVideoFrame(new byte[]{9, 9, 9, 9, 9, 9}, frame.getWidth(), frame.getHeight(),
                    frame.getRotation(), frame.getTimestampNs());
        });

        // captureFrame returns the frame that goes out: the listener must see the captured bytes,
        // and the returned frame must carry the nines.
        RCRTCVideoFrame sent = camera.captureFrame(captured);
        assertArrayEquals(captured.getData(), seen[0].getData());
        assertEquals(2, seen[0].getWidth());
        assertArrayEquals(new byte[]{9, 9, 9, 9, 9, 9}, sent.getData());

        // With the listener removed, the captured frame object itself is expected back.
        engine.setLocalVideoProcessedListener(null);
        assertSame(captured, camera.captureFrame(captured));
    }
}
