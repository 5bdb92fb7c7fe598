/*
 * Walks the login form, reached from the splash screen through the introduction, by typing into
 * fields found by hint and tapping by text. Each test checks which screen the form starts and what
 * the auth client and Firebase then hold. Login tests first create the account through the auth
 * client and sign out, so the form meets a stored account. One test instead creates the account
 * and its record in the default Firebase app and expects login to bring them into the app named
 * new.
 */
package com.evvalio.ui.auth

import android.app.Activity
import com.evvalio.Bunpo
import com.evvalio.model.user.User
import com.evvalio.ui.Screens.find
import com.evvalio.ui.Screens.launch
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.nextScreen
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.type
import com.evvalio.ui.languages.LanguageActivity
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.splash.SplashActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-up, login, the move of an old project's account, and the password reset, from the introduction on. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    /**
     * The app's auth client from Bunpo.instance, used to set up accounts and to read who is signed
     * in.
     */
    private val auth = Bunpo.instance.authClient

    /** Splash -> introduction -> "I already have an account": the login form. */
    private fun openLogin(): Activity = next(next(launch(SplashActivity::class.java)).also { tap(it, "I already have an account") })

    /**
     * Finds the fields by their hints; tapping Log in then settles the main looper.
     */
    private fun logIn(form: Activity, email: String, password: String) {
        type(form, "Email", email)
        type(form, "Password", password)
        tap(form, "Log in")
    }

    @Test
    fun signUpNeedsAnEmailThenOpensTheLanguages() {
        val form = openLogin()
        tap(form, "Sign up")
        type(form, "Name", "Aki")
        type(form, "Password", "secret12")
        // Without an email the Sign up button stays disabled, and tap would fail its enabled
        // check.
        assertFalse(find(form, "Sign up").isEnabled)

        type(form, "Email", "aki@example.com")
        tap(form, "Sign up")
        // nextScreen only reads the started intent; the language screen is not launched.
        assertEquals(LanguageActivity::class.java.name, nextScreen(form))
        assertEquals("Aki", auth.getSignedInUser(true)?.name)
    }

    @Test
    fun loginRefusesAWrongPasswordThenOpensTheMainScreen() {
        auth.signUp("Mika", "mika@example.com", "secret12")
        auth.signOut()
        val form = openLogin()
        logIn(form, "mika@example.com", "wrong-password")
        assertEquals("The email or the password is wrong.", ShadowToast.getTextOfLatestToast())
        // A wrong password shows the toast and starts no screen.
        assertNull(shadowOf(form).nextStartedActivity)

        logIn(form, "mika@example.com", "secret12")
        assertEquals(MainActivity::class.java.name, nextScreen(form))
    }

    @Test
    fun loginWithAnOldProjectAccountMovesItToTheNewProject() {
        val oldAuth = FirebaseAuth.getInstance()
        // The account and its usersAndroidV1 record are made in the default FirebaseAuth and
        // database, not in the app named new.
        val oldUid = oldAuth.createUserWithEmailAndPassword("old@example.com", "secret12").result.user.uid
        FirebaseDatabase.getInstance().getReference("usersAndroidV1").child(oldUid).setValue(User(activeLanguageId = "ja"))
        oldAuth.signOut()

        val form = openLogin()
        logIn(form, "old@example.com", "secret12")
        assertEquals(MainActivity::class.java.name, nextScreen(form))
        // After login the email is not found by exists with false but is found with true, and the
        // record's active language ja is now the repository's.
        assertFalse(auth.exists("old@example.com", false).result)
        assertTrue(auth.exists("old@example.com", true).result)
        assertEquals("ja", Bunpo.instance.userRepository.activeLanguageId)
    }

    @Test
    fun passwordResetSendsTheMail() {
        auth.signUp("Mika", "mika@example.com", "secret12")
        auth.signOut()
        val form = openLogin()
        tap(form, "Forgot your password?")
        type(form, "Email", "mika@example.com")
        tap(form, "Send")
        assertEquals("We sent you an email to reset your password.", ShadowToast.getTextOfLatestToast())
        // The reset request is recorded once, on the FirebaseAuth of the app named new.
        assertEquals(listOf("mika@example.com"), FirebaseAuth.getInstance(FirebaseApp.getInstance("new")).passwordResetEmails)
    }
}
