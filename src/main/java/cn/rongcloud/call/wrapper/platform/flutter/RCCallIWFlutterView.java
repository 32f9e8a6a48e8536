package cn.rongcloud.call.wrapper.platform.flutter;

import android.content.Context;

import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;

/**
 * The view a Flutter platform view shows a user's video in; it is bound through the call client.
 */
public class RCCallIWFlutterView extends RCRTCBaseView {

    /**
     * The view starts empty; nothing is shown until a user's video is bound to it.
     */
    public RCCallIWFlutterView(Context context) {
        super(context);
    }
}
