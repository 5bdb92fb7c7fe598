/*
 * Gates entry to the main screen and then hosts its bottom-tab navigation. With no language
 * headers loaded it hands off to the splash screen. Otherwise a coroutine shows a progress view
 * while it logs in the purchase client, sets analytics, and checks the user's active language and
 * course, redirecting to the language or course picker if either cannot be resolved. Once both
 * resolve, it shows the content and waits for the resumed state to attach the nav host and pick a
 * tab. bottomNavHeight is measured once and then applied to, or removed from, the nav host's
 * bottom padding whenever the destination changes.
 */
package com.evvalio.ui.main

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.binding.MainNavBinding
import com.evvalio.Bunpo
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.ui.courses.CoursesActivity
import com.evvalio.ui.languages.LanguageActivity
import com.evvalio.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ai.PurchaseClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import app.res.AnimRes
import app.res.StringIds
import app.res.ViewIds

class MainActivity: AppCompatActivity() {
  private val repository = Bunpo.instance.settingRepository
  /**
   * Stays 0 until the bottom navigation is measured, so any padding applied before that is 0.
   */
  private var bottomNavHeight = 0
  // Read in onCreate, before onResume cancels the notifications
  private var hasReviewNotification = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    hasReviewNotification = NotificationBroadcastReceiver.hasActiveReviewNotification(this)

    val binding = MainNavBinding
      .inflate(
        layoutInflater
      )
    val view = binding.root

    setContentView(
      view
    )

    val authRepository = Bunpo.instance.authClient
    val languageRepository = Bunpo.instance.languageRepository
    val userRepository = Bunpo.instance.userRepository
    val analytics = Bunpo.instance.analyticsRepository

    // Empty headers mean language data is not loaded yet; the splash screen takes over and nothing
    // below runs.
    if (languageRepository.headers.isEmpty()) {
      startActivity(
        SplashActivity.createIntent(
          this
        )
      )
      finish()

      return
    }

    // Content stays hidden until the coroutine has checked the user, language and course.
    binding.content.visibility = View.GONE
    binding.progress.visibility = View.VISIBLE

