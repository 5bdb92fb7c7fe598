package app.ai

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import java.util.concurrent.Executor
import kotlinx.coroutines.tasks.await

/**
 * Sign-in on the two Firebase projects: the new one (isNewProject true), where accounts are made, and
 * the old one, whose users are moved over to the new one. Results come as Tasks; a refused call fails
 * with AuthException.
 */
class AuthClient(private val firebaseProvider: FirebaseProvider) {

    /**
     * A signed-in user of one project; isNewProject says which. An anonymous user has no email and
     * usually no name; isEmailVerified is whether the owner of the email has confirmed it.
     */
    data class AuthUser(
        val uid: String,
        val email: String?,
        val name: String?,
        val isAnonymous: Boolean,
        val isNewProject: Boolean,
        val isEmailVerified: Boolean,
    )

    /**
     * errorType is USER_COLLISION, WEAK_PASSWORD, INVALID_USER, INVALID_CREDENTIALS,
     * RECENT_LOGIN_REQUIRED, NOT_LOGGED_IN or UNKNOWN (callers also handle NETWORK, MANY_REQUESTS and
     * API_NOT_AVAILABLE). An error about the account (none there, wrong password...) is not fatal: the
     * caller can act on it. Any other error is.
     */
    class AuthException(val errorType: String, cause: Throwable? = null) : Exception(errorType, cause) {
        /**
         * Any errorType outside ACCOUNT_ERRORS counts as fatal, UNKNOWN included and also NETWORK
         * or MANY_REQUESTS.
         */
        val isFatal: Boolean get() = errorType !in ACCOUNT_ERRORS
    }

    /** The new-project user when there is one, else the old-project user. */
    fun getCurrentUser(): AuthUser? = getSignedInUser(true) ?: getSignedInUser(false)

    /** The same user as getCurrentUser(), read as a property (the settings screen reads it so). */
    @get:JvmName("currentUser")
    val currentUser: AuthUser? get() = getCurrentUser()

    /**
     * Null when that project has no signed-in user. The other project is not consulted.
     */
    fun getSignedInUser(isNewProject: Boolean): AuthUser? =
        firebaseProvider.auth(isNewProject).currentUser?.toAuthUser(isNewProject)

    /** The current user, now and after each sign-in or sign-out on either project. */
    fun observeUser(): Observable<Optional<AuthUser>> = Observable.create<Optional<AuthUser>> { emitter ->
        val auths = listOf(firebaseProvider.auth(true), firebaseProvider.auth(false))
        // Whichever project fired, this emits getCurrentUser(), so a new-project user hides an
        // old-project one. Firebase calls each listener once on registration, so the first value
        // comes at once, and distinctUntilChanged drops the repeat from the second project.
        val listener = FirebaseAuth.AuthStateListener { emitter.onNext(Optional.ofNullable(getCurrentUser())) }
        auths.forEach { it.addAuthStateListener(listener) }
        // Removes the same listener from both projects on dispose, so neither auth instance keeps
        // the emitter.
        emitter.setCancellable { auths.forEach { it.removeAuthStateListener(listener) } }
    }.distinctUntilChanged()

    /** This install's id in the project. */
    fun getDeviceId(isNewProject: Boolean): Task<String> = firebaseProvider.installations(isNewProject).id

    /**
     * false reuses the cached token until it expires. A null token is reported as NOT_LOGGED_IN.
     */
    suspend fun getIdToken(user: AuthUser): String =
        withUser(user) { it.getIdToken(false) }.await().token ?: throw AuthException("NOT_LOGGED_IN")

    /**
     * Signs in on the chosen project only. The other project's session is left as it was.
     */
    fun signIn(email: String, password: String, isNewProject: Boolean): Task<AuthUser> =
        firebaseProvider.auth(isNewProject).signInWithEmailAndPassword(email, password)
            .mapAuth { it.user.toAuthUser(isNewProject) }

    /** A new email account, in the new project. */
    fun signUp(name: String, email: String, password: String): Task<AuthUser> =
        firebaseProvider.auth(true).createUserWithEmailAndPassword(email, password)
            .onSuccessTask(direct) { setName(it.user, name) }
            .mapAuth { it.toAuthUser(true) }

    /** A new anonymous user in the new project (the one signed in, if it is anonymous already). */
    fun signUpAnonymously(): Task<AuthUser> =
        firebaseProvider.auth(true).signInAnonymously().mapAuth { it.user.toAuthUser(true) }

    /** Gives the anonymous user an email, password and name; its uid and data stay. */
    fun linkAnonymousUser(user: AuthUser, name: String, email: String, password: String): Task<AuthUser> =
        withUser(user) { it.linkWithCredential(EmailAuthProvider.getCredential(email, password)) }
            .onSuccessTask(direct) { setName(it.user, name) }
            .mapAuth { it.toAuthUser(user.isNewProject) }

    /** Whether the email has a password account in the project. */
    fun exists(email: String, isNewProject: Boolean): Task<Boolean> =
        firebaseProvider.auth(isNewProject).fetchSignInMethodsForEmail(email)
            .mapAuth { "password" in it.signInMethods }

