/*
 * Stateless static mappings between the wrapper's config and model types and the call, IM and RTC
 * SDKs' types. Enums with matching names on both sides are mapped by name through valueOf.
 * Two-valued choices use one comparison with a fallback value. Frames and beauty options are
 * rebuilt field by field. Network quality is mapped by its position in the enum's declaration
 * order.
 */
package cn.rongcloud.call.wrapper.utils;

import cn.rongcloud.beauty.RCRTCBeautyFilter;
import cn.rongcloud.beauty.RCRTCBeautyOption;
import cn.rongcloud.call.wrapper.config.RCCallIWAudioCodecType;
import cn.rongcloud.call.wrapper.config.RCCallIWBeautyFilter;
import cn.rongcloud.call.wrapper.config.RCCallIWBeautyOption;
import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWCallType;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWEngineConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.config.RCCallIWPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWViewFitType;
import cn.rongcloud.call.wrapper.model.RCCallIWVideoFrame;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.core.RendererCommon;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessagePushConfig;

import java.util.List;

/**
 * Maps the wrapper's types to the SDKs' types and back. Each object mapping gives null for null.
 */
public class ConvertUtils {
    /** Android's camera ids: 0 is the back camera, 1 the front one. */
    private static final String BACK_CAMERA_ID = "0";
    private static final String FRONT_CAMERA_ID = "1";

    public static String listToString(List<String> list) {
        // String.valueOf gives the list's toString, for an ArrayList of bob and carol "[bob,
        // carol]", and the text "null" for a null list.
        return String.valueOf(list);
    }

    /**
     * NONE gives null, which keeps the camera the engine used last.
     */
    public static String iwCameraToCameraId(RCCallIWCamera camera) {
        if (camera == RCCallIWCamera.FRONT) {
            return FRONT_CAMERA_ID;
        }
        // BACK gives "0"; NONE and null both fall through to null.
        return camera == RCCallIWCamera.BACK ? BACK_CAMERA_ID : null;
    }

    public static RongCallCommon.CallMediaType iwMediaTypeToCallMediaType(RCCallIWMediaType mediaType) {
        // Anything but VIDEO, null included, becomes AUDIO; the reverse mapping below follows the
        // same rule.
        return mediaType == RCCallIWMediaType.VIDEO ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO;
    }

    public static RCCallIWMediaType callMediaTypeToIWMediaType(RongCallCommon.CallMediaType mediaType) {
        return mediaType == RongCallCommon.CallMediaType.VIDEO ? RCCallIWMediaType.VIDEO : RCCallIWMediaType.AUDIO;
    }

    public static RCCallIWCallType conversationTypeToIWCallType(Conversation.ConversationType conversationType) {
        // Only GROUP is a group call; every other conversation type, and null, is SINGLE.
        return conversationType == Conversation.ConversationType.GROUP ? RCCallIWCallType.GROUP : RCCallIWCallType.SINGLE;
    }

    public static RCRTCParamsType.AudioCodecType iwAudioCodecTypeToAudioCodecType(RCCallIWAudioCodecType type) {
        // Null and OPUS both give OPUS.
        return type == RCCallIWAudioCodecType.PCMU ? RCRTCParamsType.AudioCodecType.PCMU : RCRTCParamsType.AudioCodecType.OPUS;
    }

    /**
     * A null config gives a builder with the engine's defaults.
     */
    public static RCRTCConfig.Builder iwEngineConfigToRTCConfigBd(RCCallIWEngineConfig config) {
        RCRTCConfig.Builder builder = RCRTCConfig.Builder.create();
        if (config != null) {
            // Only these two settings are copied; everything else keeps the builder's defaults.
            builder.enableAutoReconnect(config.isEnableAutoReconnect())
                    .setStatusReportInterval(config.getStatusReportInterval());
        }
        return builder;
    }

    public static MessagePushConfig iwPushConfigToMessagePushConfig(RCCallIWPushConfig config) {
        // Title and content go to MessagePushConfig in that order.
        return config == null ? null : new MessagePushConfig(config.getTitle(), config.getContent());
    }

    public static RendererCommon.ScalingType toRTCScalingType(RCCallIWViewFitType fitType) {
        if (fitType == null) {
            return null;
        }
        switch (fitType) {
            case FILL:
                return RendererCommon.ScalingType.SCALE_ASPECT_FILL;
            case CENTER:
                return RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
            default:
                // FIT lands here through the default branch.
                return RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        }
    }

    public static RCRTCBeautyOption toBeautyOption(RCCallIWBeautyOption option) {
        // The four levels are passed in the same order both constructors take them: whiteness,
        // smooth, ruddy, bright.
        return option == null ? null : new RCRTCBeautyOption(option.getWhitenessLevel(), option.getSmoothLevel(),
                option.getRuddyLevel(), option.getBrightLevel());
    }

    public static RCCallIWBeautyOption toBeautyOption(RCRTCBeautyOption option) {
        return option == null ? null : new RCCallIWBeautyOption(option.getWhitenessLevel(), option.getSmoothLevel(),
                option.getRuddyLevel(), option.getBrightLevel());
    }

    /**
     * The filters have the same names on both sides.
     */
    public static RCRTCBeautyFilter toBeautyFilter(RCCallIWBeautyFilter filter) {
        // Enum.valueOf throws IllegalArgumentException for a name missing on the other side, so a
        // new filter needs a matching constant on both sides.
        return filter == null ? null : RCRTCBeautyFilter.valueOf(filter.name());
    }

    public static RCCallIWBeautyFilter toBeautyFilter(RCRTCBeautyFilter filter) {
        return filter == null ? null : RCCallIWBeautyFilter.valueOf(filter.name());
    }

    public static RCRTCVideoFrame toVideoFrame(RCCallIWVideoFrame frame) {
        // Fields go across in constructor order: data, width, height, rotation, timestamp in
        // nanoseconds.
        return frame == null ? null : new RCRTCVideoFrame(frame.getData(), frame.getWidth(), frame.getHeight(),
                frame.getRotation(), frame.getTimestampNs());
    }

    public static RCCallIWVideoFrame toVideoFrame(RCRTCVideoFrame frame) {
        return frame == null ? null : new RCCallIWVideoFrame(frame.getData(), frame.getWidth(), frame.getHeight(),
                frame.getRotation(), frame.getTimestampNs());
    }

    /**
     * The reasons have the same names on both sides.
     */
    public static RCCallIWCallDisconnectedReason toIWCallDisconnectedReason(RongCallCommon.CallDisconnectedReason reason) {
        // Enum.valueOf throws IllegalArgumentException if the SDK has a reason this enum lacks. A
        // matching name maps directly, so REMOTE_CANCEL gives REMOTE_CANCEL.
        return reason == null ? null : RCCallIWCallDisconnectedReason.valueOf(reason.name());
    }

    /**
     * The call SDK's quality runs from 0 (unknown) through 1 (excellent) to 6 (down); any other
     * value is unknown.
     */
    public static RCCallIWNetworkQuality toIWNetworkQuality(int quality) {
        RCCallIWNetworkQuality[] qualities = RCCallIWNetworkQuality.values();
        // The number is used as an index into the declaration order. Quality 2 gives qualities[2],
        // which is GOOD; 9 and -1 fall outside 0..6 and give UNKNOWN. Reordering the enum's
        // constants would change this mapping.
        return quality >= 0 && quality < qualities.length ? qualities[quality] : RCCallIWNetworkQuality.UNKNOWN;
    }
}
