/*
 * Holds a flat set of public static String constants: messages, tags, property names and short
 * labels. The class has no methods. Several fields share the same text, such as the three that
 * hold "<this>", but each is a separate mutable field, so reassigning one leaves the others
 * unchanged.
 */
package ie.alvilin;

public class GeneralStrings {
    public static String workerProgressErrorMessage = "Error updating Worker progress";
    public static String stringOne = "1";
    public static String zipExtendedTimestampTooShortMessage = "bad zip: extended timestamp extra too short";
    public static String emptyText = "";
    public static String inflaterNotFinishedMessage = "Inflater did not finish";
    public static String emptyPlaceholder = "";
    public static String iteratorFactoryName = "iteratorFactory";
    /**
     * Matches the name the Java compiler gives the hidden field through which an inner class
     * refers to its enclosing instance.
     */
    public static String outerInstanceName = "this$0";
    public static String previewImageLengthTag = "PreviewImageLength";
    public static String rowDataName = "rowData";
    public static String appCheckTokenRefreshedMessage = "App check token refreshed.";
    public static String dirtyState = "DIRTY";
    public static String loadingViewName = "loadingView";
    public static String thisReceiverName = "<this>";
    public static String menuPopupWindowName = "MenuPopupWindow";
    /**
     * The number 4088 is only part of the text and is not checked here. The message ends with a
     * colon and a space so the offending value can be appended.
     */
    public static String atLeastExceedsBufferSizeMessage = "atLeast parameter shouldn't be larger than max buffer size of 4088: ";
    public static String noneString = "NONE";
    /**
     * This is only the property key as a string. Nothing here reads or sets the property.
     */
    public static String coroutineSchedulerPoolSizeProperty = "kotlinx.coroutines.scheduler.core.pool.size";
    public static String challengesKey = "challenges";
    public static String methodExecutionTag = "method-execution";
    public static String getMessengerApiLabel = "getMessengerApi(...)";
    public static String thisReceiverLabel = "<this>";
    public static String lgM320Model = "LG-M320";
    public static String focalLengthIn35mmFilmTag = "FocalLengthIn35mmFilm";
    public static String htmlFormattingSample = "<b>Hello</b> <i>World</i> Three <a href=\"http://test.com\">Four</a";
    public static String copyOfThisNewSizeLabel = "copyOf(this, newSize)";
    public static String bindingName = "binding";
    public static String thisLabel = "<this>";
    public static String countryCodeRu = "RU";
    /**
     * The leading underscore lets the suffix be appended straight onto a base name.
     */
    public static String snoSuffix = "_sno";
    public static String getDayOfWeekLabel = "getDayOfWeek(...)";
    public static String contentName = "content";
    public static String finnishLanguageCode = "fi";
    public static String aacAudioCodecName = "A_AAC";
    public static String noMyUserIdMethodMessage = "No myUserId method available";
    public static String emptyValue = "";
    public static String cameraMicroVideoTag = "Camera:MicroVideo";
    public static String ellipsisText = "...";
    public static String elementsName = "elements";
    public static String intentName = "intent";
    public static String statusName = "status";
    /**
     * Starts with a comma and a space and ends with an equals sign, in the same style as the
     * labels used to build field listings.
     */
    public static String userUpdateCacheMaxAgeSecondsSuffix = ", _userUpdateCacheMaxAgeSeconds=";
    public static String fjCode = "FJ";
    public static String profileIconName = "profileIcon";
    /**
     * Begins with a closing parenthesis, so the preceding text must open one before this message
     * is appended.
     */
    public static String nullPrimitiveValueMessage = ") has a null value, but expected a primitive";

}