    /**
     * Fails with an AuthException, like the other calls.
     */
    fun sendPasswordResetEmail(email: String, isNewProject: Boolean): Task<Void> =
        firebaseProvider.auth(isNewProject).sendPasswordResetEmail(email).authErrors()

    /**
     * Firebase can refuse this with RECENT_LOGIN_REQUIRED when the sign-in is old. After
     * reauthenticate, the call can be made again.
     */
    fun updatePassword(user: AuthUser, password: String): Task<Void> = withUser(user) { it.updatePassword(password) }

    fun updateEmail(user: AuthUser, email: String): Task<Void> = withUser(user) { it.updateEmail(email) }

    /**
     * The user that setName yields is dropped, so the result type is Void like the other updates.
     */
    fun updateName(user: AuthUser, name: String): Task<Void> =
        withUser(user) { setName(it, name).onSuccessTask(direct) { Tasks.forResult<Void>(null) } }

    /** Checks the user's password again (the settings ask for it before changing the email). */
    fun reauthenticate(user: AuthUser, password: String): Task<Void> =
        withUser(user) { it.reauthenticate(EmailAuthProvider.getCredential(user.email.orEmpty(), password)) }

    /**
     * Can also fail with RECENT_LOGIN_REQUIRED.
     */
    fun deleteAccount(user: AuthUser): Task<Void> = withUser(user) { it.delete() }

    /**
     * Only this project's session ends. The other project stays signed in.
     */
    fun signOutAccount(isNewProject: Boolean) {
        firebaseProvider.auth(isNewProject).signOut()
    }

    /** Signs out of both projects. */
    fun signOut() {
        // Afterwards getCurrentUser() is null, and observeUser() emits an empty Optional.
        signOutAccount(true)
        signOutAccount(false)
    }

    /** Runs call on the signed-in Firebase user behind user; NOT_LOGGED_IN when that user is signed out. */
    private fun <T> withUser(user: AuthUser, call: (FirebaseUser) -> Task<T>): Task<T> {
        val firebaseUser = firebaseProvider.auth(user.isNewProject).currentUser
        // The uid check turns a call for a user who signed out, or was replaced by another user,
        // into NOT_LOGGED_IN rather than acting on another account.
        val task = if (firebaseUser?.uid == user.uid) call(firebaseUser) else Tasks.forException(AuthException("NOT_LOGGED_IN"))
        // Errors from call, and the NOT_LOGGED_IN above, both come out as AuthException.
        return task.authErrors()
    }

    /**
     * Passes the same user on once the profile update succeeds, so the chain can go on to
     * toAuthUser.
     */
    private fun setName(user: FirebaseUser, name: String): Task<FirebaseUser> =
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(name).build())
            .onSuccessTask(direct) { Tasks.forResult(user) }

    private fun FirebaseUser.toAuthUser(isNewProject: Boolean) =
        AuthUser(uid, email, displayName, isAnonymous, isNewProject, isEmailVerified)

    /** The same result, or its error as an AuthException. */
    private fun <T> Task<T>.authErrors(): Task<T> = continueWithTask(direct) { task ->
        task.exception?.let { throw it.toAuthException() }
        // On success the task is returned as it is, so its result passes through unchanged.
        task
    }

    /**
     * Errors are mapped first, so transform runs only on a successful result.
     */
    private fun <T, R> Task<T>.mapAuth(transform: (T) -> R): Task<R> =
        authErrors().onSuccessTask(direct) { Tasks.forResult(transform(it)) }

    /**
     * An AuthException is kept as it is, so chained authErrors calls do not rewrap it. Firebase
     * codes missing from ERROR_TYPES become UNKNOWN.
     */
    private fun Exception.toAuthException(): AuthException = when (this) {
        is AuthException -> this
        is FirebaseAuthException -> AuthException(ERROR_TYPES[errorCode] ?: "UNKNOWN", this)
        else -> AuthException("UNKNOWN", this)
    }

    companion object {
        /** Continuations run on the thread that finishes the task; nothing waits for the main thread. */
        private val direct = Executor { it.run() }

        /**
         * Errors the caller can act on. Every other errorType makes isFatal true.
         */
        private val ACCOUNT_ERRORS = setOf(
            "USER_COLLISION", "WEAK_PASSWORD", "INVALID_USER", "INVALID_CREDENTIALS", "RECENT_LOGIN_REQUIRED", "NOT_LOGGED_IN"
        )

        /** The errorType of each Firebase Auth error code. */
        private val ERROR_TYPES = mapOf(
            "ERROR_EMAIL_ALREADY_IN_USE" to "USER_COLLISION",
            "ERROR_PROVIDER_ALREADY_LINKED" to "USER_COLLISION",
            "ERROR_WEAK_PASSWORD" to "WEAK_PASSWORD",
            "ERROR_USER_NOT_FOUND" to "INVALID_USER",
            "ERROR_WRONG_PASSWORD" to "INVALID_CREDENTIALS",
            "ERROR_INVALID_EMAIL" to "INVALID_CREDENTIALS",
            "ERROR_USER_MISMATCH" to "INVALID_CREDENTIALS",
            "ERROR_REQUIRES_RECENT_LOGIN" to "RECENT_LOGIN_REQUIRED",
        )
    }
}
