/*
 * Checks that the engine, push, audio and video configs set on RCCallIWEngine show up in the call
 * client's RTC config, its video stream config and the camera once a video call to bob starts, and
 * that the defaults hold when no config is set. The two private helpers read back the built RTC
 * config and the default video stream's mirror flag for the assertions. EngineTestBase clears the
 * audio, video and RTC configs before each test, so the second test sees none of the values the
 * first one sets there.
 */
package cn.rongcloud.call.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.rongcloud.call.wrapper.config.RCCallIWAudioCodecType;
import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWCameraOrientation;
import cn.rongcloud.call.wrapper.config.RCCallIWEngineConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoBitrateMode;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoProfile;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;
import cn.rongcloud.rtc.center.stream.RCCameraOutputStreamImpl;

import io.rong.calllib.RongCallClient;

public class ConfigTest extends EngineTestBase {
    /** The decoder colour the RTC engine keeps when none is configured. */
    private static final int ENGINE_DEFAULT_COLOR = 21;

    /**
     * Builds the call client's current RTC config builder and casts the result to RCRTCConfigImpl,
     * whose getters the assertions read.
     */
    private RCRTCConfigImpl rtcConfig() {
        return (RCRTCConfigImpl) client.getRTCConfig().build();
    }

    /**
     * The cast and the isMirror call need a default video stream, so both tests call this only
     * after startCall.
     */
    private boolean mirror() {
        return ((RCCameraOutputStreamImpl) RCRTCEngine.getInstance().getDefaultVideoStream()).isMirror();
    }

    @Test
    public void startCallHandsTheConfigsToTheCallClient() {
        // The status report interval of 500 is expected in the RTC config right away, before any
        // call, unlike the audio and video values, which the test reads only after startCall.
        engine.setEngineConfig(new RCCallIWEngineConfig().setEnableAutoReconnect(false).setStatusReportInterval(500));
        assertEquals(500, rtcConfig().getStatusReportInterval());
        // The first config goes to the call push and the second to the hangup push; the first
        // constructor argument is read back as the title and the second as the content, so "alice
        // calls" is the call content and "end" is the hangup title.
        engine.setPushConfig(new RCCallIWPushConfig("call", "alice calls"), new RCCallIWPushConfig("end", "alice hung up"));
        assertEquals("alice calls", RongCallClient.getCallPushConfig().getPushContent());
        assertEquals("end", RongCallClient.getHangupPushConfig().getPushTitle());

        engine.setAudioConfig(new RCCallIWAudioConfig().setAudioBitrate(48)
                .setType(RCCallIWAudioCodecType.PCMU));
        // Of the profile's five values the test checks width 720, height 1280, frame rate 24 and
        // the last one, 2000, as the max rate; LANDSCAPE_RIGHT is expected to become a camera
        // orientation of 90.
        engine.setVideoConfig(new RCCallIWVideoConfig().setHardWareEncoderColor(19).setHardwareEncoderBitrateMode(RCCallIWVideoBitrateMode.VBR)
                .setDefaultCamera(RCCallIWCamera.BACK).setPreviewMirror(false)
                .setCameraOrientation(RCCallIWCameraOrientation.LANDSCAPE_RIGHT)
                .setProfile(new RCCallIWVideoProfile(720, 1280, 24, 500, 2000)));
        engine.startCall("bob", RCCallIWMediaType.VIDEO);

        RCRTCConfigImpl config = rtcConfig();
        assertEquals(48, config.getAudioBitrate());
        assertEquals(RCRTCParamsType.AudioCodecType.PCMU, config.getAudioCodecType());
        assertEquals(19, config.getHardwareEncoderColor());
        // Only the encoder colour is set, to 19, so the decoder colour must keep the engine's
        // default while the encoder one changes.
        assertEquals(ENGINE_DEFAULT_COLOR, config.getHardwareDecoderColor());
        assertEquals(RCRTCParamsType.VideoBitrateMode.VBR, config.getHardwareEncoderBitrateMode());
        // The call client hands back the stream config builder itself, and the resolution, frame
        // rate and max rate are read from it.
        RCRTCVideoStreamConfig.Builder stream = client.getVideoConfig();
        assertEquals(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280, stream.getVideoResolution());
        assertEquals(RCRTCParamsType.RCRTCVideoFps.Fps_24, stream.getVideoFps());
        assertEquals(2000, stream.getMaxRate());
        assertEquals(90, client.getCameraOrientation());
        assertEquals(RCCallIWCamera.BACK, engine.currentCamera());
        assertFalse(mirror());
    }

    @Test
    public void withoutConfigsTheDefaultsHold() {
        // The orientation is set to -1 before the call so the later assertion can tell that
        // startCall leaves it alone when no video config is set.
        client.setCameraFrameOrientation(-1, -1);
        engine.startCall("bob", RCCallIWMediaType.VIDEO);

        assertTrue(rtcConfig().isMicrophoneEnable());
        assertTrue(engine.isEnableMicrophone());
        // EngineTestBase set the video config to null, so the call client is expected to have no
        // video stream config at all.
        assertNull(client.getVideoConfig());
        assertEquals(-1, client.getCameraOrientation());
        // With no video config the front camera is expected, with the preview mirrored.
        assertEquals(RCCallIWCamera.FRONT, engine.currentCamera());
        assertTrue(mirror());
    }
}
