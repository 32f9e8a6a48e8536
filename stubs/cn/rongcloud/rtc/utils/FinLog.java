/*
 * Stand-in for the RTC engine's logger (the maker's RTC SDK is not available here): it writes
 * through android.util.Log.
 */
package cn.rongcloud.rtc.utils;

import android.util.Log;

public class FinLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
