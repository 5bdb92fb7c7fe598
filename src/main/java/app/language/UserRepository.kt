/*
 * Keeps the signed-in user's record from Firebase Realtime Database in a cache and writes single
 * fields back to it. The init block follows the auth stream and, for each signed-in user, attaches
 * a live listener to that user's node, so the cached user always reflects the latest snapshot of
 * the current account. The synchronous getters read that cache, and the setters build a path under
 * the user node or under the active language and write to it without waiting. Each user's data
 * lives in one of two databases, chosen per auth user by getUserRef.
 */
package app.language

import app.ai.AuthClient
import app.ai.FirebaseProvider
import app.util.toCompletable
import com.evvalio.model.user.MyCourse
import com.evvalio.model.user.Review
import com.evvalio.model.user.ReviewManager
import com.evvalio.model.user.User
import com.evvalio.model.user.UserLanguage
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

class UserRepository(
    firebaseProvider: FirebaseProvider,
    private val authClient: AuthClient
) {
    /**
     * Wraps the user in Optional so that a signed-out or missing user can still be emitted as a
     * value. The subject has no value until the first emission.
     */
    private val userSubject = BehaviorSubject.create<Optional<User>>()
    private val primaryDatabase = firebaseProvider.newService
    private val secondaryDatabase = firebaseProvider.defaultService

    init {
        // Firebase only accepts setPersistenceEnabled before any other use of a database instance,
        // so both calls come first in init, before any reference is taken.
        primaryDatabase.setPersistenceEnabled(true)
        secondaryDatabase.setPersistenceEnabled(true)

        // switchMap drops the listener on the previous user's node whenever the auth user changes.
        // onErrorResumeNext turns a failed read into an empty user, so an error on the user node
        // does not terminate userSubject.
        authClient.observeUser()
            .switchMap { authUser ->
                val ref = authUser.map { u -> getUserRef(u) }
                if (ref.isPresent) {
                    observeSingle(ref.get(), User::class.java)
                        .onErrorResumeNext { Observable.just(Optional.empty<User>()) }
                } else {
                    Observable.just(Optional.empty<User>())
                }
            }
            .subscribe(userSubject)
    }

    val currentUser: User?
        get() = Optional.ofNullable(userSubject.value).flatMap { it }
            .orElse(null)

    val currentUserRef: DatabaseReference?
        get() = authClient.getCurrentUser()?.let { getUserRef(it) }

    private fun getAuthUserRef(refresh: Boolean): DatabaseReference? {
        return authClient.getSignedInUser(refresh)?.let { getUserRef(it) }
    }

    private fun getUserRef(authUser: AuthClient.AuthUser): DatabaseReference {
        // For example, an auth user with isNewProject = true and uid "abc" maps to
        // usersAndroidV1/abc in primaryDatabase. Otherwise the same path is used in
        // secondaryDatabase.
        val service = if (authUser.isNewProject) primaryDatabase else secondaryDatabase
        return service.reference.child("usersAndroidV1").child(authUser.uid)
    }

    /**
     * All of these are derived from the cached currentUser, so they are null until the first
     * snapshot arrives and after sign-out.
     */
    val activeLanguageId: String? get() = currentUser?.activeLanguageId
    val activeLanguage: UserLanguage? get() = currentUser?.getActiveLanguage()
    val reviewManager: ReviewManager? get() = activeLanguage?.reviewManager
    val courses: List<MyCourse>? get() = activeLanguage?.courses
    val activeCourseId: Int? get() = activeLanguage?.activeCourseId

    fun getMyCourse(courseId: Int): MyCourse? {
        return activeLanguage?.findMyCourse(courseId)
    }

    fun setDeviceId(deviceId: String) = setUserValue("deviceId", deviceId)

    fun setReviewManager(reviewManager: ReviewManager) = setLanguageValue("reviewManager", reviewManager)

    /**
     * Writes only this nested field and leaves the rest of activeReview untouched.
     */
    fun setPendingFromIndex(index: Int) = setLanguageValue("reviewManager/activeReview/pendingFromIndex", index)

    fun setActiveReview(review: Review?) = setLanguageValue("reviewManager/activeReview", review)

    fun setCourses(myCourses: List<MyCourse>) = setLanguageValue("courses", myCourses)

    fun setUserLanguage(userLanguage: UserLanguage) = setLanguageValue("", userLanguage)

    fun setActiveCourseId(courseId: Int) = setLanguageValue("activeCourseId", courseId)

    fun setActiveLanguageId(languageId: String) = setUserValue("activeLanguageId", languageId)

    fun saveUser(user: User, refresh: Boolean): Completable {
        // The reference is resolved when saveUser is called, but the write itself is only issued
        // when the Completable is subscribed.
        val ref = getAuthUserRef(refresh)
        return if (ref != null) {
            setValueDeferred(ref, user)
        } else {
            Completable.error(UserAuthRequiredException())
        }
    }

    fun deleteUser() {
        val ref = currentUserRef
        if (ref != null) {
            // The Task returned by removeValue is not observed, so a failed delete is not reported
            // to the caller. The exception is only thrown when there is no current user.
            ref.removeValue()
        } else {
            throw UserAuthRequiredException()
        }
    }

    fun deleteUserData(refresh: Boolean) {
        val ref = getAuthUserRef(refresh)
        if (ref != null) {
            ref.removeValue()
        } else {
            throw UserAuthRequiredException()
        }
    }

    fun observeUser(): Single<Optional<User>> {
        val ref = currentUserRef
        return if (ref != null) {
            // A one-shot read. Unlike currentUser it goes to the database instead of the cache,
            // and it emits an empty Optional when the node holds no value.
            observeOptional(ref, User::class.java)
        } else {
            Single.error(UserAuthRequiredException())
        }
    }

    fun observeUserAuth(refresh: Boolean): Single<Optional<User>> {
        val ref = getAuthUserRef(refresh)
        return if (ref != null) {
            observeOptional(ref, User::class.java)
        } else {
            Single.error(UserAuthRequiredException())
        }
    }

    fun observeDeviceId(): Single<Optional<String>> = observeValueAt("deviceId", String::class.java)

    fun setValue(ref: DatabaseReference, value: Any?) {
        ref.setValue(value)
    }

    /**
     * defer delays ref.setValue until subscription and issues it again on every new subscription.
     */
    fun setValueDeferred(ref: DatabaseReference, value: Any?) = Completable.defer {
        setValueAsCompletable(ref, value)
    }

    // Writes under languages/<activeLanguageId>/<path>; the language id must be letters only.
    private fun setLanguageValue(path: String, value: Any?) {
        val ref = currentUserRef ?: throw UserAuthRequiredException()
        val languageId = activeLanguageId
        if (languageId.isNullOrEmpty()) throw LanguageNotSelectedException()
        // Only ASCII letters are accepted, so an id such as "en" passes, while "en-US" or one
        // containing "/" is rejected before it can change the path it is written under.
        if (!Regex("^[a-zA-Z]+$").matches(languageId)) throw InvalidLanguageException()
        val languageRef = ref.child("languages").child(languageId).child(path)
        setValue(languageRef, value)
    }

    private fun setUserValue(path: String, value: Any?) {
        val ref = currentUserRef ?: throw UserAuthRequiredException()
        val valueRef = ref.child(path)
        setValue(valueRef, value)
    }

    private fun <T> observeValueAt(path: String, clazz: Class<T>): Single<Optional<T>> {
        // Returns an error Single rather than throwing, so the caller sees a missing user as an
        // onError.
        val ref = currentUserRef ?: return Single.error(UserAuthRequiredException())
        return observeOptional(ref.child(path), clazz)
    }

    fun <T> observeOptional(ref: DatabaseReference, clazz: Class<T>): Single<Optional<T>> {
        return Single.create { emitter ->
            fetchSingleValue(ref, clazz, emitter)
        }
    }

    fun <T> observeSingle(ref: DatabaseReference, clazz: Class<T>): Observable<Optional<T>> {
        return Observable.create { emitter ->
            bindValueListener(ref, clazz, emitter)
        }
    }

    class UserAuthRequiredException : IllegalStateException("User is not logged in.")
    class LanguageNotSelectedException : IllegalStateException("User active language is not selected.")
    class InvalidLanguageException : IllegalStateException("User active language is invalid.")

    companion object {
        fun setValueAsCompletable(ref: DatabaseReference, value: Any?): CompletableSource {
            val task = ref.setValue(value)
            return toCompletable(task)
        }

        private fun <T> fetchSingleValue(ref: DatabaseReference, clazz: Class<T>, emitter: SingleEmitter<Optional<T>>) {
            ref.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Skips emitting once the subscriber has disposed, so a late callback is not
                    // delivered.
                    if (emitter.isDisposed) return
                    try {
                        // getValue throws if the snapshot cannot be converted to clazz, and the
                        // catch passes that failure to the subscriber as onError.
                        emitter.onSuccess(Optional.ofNullable(snapshot.getValue(clazz)) as Optional<T>)
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (emitter.isDisposed) return
                    emitter.onError(error.toException())
                }
            })
        }

        // Keeps listening until the subscriber disposes, then detaches the listener.
        private fun <T> bindValueListener(ref: DatabaseReference, clazz: Class<T>, emitter: ObservableEmitter<Optional<T>>) {
            val listener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (emitter.isDisposed) return
                    try {
                        emitter.onNext(Optional.ofNullable(snapshot.getValue(clazz)) as Optional<T>)
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (emitter.isDisposed) return
                    emitter.onError(error.toException())
                }
            }
            ref.addValueEventListener(listener)
            // On dispose, which also happens when switchMap moves to another user, the listener is
            // detached from ref, so this node stops sending snapshots.
            emitter.setDisposable(object : Disposable {
                var disposed = false
                override fun dispose() {
                    ref.removeEventListener(listener)
                    disposed = true
                }

                override fun isDisposed() = disposed
            })
        }
    }
}
