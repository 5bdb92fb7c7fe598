/*
 * Runs the sign-in and sign-up screen, which can sign in to two auth projects selected by a
 * Boolean flag (true for the new project, false for the old). The submit button goes through
 * submitAuthForm and validateInputs to one of signUp, signUpAnonymousUser or login. login tries
 * both projects at once and picks a branch from the two outcomes. migrateUser copies stored user
 * data and purchases into the new-project account and then deletes the old one. The mode flags
 * come from the intent and a preference in onCreate; success clears the task and opens
 * MainActivity or LanguageActivity, or hands off to AccountMigrationActivity, whose result returns
 * through handleMigrationResult.
 */
package com.evvalio.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.evvalio.Bunpo
import com.evvalio.model.user.User
import com.evvalio.ui.languages.LanguageActivity
import com.evvalio.ui.main.MainActivity
import app.ai.AppPreferences
import app.ai.AuthClient
import app.ai.PurchaseClient
import app.binding.FormBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.tasks.await
import app.res.AnimRes
import app.res.AppStrings
import app.res.DrawableRes
import app.res.LayoutIds
import res.ThemeIds
import app.res.ViewIds
import app.util.EmailValidator
import app.util.KeyboardHelper

class AuthActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is set, and every other method reads it, so none of
     * them may run before onCreate.
     */
    private lateinit var binding: FormBinding
    /**
     * Read from the intent and flipped by toggleMode. It chooses which fields are validated and
     * required, and which submit path runs.
     */
    private var isSignUpMode = false
    /**
     * Chooses the navigation icon and exit animations, and in sign-up mode sends submission to
     * signUpAnonymousUser instead of signUp.
     */
    private var isAnonymousUser = false
    /**
     * Loaded from "pref_useraskforceauth". It controls whether a title is shown and is passed to
     * analytics.trackSignUp; successful login or anonymous sign-up writes the preference back to
     * false.
     */
    private var forceAuth = false

    private val authClient = Bunpo.instance.authClient
    private val userRepository = Bunpo.instance.userRepository
    /**
     * Holds the language repository; only its language property is read, in mergeUsers.
     */
    private val accountRepository = Bunpo.instance.languageRepository
    private val analytics = Bunpo.instance.analyticsRepository

    /**
     * Registered while the property is initialized, so it exists before the activity starts. The
     * callback opens a coroutine because handleMigrationResult suspends.
     */
    private val authResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            lifecycleScope.launch {
                handleMigrationResult(result)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra or a null intent both give false, so a plain launch opens in login mode
        // as a non-anonymous user.
        isSignUpMode = intent?.getBooleanExtra(SIGN_UP_FLAG, false) ?: false
        isAnonymousUser = intent?.getBooleanExtra(ANONYMOUS_FLAG, false) ?: false
        forceAuth = AppPreferences.instance.getBoolean("pref_useraskforceauth")

        // Listeners are set before updateModeUi, which only sets texts and visibility for the
        // current mode.
        setupListeners()
        updateModeUi()
    }

    private fun setupListeners() {
        // Anonymous users get their own icon and a stay/modalExit exit transition; others leave
        // with backEnter/backExit. onBackPressed repeats the same choice.
        if (isAnonymousUser) {
            binding.toolbar.setNavigationIcon(DrawableRes.anonymousNavigationIcon)
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
            if (isAnonymousUser) {
                overridePendingTransition(
                    AnimRes.stay,
                    AnimRes.modalExit
                )
            } else {
                overridePendingTransition(
                    AnimRes.backEnter,
                    AnimRes.backExit
                )
            }
        }

        // The button starts disabled; the three TextWatchers below enable it once the fields
        // required for the mode are non-empty.
        binding.button.isEnabled = false
        binding.button.setOnClickListener {
            lifecycleScope.launch {
                submitAuthForm()
            }
        }
        // Tapping this layout switches between login and sign-up.
        binding.contentLayout.setOnClickListener { toggleMode() }

        // labelText is only visible in login mode (see updateModeUi), so the reset dialog can only
        // be opened from login.
        binding.labelText.setOnClickListener { showPasswordResetDialog() }

        // inputField holds the name. Each watcher recomputes the button state on every change.
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateSubmitButtonState()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateSubmitButtonState()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateSubmitButtonState()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (isAnonymousUser) {
            overridePendingTransition(
                AnimRes.stay,
                AnimRes.modalExit
            )
        } else {
            overridePendingTransition(
                AnimRes.backEnter,
                AnimRes.backExit
            )
        }
    }

    /**
     * The button state is not recomputed here. Switching to sign-up with email and password filled
     * but no name leaves the button enabled, and validateInputs then rejects the empty name on
     * submit.
     */
    private fun toggleMode() {
        isSignUpMode = !isSignUpMode
        updateModeUi()
    }

    private fun updateModeUi() {
        // A title appears only when forceAuth is set; otherwise it is cleared. The footer shows
        // the other mode's label, since it names what tapping the layout switches to.
        if (forceAuth) {
            if (isSignUpMode) {
                binding.titleText.setText(AppStrings.signUpTitle)
            } else {
                binding.titleText.setText(AppStrings.loginTitle)
            }
        } else {
            binding.titleText.text = ""
        }
        // The name field appears only in sign-up mode, and the password-reset label only in login
        // mode.
        binding.inputField.isVisible = isSignUpMode
        binding.labelText.isVisible = !isSignUpMode
        binding.subtitleText.setText(
            if (isSignUpMode) {
                AppStrings.signUp
            } else {
                AppStrings.login
            }
        )
        binding.button.setText(
            if (isSignUpMode) {
                AppStrings.signUp
            } else {
                AppStrings.login
            }
        )
        binding.footerText.setText(
            if (isSignUpMode) {
                AppStrings.login
            } else {
                AppStrings.signUp
            }
        )
    }

    /**
     * After a failed attempt the button stays disabled until a field is edited, which reruns
     * updateSubmitButtonState.
     */
    private suspend fun submitAuthForm() {
        if (!validateInputs()) {
            return
        }
        binding.button.isEnabled = false
        KeyboardHelper.hide(this)
        if (isSignUpMode) {
            if (isAnonymousUser) {
                signUpAnonymousUser()
            } else {
                signUp()
            }
        } else {
            login()
        }
    }

    /**
     * Under supervisorScope, a failing exists() child surfaces only at its await inside the try,
     * rather than cancelling the whole scope first.
     */
    private suspend fun signUp() = supervisorScope {
        val name = binding.inputField.text.toString().trim()
        val email = binding.firstInput.text.toString().trim()
        val password = binding.secondInput.text.toString()
        binding.progressBar.isVisible = true

        try {
            // Both existence checks run concurrently. An existing account in either project counts
            // as a collision and is thrown as an AuthException, so the shared catch shows the
            // toast.
            val hasNewUser =
                async { authClient.exists(email, true).await() }
            val hasOldUser =
                async { authClient.exists(email, false).await() }

            if (hasNewUser.await()) {
                throw AuthClient.AuthException("USER_COLLISION")
            }
            if (hasOldUser.await()) {
                throw AuthClient.AuthException("USER_COLLISION")
            }
            // Creates the account and registers the device id. signOutAccount(false) then signs
            // out of the old project before the language screen opens.
            val user = authClient.signUp(name, email, password).await()
            loadMatchingUsers(user)
            authClient.signOutAccount(false)
            analytics.trackSignUp(forceAuth)
            openLanguageActivity()
        } catch (e: AuthClient.AuthException) {
            // Known error types map to specific toasts; only unknown ones print a stack trace.
            // Exceptions that are not AuthException are not caught here.
            when (e.errorType) {
                "USER_COLLISION" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.userCollision,
                        Toast.LENGTH_SHORT
                    ).show()

                "WEAK_PASSWORD" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.weakPassword,
                        Toast.LENGTH_SHORT
                    ).show()

                "NETWORK" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.networkError,
                        Toast.LENGTH_SHORT
                    ).show()

                "MANY_REQUESTS", "API_NOT_AVAILABLE" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.signUpUnavailable,
                        Toast.LENGTH_SHORT
                    ).show()

                else -> {
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.signUpFailed,
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }
        }
        binding.progressBar.isVisible = false
    }

    /**
     * Same collision check as signUp, but it upgrades the current anonymous session instead of
     * starting fresh.
     */
    private suspend fun signUpAnonymousUser() = supervisorScope {
        val name = binding.inputField.text.toString().trim()
        val email = binding.firstInput.text.toString().trim()
        val password = binding.secondInput.text.toString()
        binding.progressBar.isVisible = true

        try {
            val hasNewUser =
                async { authClient.exists(email, true).await() }
            val hasOldUser =
                async { authClient.exists(email, false).await() }

            if (hasNewUser.await()) {
                throw AuthClient.AuthException("USER_COLLISION")
            }
            if (hasOldUser.await()) {
                throw AuthClient.AuthException("USER_COLLISION")
            }

            // Needs a current user; checkNotNull throws IllegalStateException, which the catch
            // below does not handle.
            val currentUser = checkNotNull(authClient.getCurrentUser())
            // A new-project anonymous user gets the credentials linked to it directly. Otherwise a
            // separate account is created and the anonymous user's data is migrated into it.
            if (currentUser.isNewProject) {
                authClient.linkAnonymousUser(
                    currentUser,
                    name,
                    email,
                    password
                ).await()
            } else {
                val user = authClient.signUp(name, email, password).await()
                migrateUser(currentUser, user)
            }
            AppPreferences.instance.putBoolean("pref_useraskforceauth", false)
            openMainActivity()
        } catch (e: AuthClient.AuthException) {
            when (e.errorType) {
                "USER_COLLISION" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.userCollision,
                        Toast.LENGTH_SHORT
                    ).show()

                "WEAK_PASSWORD" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.weakPassword,
                        Toast.LENGTH_SHORT
                    ).show()

                "NETWORK" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.networkError,
                        Toast.LENGTH_SHORT
                    ).show()

                "MANY_REQUESTS", "API_NOT_AVAILABLE" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.signUpUnavailable,
                        Toast.LENGTH_SHORT
                    ).show()

                else -> {
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.signUpFailed,
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }
        }
        binding.progressBar.isVisible = false
    }

    /**
     * coroutineScope is enough here: runCatching turns each sign-in failure into a Result, so no
     * child fails the scope.
     */
    private suspend fun login() = coroutineScope {
        val email = binding.firstInput.text.toString().trim()
        val password = binding.secondInput.text.toString()
        binding.progressBar.isVisible = true

        // Signs in against the new (true) or the old (false) project
        val signInAsync = { isNewProject: Boolean ->
            async {
                runCatching {
                    authClient.signIn(email, password, isNewProject).await()
                }
            }
        }

        try {
            val newAuthAsync = signInAsync(true)
            val oldAuthAsync = signInAsync(false)
            val newResult = newAuthAsync.await()
            val oldResult = oldAuthAsync.await()
            val newAuthEx = newResult.exceptionOrNull()
            val oldAuthEx = oldResult.exceptionOrNull()

            // Both failed: the new project's error is reported. It propagates out of login if it
            // is not an AuthException.
            if (newAuthEx != null && oldAuthEx != null) {
                throw newAuthEx
            }

            // A fatal or non-auth error on one side signs out of the other project, which may have
            // signed in, before rethrowing.
            if (newAuthEx != null && (newAuthEx !is AuthClient.AuthException || newAuthEx.isFatal)) {
                authClient.signOutAccount(false)
                throw newAuthEx
            }

            if (oldAuthEx != null && (oldAuthEx !is AuthClient.AuthException || oldAuthEx.isFatal)) {
                authClient.signOutAccount(true)
                throw oldAuthEx
            }

            // These casts cannot fail: any exception that is not an AuthException has already been
            // thrown above.
            val newException = newAuthEx as AuthClient.AuthException?
            val oldException = oldAuthEx as AuthClient.AuthException?
            val hasNewUser =
                newResult.isSuccess || newException?.errorType == "INVALID_CREDENTIALS"
            val hasOldUser =
                oldResult.isSuccess || oldException?.errorType == "INVALID_CREDENTIALS"

            // Example: the new project returns INVALID_CREDENTIALS and the old one succeeds. Then
            // hasNewUser and hasOldUser are both true, so the first two branches are skipped.
            // newResult.isFailure picks the third branch, which keeps the old user and sends it to
            // startAccountMigration instead of MainActivity.
            var saveAccountData = true
            val user = if (!hasOldUser && hasNewUser) {
                authClient.signOutAccount(false)
                newResult.getOrThrow()
            } else if (hasOldUser && !hasNewUser) {
                authClient.signOutAccount(true)
                val oldUser = oldResult.getOrThrow()
                val newUser = authClient.signUp(
                    oldUser.name ?: "",
                    email,
                    password
                ).await()
                migrateUser(oldUser, newUser)
            } else if (newResult.isFailure) {
                authClient.signOutAccount(true)
                saveAccountData = false
                oldResult.getOrThrow()
            } else if (oldResult.isFailure) {
                authClient.signOutAccount(false)
                saveAccountData = false
                newResult.getOrThrow()
            } else {
                val oldAuthUser = oldResult.getOrThrow()
                val newAuthUser = newResult.getOrThrow()
                migrateUser(oldAuthUser, newAuthUser)
            }

            // Runs for every branch, including the migration ones, before navigating.
            loadMatchingUsers(user)
            AppPreferences.instance.putBoolean("pref_useraskforceauth", false)
            analytics.trackLogin()

            if (saveAccountData) {
                openMainActivity()
            } else {
                startAccountMigration()
            }
        } catch (e: AuthClient.AuthException) {
            // INVALID_USER and INVALID_CREDENTIALS show the same message, so the toast does not
            // reveal whether the email exists.
            when (e.errorType) {
                "MANY_REQUESTS", "API_NOT_AVAILABLE" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.loginUnavailable,
                        Toast.LENGTH_SHORT
                    ).show()

                "NETWORK" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.networkError,
                        Toast.LENGTH_SHORT
                    ).show()

                "INVALID_USER" ->
                    Toast.makeText(this@AuthActivity, AppStrings.invalidCredentials, Toast.LENGTH_SHORT)
                        .show()

                "INVALID_CREDENTIALS" ->
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.invalidCredentials,
                        Toast.LENGTH_SHORT
                    ).show()

                else -> {
                    Toast.makeText(
                        this@AuthActivity,
                        AppStrings.loginFailed,
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }
        }
        binding.progressBar.isVisible = false
    }

    private fun openLanguageActivity() {
        // Clearing the task means back cannot return to this screen; the modal enter animation is
        // applied before finish.
        startActivity(
            LanguageActivity.createIntent(
                this,
                true
            ).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
        overridePendingTransition(
            AnimRes.modalEnter,
            AnimRes.stay
        )
        finish()
    }

    private fun openMainActivity() {
        startActivity(
            MainActivity.createIntent(
                this
            ).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
        finish()
    }

    private fun startAccountMigration() {
        // frameLayout is shown while AccountMigrationActivity runs. handleMigrationResult hides it
        // again only when the user cancels with no current user.
        binding.frameLayout.isVisible = true
        val intent = Intent(this, AccountMigrationActivity::class.java)
        authResultLauncher.launch(intent)
    }

    private suspend fun handleMigrationResult(result: ActivityResult) {
        // On RESULT_OK both projects must be signed in; checkNotNull throws if either is missing.
        // The two accounts are then merged as in a full login.
        if (result.resultCode == Activity.RESULT_OK) {
            val oldUser = checkNotNull(authClient.getSignedInUser(false))
            val newUser = checkNotNull(authClient.getSignedInUser(true))
            val user = migrateUser(oldUser, newUser)
            loadMatchingUsers(user)
            openMainActivity()
        } else {
            // On cancel, a remaining signed-in user still goes to MainActivity. Otherwise the form
            // is shown again for another attempt.
            if (authClient.getCurrentUser() != null) {
                startActivity(
                    Intent(
                        this,
                        MainActivity::class.java
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
                finish()
            } else {
                binding.frameLayout.isVisible = false
            }
        }
    }

    private fun showPasswordResetDialog() {
        val dialogView = layoutInflater.inflate(
            LayoutIds.passwordResetDialog,
            null
        )
        // The dialog layout must contain resetEmailInput; the !! throws if it does not.
        val emailEditText = dialogView.findViewById<EditText>(ViewIds.resetEmailInput)!!

        val dialog = AlertDialog.Builder(
            this,
            ThemeIds.dialogTheme
        ).setView(
            dialogView
        ).setCancelable(
            false
        ).setPositiveButton(
            AppStrings.send
        ) { _, _ ->
            val email = emailEditText.text.toString().trim()
            // The dialog is not cancelable, but AlertDialog closes after any positive click. An
            // empty or invalid address therefore shows a toast and closes the dialog, and the user
            // must reopen it.
            if (TextUtils.isEmpty(email)) {
                Toast.makeText(
                    this,
                    AppStrings.resetEmailRequired,
                    Toast.LENGTH_SHORT
                ).show()
                return@setPositiveButton
            } else if (!EmailValidator.isValidEmail(
                    email
                )
            ) {
                Toast.makeText(
                    this,
                    AppStrings.resetEmailInvalid,
                    Toast.LENGTH_SHORT
                ).show()
                return@setPositiveButton
            }
            lifecycleScope.launch {
                sendPasswordResetEmail(
                    email
                )
            }
        }.setNegativeButton(
            AppStrings.cancel
        ) { dialog, _ -> dialog.cancel() }

        dialog.show()
    }

    /**
     * Currently the only task is the device-id update, wrapped in a list so that more concurrent
     * loads can be added to awaitAll.
     */
    private suspend fun loadMatchingUsers(
        authUser: AuthClient.AuthUser
    ): List<Unit> = coroutineScope {
        listOf(
            async { updateDeviceId(authUser) }
        ).awaitAll()
    }

    private suspend fun migrateUser(
        oldUser: AuthClient.AuthUser,
        newUser: AuthClient.AuthUser
    ): AuthClient.AuthUser = coroutineScope {
        // Stored records are fetched by project flag, not from the oldUser/newUser arguments, and
        // both lookups run concurrently.
        val newUserAsync = async {
            userRepository.observeUserAuth(true).await().orElse(null)
        }
        val oldUserData = async {
            userRepository.observeUserAuth(false).await().orElse(null)
        }

        // The merged record is saved to the new project (true). When neither project has a stored
        // record, nothing is saved.
        val migratedUserData =
            mergeUsers(oldUserData.await(), newUserAsync.await())
        if (migratedUserData != null) {
            userRepository.saveUser(migratedUserData, true).await()
        }

        // The old user's purchase login runs first, and "pref_ispurchaseuser" is read after it.
        // Restoring then happens under the new user only when that flag was set.
        PurchaseClient.createLoginFlow(this@AuthActivity, oldUser).await()
        val isPurchaseUser =
            AppPreferences.instance.getBoolean("pref_ispurchaseuser")

        PurchaseClient.createLoginFlow(this@AuthActivity, newUser).await()
        if (isPurchaseUser) {
            PurchaseClient.restorePurchasesFlow().await()
        }
        analytics.trackSignUp(forceAuth)
        // The old account is deleted last, after its data and purchases have been carried over;
        // the new-project user is returned.
        authClient.deleteAccount(oldUser).await()

        newUser
    }

    /**
     * Example: old null gives new; new null gives old. When both exist, newUser is updated in
     * place from oldUser and the current language, and that same object is returned.
     */
    private fun mergeUsers(
        oldUser: User?,
        newUser: User?
    ): User? = when {
        oldUser == null -> newUser
        newUser == null -> oldUser
        else -> newUser.apply {
            updateWith(
                oldUser,
                accountRepository.language
            )
        }
    }

    private suspend fun sendPasswordResetEmail(
        email: String
    ) {
        binding.progressBar.isVisible = true
        try {
            // A reset email goes to the new project unless the address exists in the old one. For
            // example, exists returning true sends with false, so the old project handles the
            // reset.
            val isOldUser = authClient.exists(
                email,
                false
            ).await()
            authClient.sendPasswordResetEmail(email, !isOldUser).await()
            Toast.makeText(
                this,
                AppStrings.resetEmailSent,
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: AuthClient.AuthException) {
            Toast.makeText(
                this,
                AppStrings.resetEmailFailed,
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }
        binding.progressBar.isVisible = false
    }

    private suspend fun updateDeviceId(authUser: AuthClient.AuthUser) {
        // The device id comes from the project the user belongs to and is stored through
        // userRepository.
        val deviceId = authClient.getDeviceId(authUser.isNewProject).await()
        userRepository.setDeviceId(deviceId)
    }

    private fun validateInputs(): Boolean {
        val nameEditText = binding.inputField
        val name = nameEditText.text.toString().trim()
        // The name is checked only in sign-up mode, after trimming.
        if (isSignUpMode && TextUtils.isEmpty(name)) {
            Toast.makeText(
                this,
                AppStrings.nameRequired,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        val email = binding.firstInput.text.toString().trim()

        if (!EmailValidator.isValidEmail(
                email
            )
        ) {
            Toast.makeText(
                this,
                AppStrings.invalidEmail,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        val password = binding.secondInput.text.toString()
        // The length is counted on the untrimmed password. Example: "abc12" has 5 characters and
        // is rejected; "abc123" passes.
        if (password.length < 6) {
            Toast.makeText(
                this,
                AppStrings.passwordTooShort,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        return true
    }

    private fun updateSubmitButtonState() {
        // The button checks raw, untrimmed text, so whitespace alone enables it; validateInputs
        // trims and re-checks on submit.
        val isEnabled = if (isSignUpMode) {
            binding.inputField.text.isNotEmpty() &&
                    binding.firstInput.text.isNotEmpty() &&
                    binding.secondInput.text.isNotEmpty()
        } else {
            binding.firstInput.text.isNotEmpty() &&
                    binding.secondInput.text.isNotEmpty()
        }
        binding.button.isEnabled = isEnabled
    }

    companion object {
        /**
         * Extra keys shared between createIntent and onCreate.
         */
        private const val SIGN_UP_FLAG = "isSignUp"
        private const val ANONYMOUS_FLAG = "isAnonymousUser"

        /**
         * Builds the launch intent, with sign-up mode and anonymous-user handling chosen by the
         * two flags.
         */
        fun createIntent(
            context: Context,
            isSignUp: Boolean,
            isAnonymousUser: Boolean
        ): Intent = Intent(
            context,
            AuthActivity::class.java
        ).apply {
            putExtra(SIGN_UP_FLAG, isSignUp)
            putExtra(ANONYMOUS_FLAG, isAnonymousUser)
        }
    }
}
