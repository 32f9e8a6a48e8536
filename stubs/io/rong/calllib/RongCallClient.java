/*
 * Stand-in for the maker's call client and its server (not available here): one call at a time,
 * each change reported to the bound listener; the remote* members and receiveCall play the other
 * users.
 */
package io.rong.calllib;

import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;
import cn.rongcloud.rtc.center.stream.RCCameraOutputStreamImpl;
import cn.rongcloud.rtc.utils.FinLog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessagePushConfig;

/**
 * Keeps the single current call in session and moves it through a fixed order: startCall or
 * receiveCall creates it only while no call is up and a user is signed in; acceptCall, or the
 * first remoteJoin, connects it by setting activeTime and sessionId; and end clears session,
 * leaves the engine room and reports the reason. Every event goes through report, which does
 * nothing while no call listener is bound, so state still changes but nobody hears of it. Local
 * media come from startMedia: the microphone follows the RTC config (on when none is set), and
 * only a video call starts the camera, whose success gives the local user a video view. Remote
 * users get a media id in startUserMedia, plus a video view in a video call. findUser returns null
 * once the call has ended, so every method keyed by a user id does nothing then.
 */
public class RongCallClient {
    private static final String TAG = "RongCallClient";
    private static final RongCallClient instance = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;
    private static RongCallMissedListener missedCallListener;
    private static MessagePushConfig callPushConfig;
    private static MessagePushConfig hangupPushConfig;

    private RongCallSession session;
    private IRongCallListener callListener;
    private RCRTCConfig.Builder rtcConfig;
    private RCRTCVideoStreamConfig.Builder videoConfig;
    private int cameraOrientation = -1;
    private boolean localAudioEnabled = true;
    private boolean speakerEnabled;
    private boolean multiPlatformMode;
    private final Map<String, RCRTCBaseView> multiPlatformVideoViews = new HashMap<>();

