/*
 * Immutable set of four beauty levels. ConvertUtils copies them field by field to and from the RTC
 * library's beauty option, in the order whiteness, smooth, ruddy, bright.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * Beauty levels, each from 0 (off) to 9.
 */
public class RCCallIWBeautyOption {
    private final int whitenessLevel;
    private final int smoothLevel;
    private final int ruddyLevel;
    private final int brightLevel;

    /**
     * Values are stored as given, so callers keep each one inside the documented range.
     */
    public RCCallIWBeautyOption(int whitenessLevel, int smoothLevel, int ruddyLevel, int brightLevel) {
        this.whitenessLevel = whitenessLevel;
        this.smoothLevel = smoothLevel;
        this.ruddyLevel = ruddyLevel;
        this.brightLevel = brightLevel;
    }

    public int getWhitenessLevel() {
        return whitenessLevel;
    }

    public int getSmoothLevel() {
        return smoothLevel;
    }

    public int getRuddyLevel() {
        return ruddyLevel;
    }

    public int getBrightLevel() {
        return brightLevel;
    }
}
