/*
 * Settings screen that ties each switch to a stored flag and each tappable row to an action.
 * Switch states are read once in onViewCreated, and every toggle writes straight back. The write
 * goes either to AppPreferences under a string key or to a property of the shared
 * settingRepository. Click handlers forward to public methods that start activities, navigate with
 * SettingsItems directions, or launch external apps. Restoring purchases runs in lifecycleScope,
 * hides the content behind a loading view while the purchase flow runs, then reports the outcome
 * from the pref_ispurchaseuser flag.
 */
package com.evvalio.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ai.PurchaseClient
import com.evvalio.databinding.FragmentSettingBinding
import app.res.AppStrings
import res.AppStyles
import app.res.AnimRes
import app.res.LayoutIds
import app.util.NetworkUtils
import app.util.ThemeHelper
import com.evvalio.Bunpo
import com.evvalio.ui.settings.search.SearchActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import app.ai.AppPreferences

class SettingFragment : Fragment(LayoutIds.fragmentSetting) {

    /**
     * Both fields come from the Bunpo.instance singleton when the fragment is constructed.
     * purchases supplies the current user's verification flag and uid.
     */
    private val purchases = Bunpo.instance.authClient
    private val settingsStore = Bunpo.instance.settingRepository

    /**
     * The viewBinding delegate binds to the fragment's view, so binding is usable only while that
     * view exists.
     */
    private val binding by viewBinding(FragmentSettingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }

        // A fresh install has no stored value, so this switch starts on. Setting isChecked before
        // attaching the listener keeps the initial value from triggering a write.
        binding.autoSwitch.isChecked = AppPreferences.instance.getBooleanOrDefault("pref_sound_effect", true)
        binding.autoSwitch.setOnCheckedChangeListener { btn, checked -> onSoundEffectToggled(btn, checked) }

        binding.vibrateSwitch.isChecked = AppPreferences.instance.getBooleanOrDefault("pref_sound_quiz_audio", true)
        binding.vibrateSwitch.setOnCheckedChangeListener { btn, checked -> onQuizAudioToggled(btn, checked) }

        // These flags are read and written as settingsStore properties, so how they persist is
        // decided by the repository.
        binding.notifySwitch.isChecked = settingsStore.isDictationQuizEnabled
        binding.notifySwitch.setOnCheckedChangeListener { btn, checked -> onFirstPrefToggled(btn, checked) }

        binding.syncSwitch.isChecked = settingsStore.isSpeakingQuizEnabled
        binding.syncSwitch.setOnCheckedChangeListener { btn, checked -> onSecondPrefToggled(btn, checked) }

        // Dark mode reads with getBoolean (default false), unlike the sound switches, which read
        // with a default of true.
        binding.darkModeSwitch.isChecked = AppPreferences.instance.getBoolean("pref_dark_mode_is_enabled")
        binding.darkModeSwitch.setOnCheckedChangeListener { btn, checked -> onDarkModeToggled(btn, checked) }

        binding.soundSwitch.isChecked = settingsStore.isEnlargeFontSizeEnabled
        binding.soundSwitch.setOnCheckedChangeListener { btn, checked -> onThirdPrefToggled(btn, checked) }

        // currentUser is null when nobody is signed in, and the == true comparison turns that null
        // into false.
        val emailVerified = purchases.currentUser?.isEmailVerified == true
        val isPurchaseUser = AppPreferences.instance.getBoolean("pref_ispurchaseuser")

        // The restore option is only offered while neither flag is set
        binding.restorePurchaseButton.visibility = if (emailVerified || isPurchaseUser) View.GONE else View.VISIBLE
        binding.restorePurchaseButton.setOnClickListener { onRestorePurchaseClick(it) }

        binding.labelFour.setOnClickListener { onShareClick(it) }

