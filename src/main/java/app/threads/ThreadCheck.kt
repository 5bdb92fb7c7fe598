/*
 * Both functions throw IllegalStateException when the current thread's looper is not the main
 * looper, including threads with no looper; the second adds a reason.
 */
package app.threads

import android.os.Looper

inline fun assertMainThread() {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        throw IllegalStateException("The method must be called on the main thread")
    }
}

inline fun assertMainThread(reason: String) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        throw IllegalStateException("The method must be called on the main thread. Reason: $reason.")
    }
}