    public static RongCallClient getInstance() {
        return instance;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    public static void setMissedCallListener(RongCallMissedListener listener) {
        missedCallListener = listener;
    }

    public static void setPushConfig(MessagePushConfig callPush, MessagePushConfig hangupPush) {
        callPushConfig = callPush;
        hangupPushConfig = hangupPush;
    }

    public static MessagePushConfig getCallPushConfig() {
        return callPushConfig;
    }

    public static MessagePushConfig getHangupPushConfig() {
        return hangupPushConfig;
    }

    public void enableMultiPlatformMode() {
        multiPlatformMode = true;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.callListener = listener;
    }

    public void setRTCConfig(RCRTCConfig.Builder builder) {
        this.rtcConfig = builder;
    }

    public RCRTCConfig.Builder getRTCConfig() {
        return rtcConfig;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig.Builder builder) {
        this.videoConfig = builder;
    }

    public RCRTCVideoStreamConfig.Builder getVideoConfig() {
        return videoConfig;
    }

    public void setCameraFrameOrientation(int cameraOrientation, int frameOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public RongCallSession getCallSession() {
        return session;
    }

    /**
     * Returns the new call's id; null while another call is up or nobody is signed in.
     */
    public String startCall(String cameraId, boolean mirror, Conversation.ConversationType conversationType,
                            String targetId, List<String> userIds, List<String> observerUserIds,
                            RongCallCommon.CallMediaType mediaType, String extra, StartCameraCallback callback) {
        String selfId = RongIMClient.getInstance().getCurrentUserId();
        if (session != null || selfId == null) {
            FinLog.e(TAG, "[startCall] a call is up or nobody is signed in");
            return null;
        }
        RongCallSession call = new RongCallSession(conversationType, targetId, mediaType, extra, selfId, selfId);
        call.addProfile(selfId, RongCallCommon.CallUserType.NORMAL);
        addUsers(call, userIds, RongCallCommon.CallUserType.NORMAL, false);
        addUsers(call, observerUserIds, RongCallCommon.CallUserType.OBSERVER, false);
        session = call;
        startMedia(cameraId, mirror, callback);
        report(listener -> listener.onCallOutgoing(call, call.findProfile(selfId).videoView));
        return call.callId;
    }

    public void acceptCall(String callId, String cameraId, boolean mirror, StartCameraCallback callback) {
        RongCallSession call = session;
        if (call == null || !call.callId.equals(callId) || call.activeTime != 0) {
            FinLog.e(TAG, "[acceptCall] no incoming call " + callId);
            return;
        }
        startMedia(cameraId, mirror, callback);
        connect(call);
    }

    public void hangUpCall(String callId) {
        if (session != null && session.callId.equals(callId)) {
            end(session, RongCallCommon.CallDisconnectedReason.HANGUP);
        }
    }

    public void setEnableLocalAudio(boolean enable) {
        localAudioEnabled = enable;
        CallUserProfile mine = findUser(RongIMClient.getInstance().getCurrentUserId());
        if (mine != null) {
            mine.micDisabled = !enable;
        }
    }

    public boolean isLocalAudioEnabled() {
        return localAudioEnabled;
    }

    public void setEnableSpeakerphone(boolean enable) {
        speakerEnabled = enable;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerEnabled;
    }

    /**
     * Going to audio stops the camera.
     */
    public void changeCallMediaType(RongCallCommon.CallMediaType mediaType) {
        RongCallSession call = session;
        if (call == null) {
            return;
        }
        call.mediaType = mediaType;
        CallUserProfile mine = call.findProfile(call.selfUserId);
        mine.mediaType = mediaType;
        if (mediaType == RongCallCommon.CallMediaType.AUDIO) {
            RCRTCEngine.getInstance().joinRoom().stopCamera();
            mine.cameraDisabled = true;
            mine.videoView = null;
        }
        report(listener -> listener.onMediaTypeChanged(call.selfUserId, mediaType, mine.videoView));
    }

    public void addParticipants(String callId, ArrayList<String> userIds, ArrayList<String> observerUserIds) {
        if (session != null && session.callId.equals(callId)) {
            addUsers(session, userIds, RongCallCommon.CallUserType.NORMAL, true);
            addUsers(session, observerUserIds, RongCallCommon.CallUserType.OBSERVER, true);
        }
    }

    public void setMultiPlatformVideoView(String userId, String tag, RCRTCBaseView view) {
        multiPlatformVideoViews.put(userId, view);
    }

    public RCRTCBaseView getMultiPlatformVideoView(String userId) {
        return multiPlatformVideoViews.get(userId);
    }

    /**
     * callerId calls the signed-in user; ignored while another call is up.
     */
    public void receiveCall(String callerId, RongCallCommon.CallMediaType mediaType, String extra) {
        String selfId = RongIMClient.getInstance().getCurrentUserId();
        if (session != null || selfId == null) {
            return;
        }
        RongCallSession call = new RongCallSession(Conversation.ConversationType.PRIVATE, callerId, mediaType, extra, callerId, selfId);
        call.addProfile(callerId, RongCallCommon.CallUserType.NORMAL);
        call.addProfile(selfId, RongCallCommon.CallUserType.NORMAL);
        startUserMedia(call.findProfile(callerId));
        session = call;
        if (receivedCallListener != null) {
            receivedCallListener.onReceivedCall(call);
        }
    }

    /**
     * The caller gives up before the incoming call is answered: it is missed.
     */
    public void remoteCancel() {
        RongCallSession call = session;
        if (call == null || call.activeTime != 0 || call.selfUserId.equals(call.callerUserId)) {
            return;
        }
        end(call, RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL);
        if (missedCallListener != null) {
            missedCallListener.onRongCallMissed(call, RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL);
        }
    }

    public void remoteRing(String userId) {
        if (findUser(userId) != null) {
            report(listener -> listener.onRemoteUserRinging(userId));
        }
    }

    /**
     * The user answers; the call is connected if it was not.
     */
    public void remoteJoin(String userId) {
        RongCallSession call = session;
        CallUserProfile user = findUser(userId);
        if (user == null) {
            return;
        }
        startUserMedia(user);
        report(listener -> listener.onRemoteUserJoined(userId, user.mediaType, user.userType.getValue(), user.videoView));
        if (call.activeTime == 0) {
            connect(call);
        }
    }

    public void remoteLeave(String userId) {
        CallUserProfile user = findUser(userId);
        if (user == null) {
            return;
        }
        session.participantProfileList.remove(user);
        session.observerUserList.remove(userId);
        report(listener -> listener.onRemoteUserLeft(userId, RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP));
    }

    public void remoteChangeMediaType(String userId, RongCallCommon.CallMediaType mediaType) {
        CallUserProfile user = findUser(userId);
        if (user == null) {
            return;
        }
        user.mediaType = mediaType;
        report(listener -> listener.onMediaTypeChanged(userId, mediaType, user.videoView));
    }

    public void remoteDisableMicrophone(String userId, boolean disabled) {
        CallUserProfile user = findUser(userId);
        if (user != null) {
            user.micDisabled = disabled;
            report(listener -> listener.onRemoteMicrophoneDisabled(userId, disabled));
        }
    }

    public void remoteDisableCamera(String userId, boolean disabled) {
        CallUserProfile user = findUser(userId);
        if (user != null) {
            user.cameraDisabled = disabled;
            report(listener -> listener.onRemoteCameraDisabled(userId, disabled));
        }
    }

    public void remoteNetworkQuality(String userId, int quality) {
        if (findUser(userId) != null) {
            report(listener -> listener.onNetworkQuality(userId, quality));
        }
    }

    public void remoteAudioLevel(String userId, int audioLevel) {
        if (findUser(userId) != null) {
            report(listener -> listener.onAudioLevel(userId, audioLevel));
        }
    }

    public void remoteError(RongCallCommon.CallErrorCode errorCode) {
        report(listener -> listener.onError(errorCode));
    }

    private void addUsers(RongCallSession call, List<String> userIds, RongCallCommon.CallUserType userType, boolean report) {
        if (userIds == null) {
            return;
        }
        for (String userId : userIds) {
            if (call.addProfile(userId, userType) && report) {
                report(listener -> listener.onRemoteUserInvited(userId, call.mediaType));
            }
        }
    }

    /**
     * The microphone as the RTC config says, the camera in a video call.
     */
    private void startMedia(String cameraId, boolean mirror, StartCameraCallback callback) {
        localAudioEnabled = rtcConfig == null || ((RCRTCConfigImpl) rtcConfig.build()).isMicrophoneEnable();
        CallUserProfile mine = session.findProfile(session.selfUserId);
        mine.micDisabled = !localAudioEnabled;
        mine.mediaId = UUID.randomUUID().toString();
        RCCameraOutputStreamImpl camera = RCRTCEngine.getInstance().joinRoom();
        if (session.mediaType != RongCallCommon.CallMediaType.VIDEO) {
            return;
        }
        camera.startCamera(cameraId, mirror, new IRCRTCResultDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean frontCamera) {
                mine.cameraDisabled = false;
                mine.videoView = newVideoView();
                callback.onDone(frontCamera);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                callback.onError(-1);
            }
        });
    }

    private void startUserMedia(CallUserProfile user) {
        user.mediaId = UUID.randomUUID().toString();
        if (user.mediaType == RongCallCommon.CallMediaType.VIDEO) {
            user.cameraDisabled = false;
            user.videoView = newVideoView();
        }
    }

    private void connect(RongCallSession call) {
        call.activeTime = System.currentTimeMillis();
        call.sessionId = UUID.randomUUID().toString();
        SurfaceView localVideo = call.findProfile(call.selfUserId).videoView;
        report(listener -> listener.onCallConnected(call, localVideo));
    }

    private void end(RongCallSession call, RongCallCommon.CallDisconnectedReason reason) {
        call.endTime = System.currentTimeMillis();
        session = null;
        RCRTCEngine.getInstance().leaveRoom();
        report(listener -> listener.onCallDisconnected(call, reason));
    }

    private CallUserProfile findUser(String userId) {
        return session == null ? null : session.findProfile(userId);
    }

    private RCRTCVideoView newVideoView() {
        return new RCRTCVideoView(RongIMClient.getInstance().getContext());
    }

    private void report(Consumer<IRongCallListener> event) {
        IRongCallListener listener = callListener;
        if (listener != null) {
            event.accept(listener);
        }
    }
}