        binding.captionText.setOnClickListener { onHelpClick(it) }
        binding.footerText.setOnClickListener { onFeedbackClick(it) }
        binding.labelOne.setOnClickListener { onDiagnosticsClick(it) }
        binding.labelThree.setOnClickListener { onSearchClick(it) }
        binding.detailText.setOnClickListener { onPurchaseClick(it) }
        binding.creditsButton.setOnClickListener { onCreditsClick(it) }
        binding.titleText.setOnClickListener { onLanguageClick(it) }
    }

    private fun onSoundEffectToggled(button: CompoundButton, isChecked: Boolean) {
        AppPreferences.instance.putBoolean("pref_sound_effect", isChecked)
    }

    private fun onQuizAudioToggled(button: CompoundButton, isChecked: Boolean) {
        AppPreferences.instance.putBoolean("pref_sound_quiz_audio", isChecked)
    }

    private fun onFirstPrefToggled(button: CompoundButton, isChecked: Boolean) {
        settingsStore.isDictationQuizEnabled = isChecked
    }

    private fun onSecondPrefToggled(button: CompoundButton, isChecked: Boolean) {
        settingsStore.isSpeakingQuizEnabled = isChecked
    }

    private fun onDarkModeToggled(button: CompoundButton, isChecked: Boolean) {
        AppPreferences.instance.putBoolean("pref_dark_mode_is_enabled", isChecked)
        // The preference is saved before the theme is applied and the activity recreated. The
        // rebuilt view therefore reads the new value in onViewCreated, and the switch matches the
        // theme.
        ThemeHelper.applyDarkMode(requireContext(), isChecked)
        requireActivity().recreate()
    }

    private fun onThirdPrefToggled(button: CompoundButton, isChecked: Boolean) {
        settingsStore.isEnlargeFontSizeEnabled = isChecked
    }

    private fun onBackClick(view: View) {
        // Toolbar back finishes the whole host activity instead of navigating up. It then uses the
        // same closing animation as the activity's own back press.
        requireActivity().finish()
        requireActivity().overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit)
    }

    private fun onFeedbackClick(view: View) {
        sendFeedbackEmail()
    }

    private fun onDiagnosticsClick(view: View) {
        sendDiagnosticEmail()
    }

    private fun onSearchClick(view: View) {
        openSearch()
    }

    private fun onPurchaseClick(view: View) {
        openPurchaseScreen()
    }

    private fun onCreditsClick(view: View) {
        openCredits()
    }

    private fun onLanguageClick(view: View) {
        openLanguageSettings()
    }

    private fun onRestorePurchaseClick(view: View) {
        // lifecycleScope cancels the coroutine when the fragment's lifecycle is destroyed, so a
        // restore left running stops with the screen.
        lifecycleScope.launch {
            restorePurchase()
        }
    }

    private fun onShareClick(view: View) {
        shareApp()
    }

    private fun onHelpClick(view: View) {
        openHelpGuides()
    }

    fun openLanguageSettings() {
        // Navigates by action id, so the current nav destination must define that action or
        // navigate throws.
        findNavController().navigate(SettingsItems.primaryItem())
    }

    fun openCredits() {
        // Credits is a separate activity stacked over the host, not a nav destination.
        startActivity(Intent(requireContext(), CreditsActivity::class.java))
    }

    fun openHelpGuides() {
        val helpIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://help.example/guides-and-faqs")
            // FLAG_ACTIVITY_NEW_TASK opens the link in its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            startActivity(helpIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), AppStrings.openLinkFailed, Toast.LENGTH_SHORT).show()
        }
    }

    fun openPurchaseScreen() {
        findNavController().navigate(SettingsItems.secondaryItem())
    }

    fun openSearch() {
        startActivity(Intent(requireContext(), SearchActivity::class.java))
    }

    suspend fun restorePurchase() {
        // The network check runs first, so an offline tap shows a toast and leaves the layout
        // untouched.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            Toast.makeText(requireContext(), AppStrings.noInternetConnection, Toast.LENGTH_SHORT).show()
            return
        }

        // Hides the content and app bar and shows the loading view while the flow is awaited. Both
        // paths below undo these three changes.
        binding.mainLayout.visibility = View.GONE
        binding.appbar.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE

        try {
            // await suspends until the RxJava 3 source completes and rethrows its error. Only
            // PurchaseException is caught, so any other error propagates out of the coroutine.
            PurchaseClient.restorePurchasesFlow().await()
        } catch (e: PurchaseClient.PurchaseException) {
            // The content comes back before the early return, so the screen stays usable.
            binding.mainLayout.visibility = View.VISIBLE
            binding.appbar.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            return
        }

        binding.mainLayout.visibility = View.VISIBLE
        binding.appbar.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE

        // Success is judged from pref_ispurchaseuser after the flow completes, not from a flow
        // result. A restore that finishes without that flag being set shows the failure dialog.
        if (AppPreferences.instance.getBoolean("pref_ispurchaseuser")) {
            AlertDialog.Builder(requireContext(), AppStyles.alertDialog)
                .setTitle(AppStrings.restorePurchaseSuccessTitle)
                .setPositiveButton(AppStrings.ok, null)
                .show()
        } else {
            AlertDialog.Builder(requireContext(), AppStyles.alertDialog)
                .setTitle(AppStrings.restorePurchaseFailedTitle)
                .setMessage(AppStrings.restorePurchaseFailedMessage)
                .setPositiveButton(AppStrings.ok, null)
                .show()
        }
    }

    fun sendDiagnosticEmail() {
        // The subject is formatted from the Android release, a fixed app version string and the
        // signed-in user's uid. When no user is signed in, an empty string takes the uid's place.
        val androidVersion = Build.VERSION.RELEASE
        val appVersion = "2.11.0"
        val userId = purchases.currentUser?.uid ?: ""

        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto: URI limits the targets to email apps. The recipient and
            // subject travel as extras.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(AppStrings.diagnosticEmailSubject, androidVersion, appVersion, userId))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            // createChooser lets the user pick the email app. The catch handles the case where no
            // activity matches the intent.
            startActivity(Intent.createChooser(emailIntent, getString(AppStrings.sendEmailChooserTitle)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), AppStrings.noEmailAppFound, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same flow as sendDiagnosticEmail, but with a fixed subject and no device or user details.
     */
    fun sendFeedbackEmail() {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(AppStrings.feedbackEmailSubject))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            startActivity(Intent.createChooser(emailIntent, getString(AppStrings.sendEmailChooserTitle)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), AppStrings.noEmailAppFound, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareApp() {
        // Shares the app's share text as plain-text EXTRA_TEXT through ACTION_SEND, started
        // directly without a chooser.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(AppStrings.shareAppText))
            type = "text/plain"
        }
        startActivity(sendIntent)
    }
}
