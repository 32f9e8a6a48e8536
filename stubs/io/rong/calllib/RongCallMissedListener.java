/*
 * Stand-in for the maker's call SDK missed-call listener (not available here).
 */
package io.rong.calllib;

public interface RongCallMissedListener {

    void onRongCallMissed(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);
}
