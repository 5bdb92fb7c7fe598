/*
 * Sends stored crash reports once per process and then starts AnrWatchdog. start runs its body
 * only for the first caller, because isSending is set at the start and nothing clears it.
 * Uploading happens only when PrivacyCheck allows crash reporting and FeatureGate is not disabled,
 * but the watchdog starts either way. sendReports loads every report file, keeps the valid ones
 * and sorts them with CrashReport.compare. It uploads the first five under "anr_reports", and
 * onReportsResponse marks exactly those five as sent when the server confirms success.
 */
package anr

import ea.FeatureGate
import diagnostics.CrashReport
import diagnostics.ReportFiles
import ja.CrashShield
import org.json.JSONArray
import org.json.JSONException
import q9.GraphResponse
import q9.PrivacyCheck
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

internal object ErrorReporter {
    private val isSending = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (CrashShield.isObjectCrashing(ErrorReporter::class.java)) {
            return
        }
        try {
            // getAndSet returns the previous value, so only the first call sees false and
            // continues; this also holds if that first call later threw.
            if (isSending.getAndSet(true)) {
                return
            }
            if (PrivacyCheck.isCrashReportingEnabled()) {
                this.sendReports()
            }
            // Runs even when crash reporting is disabled, so ANR detection does not depend on the
            // upload step.
            AnrWatchdog.startWatchdog()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ErrorReporter::class.java)
        }
    }

    @JvmStatic
    private fun sendReports() {
        if (CrashShield.isObjectCrashing(ErrorReporter::class.java)) {
            return
        }
        try {
            if (FeatureGate.isDisabled()) {
                return
            }
            val reportFiles = ReportFiles.listReports()
            val reports: MutableList<CrashReport> = reportFiles.map { CrashReport.Factory.load(it) }.toMutableList()

            val validReportsArray = JSONArray()
            val validReports: MutableList<CrashReport> = mutableListOf()
            for (report in reports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }

            val sortedReports = validReports.sortedWith(Comparator { o1, o2 -> compareReports(o1, o2) })
            // Caps the batch at five. For example, 8 valid reports send indices 0 to 4, and 3
            // valid reports send all three.
            for (i in 0 until min(sortedReports.size, 5)) {
                validReportsArray.put(sortedReports[i])
            }
            // The callback gets sortedReports.take(5), the same reports put in the array. With no
            // valid reports, an empty array is still uploaded.
            ReportFiles.uploadReports("anr_reports", validReportsArray) { response ->
                onReportsResponse(sortedReports.take(5), response)
            }

        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ErrorReporter::class.java)
            return
        }
    }

    @JvmStatic
    private fun compareReports(o1: CrashReport, o2: CrashReport): Int {
        if (CrashShield.isObjectCrashing(ErrorReporter::class.java)) {
            return 0
        }
        // If compare throws, the pair counts as equal, so sorting still completes.
        return try {
            o1.compare(o2)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ErrorReporter::class.java)
            0
        }
    }

    @JvmStatic
    private fun onReportsResponse(reports: List<CrashReport>, response: GraphResponse) {
        if (CrashShield.isObjectCrashing(ErrorReporter::class.java)) {
            return
        }
        try {
            try {
                // Success needs no error and a JSON "success" of true. A null jsonObject gives
                // false, and a missing or non-boolean key throws JSONException, which is swallowed
                // below. In both cases the reports stay unmarked.
                val success = response.error == null && response.jsonObject?.getBoolean("success") == true
                if (success) {
                    reports.forEach { it.markSent() }
                }
            } catch (e: JSONException) {
                // swallow
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ErrorReporter::class.java)
            return
        }
    }
}
