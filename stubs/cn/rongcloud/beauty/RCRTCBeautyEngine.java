/*
 * Stand-in for the maker's beauty engine (not available here): it keeps the option, whether
 * beauty is on and the filter; no frame is changed.
 */
package cn.rongcloud.beauty;

public class RCRTCBeautyEngine {
    private static final RCRTCBeautyEngine instance = new RCRTCBeautyEngine();
    private boolean enabled;
    private RCRTCBeautyOption option = defaultOption();
    private RCRTCBeautyFilter filter = RCRTCBeautyFilter.NONE;

    public static RCRTCBeautyEngine getInstance() {
        return instance;
    }

    private static RCRTCBeautyOption defaultOption() {
        return new RCRTCBeautyOption(0, 0, 0, 0);
    }

    public void setBeautyOption(boolean enable, RCRTCBeautyOption option) {
        this.enabled = enable;
        this.option = option;
    }

    public RCRTCBeautyOption getCurrentBeautyOption() {
        return option;
    }

    public void setBeautyFilter(RCRTCBeautyFilter filter) {
        this.filter = filter;
    }

    public RCRTCBeautyFilter getCurrentFilter() {
        return filter;
    }

    /**
     * Beauty off, option and filter back to the defaults.
     */
    public void reset() {
        enabled = false;
        option = defaultOption();
        filter = RCRTCBeautyFilter.NONE;
    }
}
