/*
 * Stand-in for the maker's IM client and its sign-in (not available here): connect makes a user
 * the signed-in one; the app's context it is given is the one the stand-in call client makes its
 * video views with.
 */
package io.rong.imlib;

import android.content.Context;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private Context context;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return instance;
    }

    public void connect(Context context, String userId) {
        this.context = context;
        this.currentUserId = userId;
    }

    /**
     * Null while no user is signed in.
     */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public Context getContext() {
        return context;
    }
}
