/*
 * Holds compile-time string constants in one object: map and bundle keys, error and log messages,
 * labels and fragments meant to be joined onto other text. Nothing here runs logic; each member is
 * a const val, so the compiler copies its value into every place that reads it, and a changed
 * value reaches callers only after they are recompiled.
 */
package app.settings.strings

object AppStrings {
    const val activityNameKey = "activityName"

    const val androidApiLevelKey = "android_api_level"

    /**
     * The same text is held by WqvKsmtTIp.nMimQtYUxvT; the two are separate constants, so editing
     * one leaves the other as it is.
     */
    const val coroutineResumeMessage = "call to 'resume' before 'invoke' with coroutine"

    const val configKey = "config"

    const val descriptorKey = "descriptor"

    const val decryptionMismatchMessage = "Decryption failed (OutputPrefix mismatch)."

    const val purchasingDataKey = "purchasingData"

    const val powerBalladLabel = "Power Ballad"
    const val failedLabel = "Failed"
    /**
     * Ends with a space after the colon, so a path appended directly reads as the tail of the
     * message.
     */
    const val closingBraceMessage = "found ] instead of } at path: "
    const val childrenKey = "children"
    /**
     * Starts with a space and opens a parenthesis that this value never closes; a caller that
     * appends a code needs closeParenthesis or its own ')' to balance it.
     */
    const val installErrorDocUrlSuffix = " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
    const val requestKey = "request"

    const val formattedPriceKey = "formattedPrice"

    const val eofMarker = "EOF"
    const val growFractionKey = "growFraction"

    const val resPackageMessage = "called getResPackage() on "
    const val avatarDetailsPrefix = "AvatarDetails(avatarType="
    const val cardPrefix = "Card(action="
    const val unspecifiedLabel = "Unspecified"
    /**
     * Begins with a comma and space and ends with '=', the shape of one field in a listing that
     * opens with a prefix such as avatarDetailsPrefix or cardPrefix.
     */
    const val homeLabel = ", home="
    /**
     * The backslash escapes the dollar sign, so the stored text holds a literal $volatile suffix
     * rather than a Kotlin string template.
     */
    const val reusableContinuationFieldName = "_reusableCancellableContinuation\$volatile"
    const val pipeHashSeparator = "|#"
    const val viewKey = "view"
    /**
     * Contains one %s placeholder, so String.format needs one argument to fill it.
     */
    const val nullOwnedItemsMessage = "%s got null owned items list"
    const val externalKey = "external"
    const val errorKey = "error"
    const val templateVersionLabel = ", templateVersion="
    /**
     * Escaped dollar again: the value is literally this$0.
     */
    const val outerThisKey = "this\$0"
    const val userEvaluationExplainButtonClickListenerKey = "userEvaluationExplainButtonClickListener"
    const val scheduleWorkAction = "ACTION_SCHEDULE_WORK"
    const val newEncoderExpression = "charset.newEncoder()"
    const val sessionIdKey = "sessionId"
    const val nxPrefix = "nx."
    const val purchaseTokenKey = "purchaseToken"
    const val measurementEnabledKey = "measurement_enabled"
    const val playServicesUnavailableMessage = "The API that you are calling is not available on devices without Google Play services."
    const val ssl3Protocol = "SSL3"
    const val composeInternalLabel = "ComposeInternal"
    const val startMfaSignInMethod = "startMfaSignInWithPhoneNumber"
    const val viewLifecycleOwnerMessage = "Setting ViewLifecycleOwner on View "
    const val transformationWidthMessage = "Cannot apply transformation on width: "
    const val placeKey = "place"
    const val contentTicketsPrefix = "Content(lazyPagingTickets="
    const val invalidCellResolutionMessage = "Invalid cell resolution "
    const val quotePrefix = "> "
    const val profileKey = "profile"
    const val getInterruptedCode = "GET_INTERRUPTED"
    const val dataLayerKey = "dataLayer"
    const val setFlagsMethod = "setFlags"
    const val closeParenthesis = ")"
    /**
     * Escaped so the value is the literal five-character text $data.
     */
    const val dataKey = "\$data"
}
