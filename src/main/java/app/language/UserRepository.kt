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
import java.util.Optional
import qm.e_2
import qm.h_2
import qm.i_2
import qm.m_2
import qm.n_2

class UserRepository(
    firebaseProvider: FirebaseProvider,
    private val authClient: AuthClient
) {
    private val userSubject = dn.a_2.q<Optional<User>>()
    private val primaryDatabase = firebaseProvider.newService
    private val secondaryDatabase = firebaseProvider.defaultService

    init {
        // Persistence must be enabled before any other use of a database instance, so it happens
        // first in init.
        primaryDatabase.setPersistenceEnabled(true)
        secondaryDatabase.setPersistenceEnabled(true)

        authClient.observeUser()
            .n { authUser ->
                val ref = authUser.map { u -> getUserRef(u) }
                // Without a signed-in user, the stream gets an explicit empty value instead of
                // keeping the previous user's data.
                if (ref.isPresent) {
                    observeSingle(ref.get(), User::class.java)
                        .l { h_2.k(Optional.empty<User>()) }
                } else {
                    h_2.k(Optional.empty<User>())
                }
            }
            .e(userSubject)
    }

    /**
     * Null both when nothing was emitted yet and when the last emission was empty.
     */
    val currentUser: User?
        get() = Optional.ofNullable(userSubject.r()).flatMap { it }
            .orElse(null)

    val currentUserRef: DatabaseReference?
        get() = authClient.getCurrentUser()?.let { getUserRef(it) }

    private fun getAuthUserRef(refresh: Boolean): DatabaseReference? {
        return authClient.getSignedInUser(refresh)?.let { getUserRef(it) }
    }

    private fun getUserRef(authUser: AuthClient.AuthUser): DatabaseReference {
        // New users are stored in primaryDatabase and existing users in secondaryDatabase, so the
        // same uid can map to different databases.
        val service = if (authUser.isNewUser) primaryDatabase else secondaryDatabase
        return service.reference.child("usersAndroidV1").child(authUser.uid)
    }

    val activeLanguageId: String? get() = currentUser?.activeLanguageId
    val activeLanguage: UserLanguage? get() = currentUser?.activeLanguage
    val reviewManager: ReviewManager? get() = activeLanguage?.reviewManager
    val courses: List<MyCourse>? get() = activeLanguage?.courses
    val activeCourseId: Int? get() = activeLanguage?.activeCourseId

    fun getMyCourse(courseId: Int): MyCourse? {
        return activeLanguage?.findMyCourse(courseId)
    }

    fun setDeviceId(deviceId: String) = setUserValue("deviceId", deviceId)

    fun setReviewManager(reviewManager: ReviewManager) = setLanguageValue("reviewManager", reviewManager)

    /**
     * Writes one nested field only, leaving the rest of activeReview unchanged.
     */
    fun setPendingFromIndex(index: Int) = setLanguageValue("reviewManager/activeReview/pendingFromIndex", index)

    fun setActiveReview(review: Review?) = setLanguageValue("reviewManager/activeReview", review)

    fun setCourses(myCourses: List<MyCourse>) = setLanguageValue("courses", myCourses)

    fun setUserLanguage(userLanguage: UserLanguage) = setLanguageValue("", userLanguage)

    fun setActiveCourseId(courseId: Int) = setLanguageValue("activeCourseId", courseId)

    fun setActiveLanguageId(languageId: String) = setUserValue("activeLanguageId", languageId)

    /**
     * With no signed-in user, the error is returned in the result instead of thrown.
     */
    fun saveUser(user: User, refresh: Boolean): qm.a_2 {
        val ref = getAuthUserRef(refresh)
        return if (ref != null) {
            setValueDeferred(ref, user)
        } else {
            qm.a_2.d(UserAuthRequiredException())
        }
    }

    /**
     * Unlike saveUser, a missing user is thrown here, so callers need a try block.
     */
    fun deleteUser() {
        val ref = currentUserRef
        if (ref != null) {
            ref.removeValue()
        } else {
            throw UserAuthRequiredException()
        }
    }

    /**
     * Same as deleteUser, but the reference comes from getSignedInUser with the refresh flag.
     */
    fun deleteUserData(refresh: Boolean) {
        val ref = getAuthUserRef(refresh)
        if (ref != null) {
            ref.removeValue()
        } else {
            throw UserAuthRequiredException()
        }
    }

    fun observeUser(): m_2<Optional<User>> {
        val ref = currentUserRef
        return if (ref != null) {
            observeOptional(ref, User::class.java)
        } else {
            m_2.c(UserAuthRequiredException())
        }
    }

    fun observeUserAuth(refresh: Boolean): m_2<Optional<User>> {
        val ref = getAuthUserRef(refresh)
        return if (ref != null) {
            observeOptional(ref, User::class.java)
        } else {
            m_2.c(UserAuthRequiredException())
        }
    }

    fun observeDeviceId(): m_2<Optional<String>> = observeValueAt("deviceId", String::class.java)

    /**
     * Fire and forget: the task result is ignored, so write failures are not reported to the
     * caller.
     */
    fun setValue(ref: DatabaseReference, value: Any?) {
        ref.setValue(value)
    }

    /**
     * The write starts only when the result is subscribed, not when this method is called.
     */
    fun setValueDeferred(ref: DatabaseReference, value: Any?) = qm.a_2.c {
        setValueAsCompletable(ref, value)
    }

    // Writes under languages/<activeLanguageId>/<path>; the language id must be letters only.
    private fun setLanguageValue(path: String, value: Any?) {
        val ref = currentUserRef ?: throw UserAuthRequiredException()
        val languageId = activeLanguageId
        if (languageId.isNullOrEmpty()) throw LanguageNotSelectedException()
        // Letters only, so the id cannot add extra path segments or characters Firebase rejects in
        // keys; "en" passes, "zh-TW" throws.
        if (!Regex("^[a-zA-Z]+$").matches(languageId)) throw InvalidLanguageException()
        val languageRef = ref.child("languages").child(languageId).child(path)
        setValue(languageRef, value)
    }

    private fun setUserValue(path: String, value: Any?) {
        val ref = currentUserRef ?: throw UserAuthRequiredException()
        val valueRef = ref.child(path)
        setValue(valueRef, value)
    }

    private fun <T> observeValueAt(path: String, clazz: Class<T>): m_2<Optional<T>> {
        val ref = currentUserRef ?: return m_2.c(UserAuthRequiredException())
        return observeOptional(ref.child(path), clazz)
    }

    /**
     * Reads the value once; a missing node gives an empty Optional rather than an error.
     */
    fun <T> observeOptional(ref: DatabaseReference, clazz: Class<T>): m_2<Optional<T>> {
        return m_2.b { emitter ->
            fetchSingleValue(ref, clazz, emitter)
        }
    }

    fun <T> observeSingle(ref: DatabaseReference, clazz: Class<T>): h_2<Optional<T>> {
        return h_2.i { emitter ->
            bindValueListener(ref, clazz, emitter)
        }
    }

    class UserAuthRequiredException : IllegalStateException("User is not logged in.")
    class LanguageNotSelectedException : IllegalStateException("User active language is not selected.")
    class InvalidLanguageException : IllegalStateException("User active language is invalid.")

    companion object {
        fun setValueAsCompletable(ref: DatabaseReference, value: Any?): e_2 {
            val task = ref.setValue(value)
            return toCompletable(task)
        }

        private fun <T> fetchSingleValue(ref: DatabaseReference, clazz: Class<T>, emitter: n_2<Optional<T>>) {
            ref.addListenerForSingleValueEvent(object : ValueEventListener {
                // Calls that arrive after disposal are dropped.
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (emitter.b()) return
                    try {
                        // getValue fails when the stored data cannot be mapped to clazz; that
                        // failure is sent as an error, not thrown on the Firebase callback thread.
                        emitter.onSuccess(Optional.ofNullable(snapshot.getValue(clazz)))
                    } catch (e: Exception) {
                        emitter.a(e)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (emitter.b()) return
                    emitter.a(error.toException())
                }
            })
        }

        // Keeps listening until the subscriber disposes, then detaches the listener.
        private fun <T> bindValueListener(ref: DatabaseReference, clazz: Class<T>, emitter: i_2<Optional<T>>) {
            val listener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (emitter.b()) return
                    try {
                        emitter.d(Optional.ofNullable(snapshot.getValue(clazz)))
                    } catch (e: Exception) {
                        emitter.a(e)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    if (emitter.b()) return
                    emitter.a(error.toException())
                }
            }
            ref.addValueEventListener(listener)
            // Removing the listener on dispose stops updates for a subscriber that has gone away.
            emitter.c(object : rm.a_2 {
                var disposed = false
                override fun dispose() {
                    ref.removeEventListener(listener)
                    disposed = true
                }
            })
        }
    }
}
