/*
 * Stand-in for the maker's call SDK camera callback (not available here).
 */
package io.rong.calllib;

public interface StartCameraCallback {

    void onDone(boolean frontCamera);

    void onError(int code);
}
