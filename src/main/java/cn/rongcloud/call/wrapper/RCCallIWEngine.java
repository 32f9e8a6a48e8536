/*
 * Exposes one process-wide call engine that puts a simpler API over the RongCallClient call SDK,
 * the RCRTCEngine camera stream and the RCRTCBeautyEngine. Audio, video and camera settings are
 * first stored in a ConfigHolder and are only pushed to the call client when onStartCall or accept
 * runs. The engine keeps at most one call session in the callSession field: a successful start or
 * an incoming call sets it, and hangup or clearData sets it back to null. Each new session gets
 * its own RongCallListenerWrapper as the VoIP listener, so SDK call events are turned into events
 * on that session. Every callback to the app goes through getEngineListener, which falls back to a
 * proxy that only logs when no listener is set.
 */
package cn.rongcloud.call.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import cn.rongcloud.beauty.RCRTCBeautyEngine;
import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWBeautyFilter;
import cn.rongcloud.call.wrapper.config.RCCallIWBeautyOption;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWEngineConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWViewFitType;
import cn.rongcloud.call.wrapper.core.ConfigHolder;
import cn.rongcloud.call.wrapper.listener.IRCCallIWEngineListener;
import cn.rongcloud.call.wrapper.listener.RCCallIWEngineListener;
import cn.rongcloud.call.wrapper.listener.RCCallIWOnWritableVideoFrameListener;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSessionImpl;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfileImpl;
import cn.rongcloud.call.wrapper.platform.flutter.RCCallIWFlutterView;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;
import cn.rongcloud.rtc.center.stream.RCCameraOutputStreamImpl;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallMissedListener;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.StartCameraCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RCCallIWEngine {
    private static final String TAG = "RCCallIWEngine";
    /**
     * The constructor reads this flag only once, so it must be set before the first getInstance
     * call. Changing it later has no effect on the existing instance.
     */
    public static boolean enableMultiPlatform = false;
    /**
     * The JVM creates sInstance when the holder class is first initialized, which normally happens
     * on the first getInstance call, so the constructor and its SDK listener setup run once per
     * process.
     */
    public static class RCCallIWEngineHolder {
        static RCCallIWEngine sInstance = new RCCallIWEngine();
    }
    /**
     * Stores the audio, video, camera and mirror settings that onStartCall and accept read each
     * time a call starts.
     */
    private final ConfigHolder configHolder;
    /**
     * May be null. Callers must use getEngineListener rather than reading this field, so that the
     * logging fallback is used when it is null.
     */
    private IRCCallIWEngineListener listener;
    /**
     * Used in place of a missing listener. Each of its methods logs the method name as an error
     * and returns null, so engine callbacks never throw for lack of a listener.
     */
    private final IRCCallIWEngineListener listenerProxy;
    /**
     * The one session this engine tracks. It is replaced by every incoming call and by every
     * successful start, and it is nulled by clearData.
     */
    private RCCallIWCallSessionImpl callSession;
    // ui thread handler
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Gate for setBeautyFilter. Only setBeautyOption sets it and resetBeauty clears it.
     */
    private boolean beautyEnable = false;

    public static RCCallIWEngine getInstance() {
        return RCCallIWEngineHolder.sInstance;
    }

    /**
     * Private so that instances are only made through the holder. It builds the fallback proxy and
     * then registers global SDK listeners, which live for the whole process.
     */
    private RCCallIWEngine() {
        configHolder = new ConfigHolder();
        // A dynamic proxy answers every interface method with one InvocationHandler, so new
        // listener methods need no changes here.
        listenerProxy = (IRCCallIWEngineListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IRCCallIWEngineListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        FinLog.e(TAG, "IRCCallIWEngineListener is null method: " + method.getName());
                        return null;
                    }
                });

        // 开启多端模式
        if (enableMultiPlatform) {
            // Runs only when enableMultiPlatform was true before this singleton was built.
            getCallClient().enableMultiPlatformMode();
        }

        // 初始化一些系统监听
        // 1. 未接通话回调
        RongCallClient.setMissedCallListener(new RongCallMissedListener() {
            @Override
            public void onRongCallMissed(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason reason) {
                // A missed call is wrapped in a fresh session that is not stored in callSession.
                // The disconnect reason is not passed on to the listener.
                RCCallIWCallSessionImpl callSession = new RCCallIWCallSessionImpl(rongCallSession);
                getEngineListener().onCallMissed(callSession);
            }
        });
        // 2. 收到有人邀请的通讯回调
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            @Override
            public void onReceivedCall(RongCallSession rongCallSession) {
                // Replaces any stored session with the incoming one. accept and setVideoView read
                // this field, so it must be set before the app is notified below.
                callSession = new RCCallIWCallSessionImpl(rongCallSession);
                // The wrapper is installed before onCallReceived so that SDK events arriving after
                // the app is notified already map onto this session.
                getCallClient().setVoIPCallListener(new RongCallListenerWrapper(callSession));

                getEngineListener().onCallReceived(callSession);
            }

            @Override
            public void onCheckPermission(RongCallSession rongCallSession) {

            }
        });
    }

    /**
     * Every call-SDK access in this class goes through here, which lets a subclass supply another
     * client.
     */
    protected RongCallClient getCallClient() {
        return RongCallClient.getInstance();
    }

    /**
     * Unlike the audio and video setters, this pushes the converted config to the call client at
     * once. Note that onStartCall and accept call setRTCConfig again with the builder from
     * configHolder.
     */
    public void setEngineConfig(RCCallIWEngineConfig config) {
        FinLog.d(TAG, "[setEngineConfig] ==> config:"+config);
        getCallClient().setRTCConfig(ConvertUtils.iwEngineConfigToRTCConfigBd(config));
    }

    public void setPushConfig(RCCallIWPushConfig callPushConfig, RCCallIWPushConfig hangupPushConfig) {
        FinLog.d(TAG, "[setPushConfig] ==> callPushConfig:"+callPushConfig+",hangupPushConfig:"+hangupPushConfig);
        // Sets the push configs on the static RongCallClient. The first applies to the outgoing
        // call and the second to the hangup.
        RongCallClient.setPushConfig(ConvertUtils.iwPushConfigToMessagePushConfig(callPushConfig), ConvertUtils.iwPushConfigToMessagePushConfig(hangupPushConfig));
    }

    public void setAudioConfig(RCCallIWAudioConfig config) {
        FinLog.d(TAG, "[setAudioConfig] ==> config:"+config);
        // The value is only stored here. It reaches the SDK through configHolder at the next
        // onStartCall or accept.
        configHolder.setIWAudioConfig(config);
    }

    public void setVideoConfig(RCCallIWVideoConfig config) {
        FinLog.d(TAG, "[setVideoConfig] ==> config:"+config);
        configHolder.setIWVideoConfig(config);
    }

    public void setEngineListener(RCCallIWEngineListener listener) {
        // The public type is cast to the internal interface. Passing null clears the listener,
        // which brings back the logging proxy.
        this.setEngineListener((IRCCallIWEngineListener) listener);
    }

    private void setEngineListener(IRCCallIWEngineListener listener) {
        FinLog.d(TAG, "[setEngineListener] ==> listener:"+listener);
        this.listener = listener;
    }

    /**
     * Never returns null: when no listener is set, the logging proxy is returned instead.
     */
    protected IRCCallIWEngineListener getEngineListener() {
        if (listener == null) {
            return listenerProxy;
        }
        return listener;
    }

    public RCCallIWCallSession startCall(String targetId, RCCallIWMediaType mediaType) {
       // A private call uses the peer's id both as targetId and as the only invited user, with no
       // observers.
       return onStartCall(targetId, Conversation.ConversationType.PRIVATE, Collections.singletonList(targetId), null, mediaType, "");
    }

    public RCCallIWCallSession startCall(String targetId, RCCallIWMediaType mediaType, String extra) {
       return onStartCall(targetId, Conversation.ConversationType.PRIVATE, Collections.singletonList(targetId), null, mediaType, extra);
    }

    public RCCallIWCallSession startCall(String targetId, List<String> userIdList, List<String> observerUserIdList, RCCallIWMediaType mediaType) {
       // The group overloads pass the lists straight through. Null observers and an empty extra
       // are used when they are left out.
       return onStartCall(targetId, Conversation.ConversationType.GROUP, userIdList, observerUserIdList, mediaType, "");
    }

    public RCCallIWCallSession startCall(String targetId, List<String> userIdList, List<String> observerUserIdList, RCCallIWMediaType mediaType, String extra) {
        return onStartCall(targetId, Conversation.ConversationType.GROUP, userIdList, observerUserIdList, mediaType, extra);
    }

    public RCCallIWCallSession startCall(String targetId, List<String> userIdList, RCCallIWMediaType mediaType, String extra) {
       return onStartCall(targetId, Conversation.ConversationType.GROUP, userIdList, null, mediaType, extra);
    }

    public RCCallIWCallSession startCall(String targetId, List<String> userIdList, RCCallIWMediaType mediaType) {
       return onStartCall(targetId, Conversation.ConversationType.GROUP, userIdList, null, mediaType, "");
    }

    /**
     * Shared path for every startCall overload. It returns null when the SDK gives back no call
     * id.
     */
    private RCCallIWCallSession onStartCall(String targetId, Conversation.ConversationType conversationType, List<String> userIdList, List<String> observerUserIdList, RCCallIWMediaType mediaType, String extra) {
        FinLog.d(TAG, "[onStartCall] ==> targetId:"+targetId+",conversationType:"+conversationType+",userIds:"+ConvertUtils.listToString(userIdList)+",observerUserIds:"+ConvertUtils.listToString(observerUserIdList)+",mediaType:"+mediaType+",extra:"+extra);
        RongCallSession rtcCallSession = getCallClient().getCallSession();

        // If the SDK already has a call, no new call is started and the stored session is returned
        // as is. That session may be null, or may belong to that earlier call.
        if(rtcCallSession != null) {
            FinLog.e(TAG, "CallSession not null! callId = " + rtcCallSession.getCallId());
            return callSession;
        }

        // The same builder is used twice: it is pushed to the client, and it is built below to
        // read the microphone flag for our own profile.
        RCRTCConfig.Builder rtcConfigBuilder = configHolder.getRTCConfig();
        //更新 RTCConfig 配置
        getCallClient().setRTCConfig(rtcConfigBuilder);
        getCallClient().setVideoConfig(configHolder.getRTCVideoConfig());

        // -1 marks an orientation that was never set, and in that case the SDK default is left in
        // place.
        if (configHolder.getCameraOrientation() != -1) {
            getCallClient().setCameraFrameOrientation(configHolder.getCameraOrientation(), -1);
        }

        // Our own profile is passed in all three profile positions of the session constructor.
        RCCallIWUserProfileImpl mine = new RCCallIWUserProfileImpl(RongIMClient.getInstance().getCurrentUserId());
        mine.setMediaType(mediaType);
        // The built config is cast to RCRTCConfigImpl because isMicrophoneEnable is read from the
        // implementation class.
        RCRTCConfigImpl realRtcConfig = (RCRTCConfigImpl) rtcConfigBuilder.build();
        mine.setEnableMicrophone(realRtcConfig.isMicrophoneEnable());

        //新建 CallSession
        RCCallIWCallSessionImpl newCallSession = new RCCallIWCallSessionImpl(conversationType, mediaType, targetId, mine, mine, mine, extra);

        //添加 其他呼叫方的Profile
        ArrayList<RCCallIWUserProfile> userProfiles = new ArrayList<>();
        //添加 自己的 UserProfile
        userProfiles.add(mine);
        // Our own profile goes first. Null lists are skipped and empty ids are dropped, but
        // duplicates are not filtered out. For example, the list ["a", "", "b"] adds profiles for
        // a and b. The unfiltered lists are still what is passed to the SDK below.
        if (userIdList != null) {
            for (String userId : userIdList) {
                if (!TextUtils.isEmpty(userId)) {
                    userProfiles.add(new RCCallIWUserProfileImpl(userId));
                }
            }
        }
        if (observerUserIdList != null) {
            for (String userId : observerUserIdList) {
                if (!TextUtils.isEmpty(userId)) {
                    userProfiles.add(new RCCallIWUserProfileImpl(userId, RCCallIWUserType.OBSERVER));
                }
            }
        }

        newCallSession.addUserProfiles(userProfiles);

        // The listener is bound to the new session before startCall, so events raised while the
        // call starts already reach it.
        getCallClient().setVoIPCallListener(new RongCallListenerWrapper(newCallSession));

        // The camera id, the mirror flag and the media type come from configHolder and the
        // converters. The callback reports the camera result asynchronously.
        String callId = getCallClient().startCall(
                ConvertUtils.iwCameraToCameraId(configHolder.getIWCamera()),
                configHolder.isPreviewMirror(),
                conversationType, targetId, userIdList, observerUserIdList, ConvertUtils.iwMediaTypeToCallMediaType(mediaType), extra,
                new StartCameraCallback() {
                    @Override
                    public void onDone(boolean frontCamera) {
                        // Records on our own profile that the camera is on before the app is told
                        // which camera opened.
                        mine.setEnableCamera(true);
                        RCCallIWCamera camera = frontCamera ? RCCallIWCamera.FRONT : RCCallIWCamera.BACK;
                        getEngineListener().onEnableCamera(camera, true);
                    }

                    @Override
                    public void onError(int code) {
                        mine.setEnableCamera(false);
                        getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
                    }
                }
        );

        // An empty call id means the start failed. The stored session is left unchanged, and null
        // is returned.
        if (TextUtils.isEmpty(callId)) {
            return null;
        }
        //这里只会保存一个 callSession, 建议保存从getCallSession方法获取通话状态
        newCallSession.setCallId(callId);
        // The field is updated only after a call id exists, so getCurrentCallSession never exposes
        // a session without one.
        callSession = newCallSession;
        return callSession;
    }

    /**
     * Only works after onReceivedCall has stored a session and while the SDK still reports a call.
     * Otherwise it logs and does nothing.
     */
    public void accept() {
        FinLog.d(TAG, "[accept] ==> ");
        // The callbacks below use this local copy, so they update the accepted session even if the
        // field is cleared or replaced before the camera opens.
        final RCCallIWCallSessionImpl callSession = this.callSession;

        RongCallSession rtcCallSession = getCallClient().getCallSession();
        if (rtcCallSession == null || callSession == null) {
            FinLog.e(TAG, "[accept] ==>  CallSession is Null");
            return;
        }
        // As in onStartCall, the latest audio and video settings are pushed before the call starts.
        getCallClient().setRTCConfig(configHolder.getRTCConfig());
        getCallClient().setVideoConfig(configHolder.getRTCVideoConfig());
        if (configHolder.getCameraOrientation() != -1) {
            getCallClient().setCameraFrameOrientation(configHolder.getCameraOrientation(), -1);
        }
        // The call id comes from the stored wrapper session, not from the SDK session fetched
        // above.
        getCallClient().acceptCall(callSession.getCallId(), ConvertUtils.iwCameraToCameraId(configHolder.getIWCamera()), configHolder.isPreviewMirror(),
                new StartCameraCallback() {
                    @Override
                    public void onDone(boolean frontCamera) {
                        RCCallIWCamera camera = RCCallIWCamera.BACK;
                        if (frontCamera) {
                            camera = RCCallIWCamera.FRONT;
                        }
                        // The cast relies on sessions made here always holding
                        // RCCallIWUserProfileImpl as mine.
                        RCCallIWUserProfileImpl mine = (RCCallIWUserProfileImpl) callSession.getMine();
                        mine.setEnableCamera(true);
                        getEngineListener().onEnableCamera(camera, true);
                    }

                    @Override
                    public void onError(int code) {
                        RCCallIWUserProfileImpl mine = (RCCallIWUserProfileImpl) callSession.getMine();
                        mine.setEnableCamera(false);
                        getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
                    }
                });
    }

    /**
     * Hangs up the call that the SDK reports, not the stored session. When the SDK has no call,
     * the stored session is not cleared.
     */
    public void hangup() {
        FinLog.d(TAG, "[hangup] ==>  ");
        RongCallSession rtcCallSession = getCallClient().getCallSession();
        if (rtcCallSession == null) {
            FinLog.e(TAG, "[hangup] ==>  CallSession is Null");
            return;
        }
        getCallClient().hangUpCall(rtcCallSession.getCallId());
        // Passing false keeps the VoIP listener, so the wrapper can still receive the SDK's
        // end-of-call events after the session field is nulled.
        clearData(false);
    }

    public void enableMicrophone(boolean enable) {
        FinLog.d(TAG, "[enableMicrophone] ==> enable:"+enable);
        // The microphone and speaker setters and getters pass straight to the call client, with no
        // check for an active session.
        getCallClient().setEnableLocalAudio(enable);
    }

    public boolean isEnableMicrophone() {
        return getCallClient().isLocalAudioEnabled();
    }

    public void enableSpeaker(boolean enable) {
        FinLog.d(TAG, "[enableSpeaker] ==> enable:"+enable);
        getCallClient().setEnableSpeakerphone(enable);
    }

    public boolean isEnableSpeaker() {
        return getCallClient().isSpeakerphoneEnabled();
    }

    public void enableCamera(boolean enabled) {
        FinLog.d(TAG, "[enableCamera] ==> enable:"+enabled);
        // Uses RCCallIWCamera.NONE, so the camera id comes from whatever the converter returns for
        // NONE.
        enableCamera(enabled, RCCallIWCamera.NONE);
    }

    /**
     * Works on the RTC engine's default camera stream. Disabling stops capture without any
     * callback, while enabling reports its result through onEnableCamera. Unlike the start and
     * accept callbacks, neither path updates our own profile's camera flag.
     */
    public void enableCamera(boolean enabled, RCCallIWCamera camera) {
        FinLog.d(TAG, "[enableCamera] ==> enable:"+enabled+",camera:"+camera);
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        // With no stream, failure is reported even when the caller asked to disable the camera.
        if (defaultVideoStream == null) {
            FinLog.e(TAG, "[enableCamera] ==>  defaultVideoStream is null");
            getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
            return;
        }
        if (!enabled) {
            // 停止实时输入的摄像头输入
            defaultVideoStream.stopCamera();
            return;
        }
        String cameraId = ConvertUtils.iwCameraToCameraId(camera);
        defaultVideoStream.startCamera(cameraId, false, new IRCRTCResultDataCallback<Boolean>() {
            @Override
            public void onFailed(RTCErrorCode errorCode) {
                getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
            }

            @Override
            public void onSuccess(Boolean isFacing) {
                // The SDK's Boolean tells whether the front camera opened, and this becomes FRONT
                // or BACK.
                RCCallIWCamera camera = isFacing ? RCCallIWCamera.FRONT : RCCallIWCamera.BACK;
                getEngineListener().onEnableCamera(camera, true);
            }

        });
    }

    public boolean isEnableCamera() {
        // True only while the default stream exists and is capturing.
        return currentCamera() != RCCallIWCamera.NONE;
    }

    public RCCallIWCamera currentCamera() {
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            return RCCallIWCamera.NONE;
        }
        // The cast gives access to isCapturing, which is read from the implementation class. A
        // stream that is not capturing counts as NONE whatever way it faces.
        RCCameraOutputStreamImpl stream = (RCCameraOutputStreamImpl) defaultVideoStream;
        if (!stream.isCapturing()) {
            return RCCallIWCamera.NONE;
        }
        return defaultVideoStream.isFrontCamera() ? RCCallIWCamera.FRONT : RCCallIWCamera.BACK;
    }

    public void switchCamera() {
        FinLog.d(TAG, "[switchCamera] ==> ");
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        // A missing stream is reported through onEnableCamera, not onSwitchCamera.
        if (defaultVideoStream == null) {
            FinLog.e(TAG, "[switchCamera] ==>  defaultVideoStream is null");
            getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
            return;
        }
        defaultVideoStream.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                RCCallIWCamera camera = isFrontCamera ? RCCallIWCamera.FRONT : RCCallIWCamera.BACK;
                getEngineListener().onSwitchCamera(camera);
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                // A failed switch is reported as NONE. The error description is dropped.
                getEngineListener().onSwitchCamera(RCCallIWCamera.NONE);
            }
        });
    }

    /**
     * Flutter variant: it looks up the profile in the stored session and lets the profile bind the
     * view through the call client.
     */
    private void setVideoView(String userId, RCCallIWFlutterView flutterView) {
        FinLog.d(TAG, "[setVideoView] ==> userId:"+userId+",view:"+flutterView);
        final RCCallIWCallSessionImpl callSessionImpl = this.callSession;
        if (callSessionImpl == null) {
            FinLog.e(TAG, "[setVideoView] ==>  callSession is Null");
            return;
        }
        RCCallIWUserProfile userProfile = callSessionImpl.findUserProfileById(userId);
        if (userProfile == null) {
            FinLog.e(TAG, "[setVideoView] ==>  not find user, uid="+userId);
            return;
        }
        RCCallIWUserProfileImpl userProfileImpl = (RCCallIWUserProfileImpl) userProfile;
        userProfileImpl.setVideoView(getCallClient(), flutterView);
    }

    public void setVideoView(String userId, FrameLayout frameLayout, boolean top) {
        // These overloads pass null for the layout params and/or the fit type they leave out.
        setVideoView(userId, frameLayout, null, null, top);
    }

    public void setVideoView(String userId, FrameLayout frameLayout, RCCallIWViewFitType fitType, boolean top) {
        setVideoView(userId, frameLayout, null, fitType, top);
    }

    public void setVideoView(String userId, FrameLayout frameLayout, FrameLayout.LayoutParams layoutParams, boolean top) {
        setVideoView(userId, frameLayout, layoutParams, null, top);
    }

    /**
     * Looks up the user in the stored session, so it only works once a call was started or
     * received. An unknown user id is logged and ignored. The profile attaches its video into
     * frameLayout, and top is passed through unchanged.
     */
    public void setVideoView(String userId, FrameLayout frameLayout, FrameLayout.LayoutParams layoutParams, RCCallIWViewFitType fitType, boolean top) {
        FinLog.d(TAG, "[setVideoView] ==> userId:"+userId+",view:"+frameLayout+",params:"+layoutParams+",type:"+fitType);
        final RCCallIWCallSessionImpl callSessionImpl = this.callSession;
        if (callSessionImpl == null) {
            FinLog.e(TAG, "[setVideoView] ==>  callSession is Null");
            return;
        }
        RCCallIWUserProfile userProfile = callSessionImpl.findUserProfileById(userId);
        if (userProfile == null) {
            FinLog.e(TAG, "[setVideoView] ==>  not find user, uid="+userId);
            return;
        }
        RCCallIWUserProfileImpl userProfileImpl = (RCCallIWUserProfileImpl) userProfile;
        userProfileImpl.setVideoViewParent(frameLayout, layoutParams, fitType, top);
    }

    public void changeMediaType(RCCallIWMediaType mediaType) {
        FinLog.d(TAG, "[changeMediaType] ==> type:"+mediaType);
        // Goes straight to the SDK. The stored session's media type is not changed here.
        getCallClient().changeCallMediaType(ConvertUtils.iwMediaTypeToCallMediaType(mediaType));
    }

    public void inviteUsers(List<String> userIds) {
        this.inviteUsers(userIds, null);
    }

    /**
     * Adds users to the stored session's call id. Null lists reach the SDK as null, and observers
     * are left out when only userIds is given.
     */
    public void inviteUsers(List<String> userIds, List<String> observerUserIds) {
        FinLog.d(TAG, "[inviteUsers] ==> userIds:"+ConvertUtils.listToString(userIds)+",observerUserIds:"+ConvertUtils.listToString(observerUserIds));
        RCCallIWCallSessionImpl callSession = this.callSession;
        if (callSession == null) {
            FinLog.e(TAG, "[inviteUsers] ==>  callSession is Null");
            return;
        }

        // The SDK takes ArrayList instances, so the lists are copied. A null list passes through
        // as null.
        getCallClient().addParticipants(callSession.getCallId(), userIds == null ? null : new ArrayList<>(userIds),
                observerUserIds == null ? null : new ArrayList<>(observerUserIds));
    }

    public RCCallIWCallSession getCurrentCallSession() {
        // Null before any call starts or is received, and null after hangup or clearData.
        return this.callSession;
    }

    /**
     * A null enable throws NullPointerException when it is unboxed into beautyEnable. The flag is
     * set before the engine call, so setBeautyFilter follows it right away.
     */
    public void setBeautyOption(Boolean enable, RCCallIWBeautyOption iwOption) {
        FinLog.d(TAG, "[setBeautyOption] ==> enable:"+enable+", option:"+iwOption);
        this.beautyEnable = enable;

        RCRTCBeautyEngine.getInstance().setBeautyOption(enable, ConvertUtils.toBeautyOption(iwOption));
    }

    public RCCallIWBeautyOption getCurrentBeautyOption() {
        // Reads the engine's live option and converts it back to the wrapper type.
        return ConvertUtils.toBeautyOption(RCRTCBeautyEngine.getInstance().getCurrentBeautyOption());
    }

    /**
     * The filter is applied only while beauty is enabled. Otherwise it is dropped without being
     * stored, so it must be set again after enabling.
     */
    public void setBeautyFilter(RCCallIWBeautyFilter iwFilter) {
        FinLog.d(TAG, "[setBeautyFilter] ==> filter:"+iwFilter+",this.beautyEnable:"+beautyEnable);
        if (beautyEnable) {
            RCRTCBeautyEngine.getInstance().setBeautyFilter(ConvertUtils.toBeautyFilter(iwFilter));
        }
    }

    public RCCallIWBeautyFilter getCurrentBeautyFilter() {
        return ConvertUtils.toBeautyFilter(RCRTCBeautyEngine.getInstance().getCurrentFilter());
    }

    public void resetBeauty() {
        // Clearing the flag means filters are ignored until setBeautyOption(true) is called again.
        beautyEnable = false;
        RCRTCBeautyEngine.getInstance().reset();
    }

    /**
     * Always forgets the stored session. When the argument is true, it also removes the VoIP
     * listener, so later SDK call events no longer reach any wrapper.
     */
    protected void clearData(boolean isDelListener) {
        FinLog.d(TAG, "[clearData] ==> isClearListener:"+isDelListener);
        callSession = null;

        if (isDelListener) {
            getCallClient().setVoIPCallListener(null);
        }
    }

    public void postUI(Runnable runnable) {
        // Runs the task later on the main looper, whatever thread calls this.
        uiHandler.post(runnable);
    }

    /**
     * Null removes any frame listener from the default stream. Otherwise each outgoing camera
     * frame is converted to the wrapper type and passed to the listener, and the frame it returns
     * is converted back and given to the SDK in place of the original.
     */
    public void setLocalVideoProcessedListener(final RCCallIWOnWritableVideoFrameListener listener) {
        if (listener == null) {
            RCRTCEngine.getInstance().getDefaultVideoStream().setVideoFrameListener(null);
        } else {
            RCRTCEngine.getInstance().getDefaultVideoStream().setVideoFrameListener(new IRCRTCVideoOutputFrameListener() {
                @Override
                public RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame rtcVideoFrame) {
                    return ConvertUtils.toVideoFrame(listener.onVideoFrame(ConvertUtils.toVideoFrame(rtcVideoFrame)));
                }
            });
        }
    }
}
