/*
 * Stand-in for the maker's IM conversation model (not available here).
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE,
        GROUP
    }
}
