/*
 * Mutable participant profile that also puts the user's video on screen. In multi-platform mode
 * the call client is handed a base view for this user id. Otherwise a SurfaceView and a parent
 * FrameLayout are stored separately, and once both are known the view is attached on the UI thread
 * through the engine's postUI. updateData refreshes state from the call library's CallUserProfile
 * and re-applies whichever path RCCallIWEngine.enableMultiPlatform selects.
 */
package cn.rongcloud.call.wrapper.model;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.rongcloud.call.wrapper.RCCallIWEngine;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.config.RCCallIWViewFitType;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallClient;

public class RCCallIWUserProfileImpl extends RCCallIWUserProfile {

    private static final String TAG = "RCCallIWUserProfileImpl";
    /**
     * Set only through setVideoView(SurfaceView), and attached only once viewParent is also known.
     */
    private SurfaceView videoView;
    private RCRTCBaseView baseView;
    private FrameLayout viewParent;
    private FrameLayout.LayoutParams layoutParams;
    private RendererCommon.ScalingType scalingType;
    private boolean isZOrderOnTop;
    /**
     * Set by setVideoView(client, baseView) and null otherwise, in which case updateData skips the
     * multi-platform rebinding.
     */
    private RongCallClient client;


    public RCCallIWUserProfileImpl(String userId) {
        super(userId, RCCallIWUserType.NORMAL);
    }

    public RCCallIWUserProfileImpl(String userId, RCCallIWUserType userType) {
        super(userId, userType);
    }

    public void setUserType(RCCallIWUserType userType) {
        this.userType = userType;
    }

    public void setMediaType(RCCallIWMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public void setEnableMicrophone(boolean enableMicrophone) {
        this.enableMicrophone = enableMicrophone;
    }

    /**
     * Stores the client and view so that updateData can register them again later. The client must
     * not be null, since it is called right away.
     */
    public void setVideoView(RongCallClient client, RCRTCBaseView baseView) {
        FinLog.d(TAG, "[setVideoView] ==> userId: " + this.userId + ", RCRTCBaseView:" + baseView);
        this.client = client;
        this.baseView = baseView;
        this.client.setMultiPlatformVideoView(this.userId,"", this.baseView);
    }

    /**
     * Null and the already bound view are ignored, so repeated updates with the same view do not
     * attach it again. A new view is bound at once if a parent was already given; otherwise
     * binding waits for setVideoViewParent.
     */
    public void setVideoView(SurfaceView videoView) {
        FinLog.d(TAG, "[setVideoView] ==> userId: " + this.userId + ", surfaceView:" + videoView);
        if (videoView == null || this.videoView == videoView) {
            return;
        }
        this.videoView = videoView;
        onBindVideoView();
    }

    /**
     * Storing these settings and then binding lets setVideoView and this method run in either
     * order, because whichever arrives second triggers the attach. A null parent is ignored and
     * leaves earlier settings in place.
     */
    public void setVideoViewParent(FrameLayout videoViewParent,
                                   FrameLayout.LayoutParams layoutParams,
                                   RCCallIWViewFitType fitType,
                                   boolean isZOrderOnTop) {
        FinLog.d(TAG, "[setVideoViewParent] ==> userId: " + this.userId
                + ", videoViewParent:" + videoViewParent
                + ",layoutParams:" + layoutParams
                + ",fitType:" + fitType
                + ",isZOrderOnTop:" + isZOrderOnTop);

        if (videoViewParent == null) {
            return;
        }
        this.viewParent = videoViewParent;
        this.layoutParams = layoutParams;
        this.scalingType = ConvertUtils.toRTCScalingType(fitType);
        this.isZOrderOnTop = isZOrderOnTop;
        onBindVideoView();
    }

    /**
     * Copies videoView and viewParent into locals before posting, so the UI task attaches the pair
     * current at this moment even if they change before it runs. layoutParams and scalingType are
     * read from the fields only when the task runs. Z-order is set here on the calling thread,
     * before posting.
     */
    private void onBindVideoView() {
        final SurfaceView videoView = this.videoView;
        final FrameLayout viewParent = this.viewParent;
        if (videoView == null || viewParent == null) {
            FinLog.w(TAG, "onBindVideoView failed videoView or viewParent is null");
            return;
        }
        FinLog.w(TAG, "setZOrderOnTop is" + isZOrderOnTop + ", userId: " + userId);
        videoView.setZOrderMediaOverlay(isZOrderOnTop);
        videoView.setZOrderOnTop(isZOrderOnTop);
        RCCallIWEngine.getInstance().postUI(new Runnable() {
            @Override
            public void run() {
                onAddVideoView(videoView, viewParent, layoutParams, scalingType);
            }
        });
    }

    /**
     * Detaches the view from any current parent first, because a view can have only one parent and
     * addView would throw otherwise. The casts require that parent to be a FrameLayout and the
     * SurfaceView to be an RCRTCVideoView. Without layout params the parent's defaults apply.
     */
    private void onAddVideoView(SurfaceView videoView,
                                ViewGroup viewParent,
                                FrameLayout.LayoutParams layoutParams,
                                RendererCommon.ScalingType scalingType) {
        FinLog.d(TAG, "[onAddVideoView] ==> userId: " + this.userId
                + ", videoView:" + videoView
                + ",viewParent:" + viewParent
                + ",layoutParams:" + layoutParams
                + ",scalingType:" + scalingType);
        if (videoView.getParent() != null) {
            ((FrameLayout) videoView.getParent()).removeView(videoView);
        }
        if (scalingType != null) {
            ((RCRTCVideoView) videoView).setScalingType(scalingType);
        }
        if (layoutParams != null) {
            viewParent.addView(videoView, layoutParams);
        } else {
            viewParent.addView(videoView);
        }

    }

    /**
     * Ignores null or a profile for another user. Camera and microphone flags are the inverses of
     * the library's disabled flags. The user type is mapped by its integer value, so the two enums
     * must agree on values.
     */
    public void updateData(CallUserProfile user) {
        if (user == null || !TextUtils.equals(this.userId, user.getUserId())) {
            return;
        }
        this.userType = RCCallIWUserType.valueOf(user.getUserType().getValue());
        this.mediaType = ConvertUtils.callMediaTypeToIWMediaType(user.getMediaType());
        this.mediaId = user.getMediaId();
        this.enableCamera = !user.isCameraDisabled();
        this.enableMicrophone = !user.isMicDisabled();

        // In multi-platform mode the stored base view is registered again with the client.
        // Otherwise the library profile's SurfaceView goes through setVideoView, which skips it
        // when it is null or unchanged.
        if (RCCallIWEngine.enableMultiPlatform) {
            if (client != null) {
                client.setMultiPlatformVideoView(userId, "",baseView);
            }
        }else {
            this.setVideoView(user.getVideoView());
        }
    }
}
