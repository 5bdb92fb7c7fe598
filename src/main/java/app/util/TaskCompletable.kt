package app.util

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

/**
 * Completes when the task succeeds and fails with its exception otherwise.
 */
fun toCompletable(task: Task<Void>): CompletableSource = Completable.create { emitter ->
    task.addOnSuccessListener { emitter.onComplete() }
        .addOnFailureListener { emitter.onError(it) }
}
