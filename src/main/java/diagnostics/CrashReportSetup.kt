/*
 * Turns on crash-related reporting once the privacy check allows it, with each part governed by a
 * feature switch. registerReports gives each handler to ReportSwitches.checkFeature as a Boolean
 * callback, and a handler enables nothing when its value is false.
 */
package diagnostics

import features.ReportSwitches
import features.ReportSwitches.ReportFeature
import reporter.ErrorReporter
import collector.CrashCollector
import shield.CrashShield
import checker.AnrChecker
import monitor.ThreadMonitor
import privacy.PrivacyCheck

object CrashReportSetup {

    @JvmStatic
    fun registerReports() {
        // When privacy does not allow it, no switch is consulted and nothing is enabled.
        if (!PrivacyCheck.isAllowed()) return
        ReportSwitches.checkFeature(ReportFeature.CrashReport, ::handleCrashReport)
        ReportSwitches.checkFeature(ReportFeature.ErrorReport, ::handleErrorReport)
        ReportSwitches.checkFeature(ReportFeature.AnrReport, ::handleAnrReport)
    }

    @JvmStatic
    fun handleCrashReport(crashReport: Boolean) {
        if (crashReport) {
            CrashCollector.instance.enable()
            // The shield and thread checks are sub-options, read only once crash collection has
            // been enabled; CrashShieldStarter.start runs before CrashShield.enable.
            if (ReportSwitches.isEnabled(ReportFeature.CrashShield)) {
                CrashShieldStarter.start()
                CrashShield.enable()
            }
            if (ReportSwitches.isEnabled(ReportFeature.ThreadCheck)) {
                ThreadMonitor.enable()
            }
        }
    }

    @JvmStatic
    fun handleErrorReport(errorReport: Boolean) {
        if (errorReport) {
            AnrChecker.enable()
        }
    }

    @JvmStatic
    fun handleAnrReport(anrReport: Boolean) {
        if (anrReport) {
            ErrorReporter.enable()
        }
    }
}