    lifecycleScope.launch {
      // Without a signed-in user this throws IllegalStateException, so the coroutine fails here
      // rather than redirecting.
      val firebaseUser = checkNotNull(authRepository.getCurrentUser())

      // await suspends until the login flow completes, so the plan read below comes after login.
      PurchaseClient.createLoginFlow(
        this@MainActivity,
        firebaseUser
      ).await()

      analytics.setUserId(
        firebaseUser.uid
      )

      analytics.setActiveLanguageId(
        userRepository.activeLanguageId
      )

      analytics.trackCourse(
        userRepository.activeCourseId
      )
      analytics.setPlan(
        PurchaseClient.getActivePlan()
      )

      // An empty Optional becomes null, which sends the user to language selection.
      val user = userRepository.observeUser().await().orElse(
        null
      )

      if (user == null) {
        navigateToLanguages()

        return@launch
      }

      val activeLanguageId = user.activeLanguageId

      // Any of three gaps redirects: no active language id, no matching language on the user, or
      // no header for that id in the repository.
      if (
        activeLanguageId == null ||
        user.getActiveLanguage() == null ||
        languageRepository.findHeader(
          activeLanguageId
        ) == null
      ) {
        navigateToLanguages()

        return@launch
      }

      val language = languageRepository.loadLanguage(
        this@MainActivity,
        activeLanguageId
      )
      val course = user.findActiveCourse()

      // The active course must exist on the user and also in the loaded language; either check
      // failing sends the user to course selection.
      if (
        course == null ||
        language.findCourse(
          course.courseId
        ) == null
      ) {
        navigateToCourses()

        return@launch
      }

      binding.progress.visibility = View.GONE
      binding.content.visibility = View.VISIBLE

      setupBottomNavPadding(
        binding
      )
      // Suspends until the activity is at least resumed, then runs the block.
      withResumed {
        initNavigation(
          binding.fragmentContainer,
          binding.bottomNav,
          savedInstanceState != null
        )
      }
    }
  }

  override fun onResume() {
    super.onResume()

    // While this activity is in front, the volume keys adjust the music stream.
    volumeControlStream = AudioManager.STREAM_MUSIC
    NotificationBroadcastReceiver.cancelNotifications(
      this
    )
  }

  override fun onBackPressed() {
    super.onBackPressed()

    overridePendingTransition(
      android.R.anim.slide_in_left,
      android.R.anim.slide_out_right
    )
  }

  // The bottom navigation height is only known once it has been laid out.
  private fun setupBottomNavPadding(binding: MainNavBinding) {
    val bottomNav = binding.bottomNav

    // A laid-out view with no pending layout already has a valid measured height; otherwise the
    // height is read after the next layout pass.
    if (
      ViewCompat.isLaidOut(bottomNav) &&
      !bottomNav.isLayoutRequested
    ) {
      bottomNavHeight = bottomNav.measuredHeight

      updateNavHostPadding(
        binding.fragmentContainer,
        bottomNav.selectedItemId == ViewIds.THIRD_TAB
      )

      return
    }

    bottomNav.addOnLayoutChangeListener(
      object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Removing itself makes the listener fire once, so later layout changes do not update
          // bottomNavHeight.
          view.removeOnLayoutChangeListener(
            this
          )

          bottomNavHeight = bottomNav.measuredHeight

          updateNavHostPadding(
            binding.fragmentContainer,
            bottomNav.selectedItemId == ViewIds.THIRD_TAB
          )
        }
      }
    )
  }

  private fun updateNavHostPadding(
    container: FragmentContainerView,
    hidden: Boolean
  ) {
    // When hidden, the bottom padding is 0 so content reaches the screen bottom; the other three
    // paddings are kept.
    container.setPadding(
      container.paddingLeft,
      container.paddingTop,
      container.paddingRight,
      if (hidden) 0 else bottomNavHeight
    )
  }

  private fun initNavigation(
    container: FragmentContainerView,
    bottomNav: BottomNavigationView,
    hasSavedState: Boolean
  ) {
    // After recreation the fragment manager has restored the nav host with its back stack.
    val restoredHost = supportFragmentManager.findFragmentById(ViewIds.NAV_HOST_FRAGMENT) as? NavHostFragment
    val navHostFragment = restoredHost ?: NavHostFragment.create(
      StringIds.MAIN_NAVIGATION
    )

    // The nav host is attached only after the activity is resumed, so committing the transaction
    // here cannot hit a state-loss exception; setting it as primary lets it receive back presses.
    // It is committed now, because its navController is read right below.
    if (restoredHost == null) supportFragmentManager
      .beginTransaction()
      .replace(ViewIds.NAV_HOST_FRAGMENT, navHostFragment)
      .setPrimaryNavigationFragment(
        navHostFragment
      )
      .commitNow()

    val navController = navHostFragment.navController

    NavigationUI.setupWithNavController(
      bottomNav,
      navController
    )
    observeDestinations(
      container,
      navController
    )

    // Only on a fresh start, so a restored selection is not overwritten after recreation.
    if (!hasSavedState) {
      // An explicit tab from the intent wins, otherwise pick one from the current state.
      val requestedTab = intent
        ?.getIntExtra(
          "tab",
          -1
        ) ?: -1
      // Example: an intent tab of 2 with a review notification gives 2; with no extra and a
      // notification it gives 1; with neither, isSnapOnStartup picks 2, else 0.
      val tab = when {
        requestedTab != -1 -> requestedTab

        hasReviewNotification -> 1

        repository.isSnapOnStartup -> 2

        else -> 0
      }

      // A tab outside 0 to 2, such as 5 from the intent, selects nothing and leaves the default
      // selection.
      when (tab) {
        0 -> bottomNav.selectedItemId = ViewIds.FIRST_TAB
        1 -> bottomNav.selectedItemId = ViewIds.SECOND_TAB
        2 -> bottomNav.selectedItemId = ViewIds.THIRD_TAB
      }
    }

    // Each time navigation is set up, active notifications are cleared and the study and review
    // reminders are scheduled.
    NotificationBroadcastReceiver.let {
      it.cancelNotifications(
        this
      )
      it.scheduleStudyReminders(
        this
      )
      it.scheduleReviewReminder(
        this
      )
    }
  }

  private fun observeDestinations(
    container: FragmentContainerView,
    navController: NavController
  ) {
    // Every destination change reapplies the padding: the full-height destination gets 0, every
    // other destination gets bottomNavHeight.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      updateNavHostPadding(
        container,
        destination.id == ViewIds.FULL_HEIGHT_DESTINATION
      )
    }
  }

  /**
   * finish removes this activity, so pressing back on the course screen does not return here.
   */
  fun navigateToCourses() {
    startActivity(
      CoursesActivity
        .createIntent(
          this,
          true
        )
    )
    overridePendingTransition(
      AnimRes.ENTER,
      AnimRes.EXIT
    )
    finish()
  }

  fun navigateToLanguages() {
    startActivity(
      LanguageActivity.createIntent(
        this,
        true
      )
    )
    overridePendingTransition(
      AnimRes.ENTER,
      AnimRes.EXIT
    )
    finish()
  }

  companion object {
    /**
     * The default of -1 means no explicit tab, so initNavigation chooses one from the notification
     * and settings state.
     */
    fun createIntent(
      context: Context,
      tab: Int = -1
    ): Intent =
      Intent(
        context,
        MainActivity::class.java
      ).putExtra(
        "tab",
        tab
      )
  }
}
