/*
 * Lists the language headers and switches the user's active language when one is tapped. A tap
 * hides the list behind a progress bar, loads the language, stores it as active and makes sure the
 * user has a language record. If the user's active course exists in the new language, the main
 * screen opens. Otherwise the course picker opens for a result. A cancelled pick restores the
 * language that was active when this screen opened and shows the list again; any other result
 * closes this screen. The isFirstUser extra picks the heading and turns analytics tracking on.
 */
package com.evvalio.ui.languages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import app.adapter.LanguageAdapter
import app.binding.MainBinding
import app.language.AnalyticsService
import app.language.LanguageRepository
import app.language.UserRepository
import app.res.AnimRes
import app.res.LayoutIds
import com.evvalio.Bunpo
import com.evvalio.model.course.LanguageHeader
import com.evvalio.model.user.UserLanguage
import com.evvalio.ui.courses.CoursesActivity
import com.evvalio.ui.main.MainActivity
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.launch

class LanguageActivity : AppCompatActivity(LayoutIds.activity_language) {

    // Initialised in [onCreate].
    private var isFirstUser: Boolean = false

    private val languageStore: LanguageRepository = Bunpo.instance.languageRepository
    private val userStore: UserRepository = Bunpo.instance.userRepository
    private val analytics: AnalyticsService = Bunpo.instance.analyticsRepository
    /**
     * Read once when the activity is constructed, before any tap changes it, so a cancelled course
     * pick can go back to it.
     */
    private val initialLanguageId: String? = userStore.activeLanguageId

    /**
     * Registered as a property initialiser, so registration happens before the activity is
     * started, which the result API requires.
     */
    private val courseResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        this.onCourseActivityResult(result.resultCode)
    }

    private val binding by viewBinding(MainBinding::bind)

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent or extra counts as not a first user.
        isFirstUser = intent?.getBooleanExtra("isFirstUser", false) ?: false

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            this.onAppBarOffsetChanged(appBarLayout, offset)
        })
        binding.toolbar.setNavigationOnClickListener { view ->
            this.onNavigationClick(view)
        }
        // Exactly one of title and subtitle is visible: title for returning users, subtitle for
        // first users.
        binding.titleView.visibility = if (!isFirstUser) View.VISIBLE else View.GONE
        binding.subtitleView.visibility = if (!isFirstUser) View.GONE else View.VISIBLE

        binding.recyclerView.adapter = LanguageAdapter(languageStore.headers) { header ->
            onItemClick(header)
        }
    }

    /**
     * The language is loaded before its id is stored as active, so the repository's language
     * already matches the id. Callers read languageStore.language right after this returns.
     */
    private suspend fun selectActiveLanguage(languageId: String) {
        languageStore.loadLanguage(this, languageId)
        userStore.setActiveLanguageId(languageId)

        // Reads the stored user once; nothing is kept open. A missing user and a user
        // without an active language both get a default UserLanguage.
        val user = userStore.observeUser().await().orElse(null)
        if (user?.getActiveLanguage() == null) {
            // Create a default language record
            val language = UserLanguage()
            userStore.setUserLanguage(language)
        }

        if (isFirstUser) {
            analytics.trackLanguage(languageId)
        }
    }

    private fun onCourseActivityResult(result: Int) = lifecycleScope.launch {
        // Any code other than RESULT_CANCELED, including RESULT_OK or custom codes, closes this
        // screen as well.
        if (result != Activity.RESULT_CANCELED) {
            this@LanguageActivity.finish()
        } else {
            // Course selection was cancelled: restore the language that was active when this screen opened
            val languageId = initialLanguageId
            // Skips the reload when the initial language is still active, or when there was none.
            if (languageId != null && languageId != userStore.activeLanguageId) {
                selectActiveLanguage(languageId)
            }
            // Undoes the hiding done in onItemClick so the list can be used again.
            binding.coordinatorLayout.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // A negative offset means the app bar has scrolled up, so the content view shows only once
        // collapsing starts; at offset 0 it is hidden.
        binding.contentView.visibility = if (offset < 0) View.VISIBLE else View.GONE
    }

    private fun onNavigationClick(view: View) {
        this.finish()
        this.overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit)
    }

    private fun onItemClick(header: LanguageHeader) = lifecycleScope.launch {
        // Stays hidden until the next screen replaces this one or a cancelled course result brings
        // the list back.
        binding.coordinatorLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        selectActiveLanguage(header.id)
        // Go straight to the main screen if the active course exists in the selected language,
        // otherwise let the user pick a course
        val course = userStore.currentUser?.findActiveCourse()
        // For example, if the user's active course id is found in the newly loaded language, tab 0
        // of the main screen opens. A null current user, no active course, or a course missing
        // from the language sends the user to the picker instead.
        if (course != null && languageStore.language?.findCourse(course.courseId) != null) {
            startActivity(MainActivity.createIntent(this@LanguageActivity, tab = 0))
            this@LanguageActivity.finish()
        } else {
            courseResultLauncher.launch(
                CoursesActivity.createIntent(
                    this@LanguageActivity,
                    isFirstUser, canGoBack = true
                )
            )
        }
    }

    companion object IntentFactory {
        fun createIntent(context: Context, isFirstUser: Boolean = false): Intent {
            val intent = Intent(context, LanguageActivity::class.java)
            // The key must match the one read in onCreate.
            intent.putExtra("isFirstUser", isFirstUser)
            return intent
        }
    }
}
