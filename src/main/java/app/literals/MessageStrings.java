/*
 * Holds a flat set of public static String constants: messages, keys, column names and labels that
 * other code reads by name. The class has no methods, so nothing here runs or needs a call order.
 * Because the fields are not final, an assignment to any one of them changes the value every
 * reader sees from then on.
 */
package app.literals;

public class MessageStrings {
    public static String readModeFlag = "r";
    public static String recaptchaFlowStartedKey = "com.google.firebase.auth.internal.KEY_ALREADY_STARTED_RECAPTCHA_FLOW";
    public static String rowIdColumn = "rowid";
    public static String materialButtonShapeMessage = "Attempted to get ShapeAppearanceModel from a MaterialButton which has an overwritten background.";
    public static String callName = "call";
    public static String advertisingIdKey = "advertising_id";
    public static String httpGetMethod = "GET";
    /**
     * The prefix opens a parenthesis and stops after the equals sign, so the caller must append
     * the value and the closing parenthesis itself.
     */
    public static String userContentSeenPrefix = "UserContentSeenByAdmin(conversationId=";
    public static String dataName = "data";
    public static String triggerEventNameColumn = "trigger_event_name";
    public static String stringTwo = "2";
    /**
     * Thirteen column names joined by commas with no spaces, from app_id to expired_event. It
     * includes trigger_event_name, which triggerEventNameColumn also holds on its own, so a change
     * to one does not update the other.
     */
    public static String measurementColumnList = "app_id,origin,name,value,active,trigger_event_name,trigger_timeout,creation_timestamp,timed_out_event,triggered_event,triggered_timestamp,time_to_live,expired_event";
    public static String compressedPointLengthMessage = "compressed point has wrong length";
    public static String buildIdMappingForArchName = "buildIdMappingForArch";
    public static String preSecretName = "preSecret";
    public static String celpConfigUnsupportedMessage = "can't parse CelpSpecificConfig yet";
    /**
     * Six characters that are compared as a header signature.
     */
    public static String gifHeaderSignature = "GIF87a";
    public static String buildInfoProviderRequiredMessage = "BuildInfoProvider is required";
    /**
     * This label, like urlFlagLabel and appInBackgroundLabel, starts with a comma and a space and
     * ends with an equals sign, so it can be joined directly between a previous field and the next
     * value.
     */
    public static String loadingStrategyLabel = ", loadingStrategy=";
    public static String maxEventsPerBundleKey = "measurement.upload.max_events_per_bundle";
    public static String urlFlagLabel = ", URLFlag=";
    public static String secondUnit = "second";
    public static String formatArgsLabel = "format(this, *args)";
    public static String delegateName = "delegate";
    public static String mediaCodecRendererName = "MediaCodecRenderer";
    public static String nativeLabel = "Native";
    public static String motionEndStateName = "motion.EndState";
    public static String speechLanguageModelExtra = "android.speech.extra.LANGUAGE_MODEL";
    public static String appInBackgroundLabel = ", appInBackground=";
    public static String sequentialExecutorName = "SequentialExecutor";
    public static String variantIdName = "variantId";
    public static String conversationIdPrefix = "Conversation(id=";
    public static String heightName = "height";
    /**
     * Starts by closing a single quote and ends by opening one, so it must sit between two quoted
     * pieces of text.
     */
    public static String forInputSeparator = "' for input '";
    /**
     * The trailing space lets a name follow directly.
     */
    public static String invalidByteArrayMessage = "Invalid byte[] value for ";
    public static String esDescriptorBoxClassName = "org.mp4parser.boxes.iso14496.part14.ESDescriptorBox";
    public static String honorManufacturer = "HONOR";
    public static String newSessionGeneratedMessage = "Generated new session ";
    public static String butWasSeparator = " but was ";
    public static String botAvatarPreviewLabel = "io.intercom.android.sdk.m5.components.avatar.BotAvatarPreview (AvatarIcon.kt:415)";
    /**
     * Ends with a colon and no space, so any appended list needs its own separator.
     */
    public static String missingRequiredPropertiesMessage = "Missing required properties:";

}
