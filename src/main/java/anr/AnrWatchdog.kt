/*
 * Runs the ANR check on one background thread: startWatchdog schedules a runnable that calls
 * checkAnrState, which fetches the application context's ActivityManager and hands it to
 * checkProcessErrors. That method scans the processes in error state for not-responding entries
 * with this app's uid, then summarises the main thread with ReportFiles. It saves a CrashReport
 * only when that summary differs from the one last saved. lastReportedAnr is the only state kept
 * between polls, and it is only touched from the executor's single thread. Every method returns
 * early once CrashShield flags this object and passes any Throwable to
 * CrashShield.handleThrowable.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import diagnostics.CrashReport
import diagnostics.ReportFiles
import ja.CrashShield
import q9.PrivacyCheck
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Polls the processes in error state every 500 ms and saves a report for each new ANR of this app.
 */
internal object AnrWatchdog {
    /**
     * Uid of this app; error entries carrying any other uid are skipped.
     */
    private val uid = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Main-thread summary of the last saved report; it starts empty and only changes when a report
     * is saved.
     */
    private var lastReportedAnr = ""

    private val checkRunnable = Runnable {
        checkAnrState()
    }

    @JvmStatic
    private fun checkAnrState() {
        if (CrashShield.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            // The inner catch swallows any Exception silently, so a failed service lookup just
            // skips this poll; only non-Exception throwables reach CrashShield.
            try {
                val contextName = PrivacyCheck.getApplicationContext()
                // The non-null cast throws if the service is null, and the inner catch absorbs it.
                val processes: ActivityManager? = contextName.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                checkProcessErrors(processes)
            } catch (e: Exception) {
                // ignore
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    private fun checkProcessErrors(processes: ActivityManager?) {
        if (CrashShield.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            if (processes != null) {
                // processesInErrorState can be null when nothing is in error, which ends this
                // poll.
                val errorProcesses = processes.processesInErrorState ?: return
                for (process in errorProcesses) {
                    if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        continue
                    }
                    if (process.uid != uid) {
                        continue
                    }

                    val mainThread = Looper.getMainLooper().thread
                    val newAnrDescription = ReportFiles.getThreadSummary(mainThread)
                    // An unchanged summary means the same hang seen on an earlier poll; without
                    // this a hang lasting 3 s would produce about six reports.
                    if (newAnrDescription == lastReportedAnr) {
                        continue
                    }
                    // lastReportedAnr is set only inside this branch, so a summary that is not
                    // reportable is checked again on the next poll.
                    if (ReportFiles.isReportable(mainThread)) {
                        lastReportedAnr = newAnrDescription
                        val report = CrashReport.Factory.create(process.shortMsg, newAnrDescription)
                        report.save()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun startWatchdog() {
        if (CrashShield.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            // The first run starts immediately, then one runs every 500 ms; each extra call
            // schedules another copy of the runnable.
            executor.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrWatchdog::class.java)
        }
    }
}
