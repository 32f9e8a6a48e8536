/*
 * Stand-in for the maker's beauty engine filters (not available here).
 */
package cn.rongcloud.beauty;

public enum RCRTCBeautyFilter {
    NONE,
    ESTHETIC,
    FRESH,
    ROMANTIC
}
