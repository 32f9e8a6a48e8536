/*
 * Stand-in for the maker's beauty engine option (not available here): levels from 0 to 9.
 */
package cn.rongcloud.beauty;

public class RCRTCBeautyOption {
    private final int whitenessLevel;
    private final int smoothLevel;
    private final int ruddyLevel;
    private final int brightLevel;

    public RCRTCBeautyOption(int whitenessLevel, int smoothLevel, int ruddyLevel, int brightLevel) {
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
