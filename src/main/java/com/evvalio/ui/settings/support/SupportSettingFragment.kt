/*
 * Shows the support settings screen: it fills four row labels from string resources and turns taps
 * on them into outside actions or navigation. onViewCreated runs populateLabels and then
 * bindListeners, and both read the view binding, so they only work once the view exists. A tap
 * either moves through the navigation controller or builds an intent and hands it to
 * startActivity, showing a short toast when no app can take it. Only the report email reads shared
 * state, pulling the signed-in user's id from authProvider.
 */
package com.evvalio.ui.settings.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.util.navigateSafely
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentSettingSupportBinding
import ie.alvilin.GeneralStrings

/**
 * Passing the layout id to Fragment lets the base class inflate the view, so no onCreateView
 * override is needed.
 */
class SupportSettingFragment : Fragment(R.layout.fragment_setting_support) {

    // Binding bound to the fragment's view, released through the library's empty callback
    val binding by viewBinding({ fragment: Fragment -> FragmentSettingSupportBinding.bind(fragment.requireView()) }, {})
    /**
     * Read from Bunpo.instance when the fragment object is constructed, so that instance must be
     * set up by then; the current user itself is looked up later, at tap time.
     */
    val authProvider = Bunpo.instance.authClient

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        populateLabels()
        bindListeners()
    }

    /**
     * Binding goes through requireView, so calling this before the view is created or after it is
     * destroyed throws IllegalStateException.
     */
    fun populateLabels() {
        with(binding) {
            telegramRow.label.text = requireContext().getString(R.string.support_telegram)
            emailRow.label.text = requireContext().getString(R.string.support_email)
            reportRow.label.text = requireContext().getString(R.string.support_report)
            helpRow.label.text = requireContext().getString(R.string.support_help)
        }
    }

    private fun bindListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener { navigateBack() }
            // Listeners sit on each row's label view, not the whole row, so only taps on the label
            // fire them.
            telegramRow.label.setOnClickListener { onTelegramClicked() }
            emailRow.label.setOnClickListener { onEmailClicked() }
            reportRow.label.setOnClickListener { onEmailWithUserClicked() }
            helpRow.label.setOnClickListener { onHelpClicked() }
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun onTelegramClicked() {
        openTelegram()
    }

    private fun onEmailClicked() {
        sendEmail()
    }

    private fun onEmailWithUserClicked() {
        sendEmailWithUserId()
    }

    private fun onHelpClicked() {
        findNavController().navigateSafely(SupportSettingFragmentDirections.actionToSupportHelp())
    }

    fun openTelegram() {
        val uri = Uri.parse("https://t.me/ExampleChannel/")

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // ActivityNotFoundException means nothing on the device handles the view intent; catching
        // it turns the failure into a toast instead of a crash.
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.error_open_link, Toast.LENGTH_SHORT).show()
        }
    }

    fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // SENDTO with a bare mailto: URI limits matches to email apps; recipient and subject
            // travel as extras rather than inside the URI.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_subject))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Wrapping in a chooser asks the user to pick an email app instead of going straight to a
        // saved default.
        val chooserIntent = Intent.createChooser(
            intent,
            getString(R.string.send_email_chooser_title)
        )

        try {
            startActivity(chooserIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.error_no_email_app, Toast.LENGTH_SHORT).show()
        }
    }

    fun sendEmailWithUserId() {
        val appVersion = "2.17.0"
        // Build.VERSION.RELEASE is the user-visible OS version text, not the API level number.
        val androidVersion = Build.VERSION.RELEASE
        // A signed-out user has no uid, so the empty fallback text goes into the subject and the
        // report can still be sent.
        val userId = authProvider.getCurrentUser()?.uid ?: GeneralStrings.emptyText

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            // The three values fill the report subject's format placeholders in the order given,
            // Android version first and user id last; reordering them here changes which value
            // lands where.
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(
                    R.string.support_report_subject,
                    androidVersion, appVersion, userId
                )
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val chooserIntent = Intent.createChooser(
            intent,
            getString(R.string.send_email_chooser_title)
        )

        try {
            startActivity(chooserIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.error_no_email_app, Toast.LENGTH_SHORT).show()
        }
    }
}
