/*
 * Turns Play Core Task callbacks into coroutine suspension, so a caller can wait for an
 * AppUpdateInfo. requestAppUpdateInfo passes the manager's appUpdateInfo task to runTask, which
 * resumes with the task's result or throws its exception.
 */
package app.appupdate

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AppUpdateManager.requestAppUpdateInfo(): AppUpdateInfo {
    return runTask(appUpdateInfo)
}

// Suspends until the task completes; onCanceled runs when the coroutine is cancelled.
suspend fun <T> runTask(task: Task<T>, onCanceled: () -> Unit = {}): T =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { onCanceled() }
        // A task that has already finished gets no listeners; its outcome is read right away.
        if (task.isComplete) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(task.exception!!)
            }
        } else {
            task.addOnSuccessListener { result -> continuation.resume(result) }
            task.addOnFailureListener { exception -> continuation.resumeWithException(exception) }
            // If the task is cancelled, the coroutine is cancelled too, and that runs onCanceled
            // through invokeOnCancellation.
            task.addOnCanceledListener { continuation.cancel() }
        }
    }
