/*
 * Gathers string constants in one object with no behaviour: identifiers, error message heads,
 * property names and a file extension. As const vals they are inlined at each use, so renaming a
 * member breaks callers at compile time, while a changed value reaches callers only once they are
 * rebuilt.
 */
package io.intercom.android.sdk.m5.home.AO

object WqvKsmtTIp {
    const val vhSrmL = "idRequirement must be non-null for EciesParameters.Variant: "
    const val eXPAKucWN = "contentImageUrl"
    /**
     * Same text as AppStrings.coroutineResumeMessage, held as a separate constant.
     */
    const val nMimQtYUxvT = "call to 'resume' before 'invoke' with coroutine"
    const val lfP = "dialog.intent"
    const val SUdKC = "scaleX"
    const val BOZWA = ", compositingStrategy="
    /**
     * Stored verbatim with its parenthesised file and line suffix, so any match against it needs
     * the whole text.
     */
    const val mLoqPbL = "io.intercom.android.sdk.tickets.TicketProgressRowPreview (TicketProgressBanner.kt:99)"
    const val xgljllTzeYrkJIK = ".midi"
    const val ImYzoXfvN = "columnNames"
    const val SuWIfNbYyJnM = "ERROR_INSTALL_NOT_ALLOWED"
    const val NwHNrGMQu = "transformPivotY"
    const val ooZovRswBuY = "AFTM"
    const val VMwY = "viewModelStoreOwner"
    const val DLKsHqd = "heb"
    /**
     * This and xscgDMKtfUNVDA end with a space, so a number appended after them reads as one
     * message.
     */
    const val hCu = "Index "
    const val OhFyThfKqmR = "appId"
    const val yrHQdjFwhPtLU = "Persisted write"
    const val dDNZz = "onStartJob for "
    const val xscgDMKtfUNVDA = "Index < 0: "
    const val DiXetOLZyUfTnpm = "CustomSupport"
    const val mqyyATv = "]"
    const val IhryvqXOfHD = "Load"
    const val zTqKvBfapEmzjE = "ep"
    const val YsgWElTxIoV = "LONG"
    const val lwAoCKTJaghfSHm = "AppComponentsBreadcrumbsIntegration removed."
    const val BjffagULSMPjh = "Monitoring"
    const val dorRFLTqMT = "Unexpected non-directory file: "
    const val xrwsuzYBg = "Invalid null listener key"
    const val hVIXqZurVy = "event"
    const val BQoWWwKNMBncX = "searchResultRecyclerView"
    const val bBgsgUS = "decoder"
    const val Mwxv = "cellular"
    const val fkEjMrQHzzw = "enable_logging"
    const val amPpYOXJUOHWz = ", type="
    const val KFiQxFTeruvuEhD = "viewBinder"
    const val QMuumlTpposiK = "<this>"
    const val sXly = "block"
    const val bOqbbUnKxA = "com.google.firebase.appcheck.APP_CHECK_TOKEN"
    const val ljaqAiXCIwEb = "glVertexAttribPointer maPosition"
    const val HdEltoD = "item"
    /**
     * Same value as AppStrings.errorKey, kept as its own constant.
     */
    const val JVLedvupUU = "error"
}
