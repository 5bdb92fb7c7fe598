/*
 * Collects string constants with no behaviour: preference and token names, header and data keys,
 * log message heads and long cast-failure texts. Values are inlined at compile time wherever they
 * are read, and several are message prefixes that expect a value appended after them.
 */
package io.intercom.android.sdk.middleware.Srit

object Juhc {
    const val LkJjIDEGGPNLy = "session_stitching_token_hash"
    const val UdCzAfJropu = "INTERCOM_SHUTDOWN_PREFS"

    const val nijiAk = "addNode"
    const val Ktnq = "SALT"
    const val Keb = "reference"
    const val AMQABAeKEhCO = "id"
    const val MiFrH = "content"
    const val JSoP = "Cookie"
    const val mtfZuBfMT = "initState called for fragment: "
    const val eiymLlQJOxjG = "network_error"

    const val vlt = "localeIdentifier"
    const val klYDGFXRdzpU = "Envelope enqueued"
    const val OSpTsTEzUrPasqp = "timeOffset"
    const val FWhzO = "exp"
    const val uqjLgKhDSMiUfk = "Commit: "
    const val qyrqFILW = "region"

    /**
     * The doubled backslash is an escape, so the value is two characters: a slash followed by one
     * backslash.
     */
    const val OiLIiq = "/\\"
    const val CXDIPBQ = "uri"
    /**
     * The single %s takes one argument when passed to String.format.
     */
    const val YlVyFAoPufxcAI = "Setting new anonymous App User ID - %s"
    const val ATxmGLgmIIkWv = "Chat"
    const val fvCTqOBzdSfrY = "screen_view"
    const val XhX = "builder"
    const val fsSTuPxYHqxMsFw = "screenLabel"
    const val knZFQvLCyb = "boolean"
    const val DrxrnbrkuQ = "encoder"
    /**
     * Opens a single quote that the value does not close; a caller must supply the closing quote
     * after the URL text.
     */
    const val EpzJgXAV = "Specified Database URL '"
    const val GhyJzleoiOAnSG = "unicode"
    const val JawbFf = "Failed to find resource id for: "
    const val PPRycqs = "stop collecting all performance info for transactions"
    const val Sil = "Unsupported color type: "
    const val TVgjdzyonGst = "FirebaseMessaging"
    const val VTow = "expression.toString()"
    const val asDykO = "application/x-camera-motion"
    const val bAYTeHpQhaoI = "SCTE-35 PrivateCommand { ptsAdjustment="
    /**
     * Braces and angle brackets are plain characters in a Kotlin string, since only a dollar sign
     * would start a template, so this long text is stored exactly as written.
     */
    const val bTB = "null cannot be cast to non-null type kotlinx.coroutines.internal.LockFreeTaskQueueCore<java.lang.Runnable{ kotlinx.coroutines.RunnableKt.Runnable }>{ kotlinx.coroutines.EventLoop_commonKt.Queue<java.lang.Runnable{ kotlinx.coroutines.RunnableKt.Runnable }> }"
    const val ewrPqZ = "enabled"
    const val fymJIEmwUqB = "SERVICE_NOT_AVAILABLE"
    const val gqvyNj = "androidx.compose.material3.Snackbar (Snackbar.kt:209)"
    const val hQlThJtCexBXmHo = "Scheduling reconnect in: "
    const val hrnAAMuE = "commitmentPaymentsCount"
    const val hxWVBBDazb = "ANIMATED_WEBP"
    const val iIwQxEpjFvPRiZ = "null cannot be cast to non-null type androidx.compose.runtime.SnapshotMutableStateImpl.StateStateRecord<T of androidx.compose.runtime.SnapshotMutableStateImpl.StateStateRecord>"
    /**
     * Spaces on both sides of the ampersand make it a separator placed between two values.
     */
    const val pEVMCylr = " & "
    /**
     * Begins with a comma and space and ends with '=', so a value appended after it reads as one
     * field of a listing.
     */
    const val qHEo = ", hasError="
    const val wLlKyUYTWmQm = "dateProvider"
    const val wXDYBiSz = "LM-Q710.FG"
    const val xZGOtOHJfkjU = "value"
}
