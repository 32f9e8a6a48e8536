/*
 * Stand-in for the RTC engine's base video view (the maker's RTC SDK is not available here): a
 * plain SurfaceView; nothing renders into it.
 */
package cn.rongcloud.rtc.api.stream.view;

import android.content.Context;
import android.view.SurfaceView;

public class RCRTCBaseView extends SurfaceView {

    public RCRTCBaseView(Context context) {
        super(context);
    }
}
