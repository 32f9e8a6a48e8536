package cn.rongcloud.call.wrapper.config;

/**
 * Title and content of the push notification sent for a call or a hang-up.
 */
public class RCCallIWPushConfig {
    /**
     * Both go into the push config as given; a null config maps to a null push config.
     */
    private final String title;
    private final String content;

    public RCCallIWPushConfig(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
