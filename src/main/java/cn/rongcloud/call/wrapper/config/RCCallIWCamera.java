package cn.rongcloud.call.wrapper.config;

/**
 * Which camera captures; NONE when none does.
 */
public enum RCCallIWCamera {
    /**
     * NONE maps to no camera id, which keeps the engine's last camera.
     */
    NONE,
    FRONT,
    BACK
}
