/*
 * Shows a two-button screen that hands off to either the language screen or the main screen. It
 * finishes itself after either choice. Other code opens it through createIntent.
 */
package com.evvalio.ui.release

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.ButtonsBinding
import com.evvalio.ui.languages.LanguageActivity
import com.evvalio.ui.main.MainActivity

class LanguageReleaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.firstButton.setOnClickListener { onLanguageButtonClick(it) }
        binding.secondButton.setOnClickListener { onMainButtonClick(it) }
    }

    private fun onLanguageButtonClick(view: View) {
        // Calling finish() right after startActivity removes this screen from the back stack, so
        // pressing back on the next screen does not return here.
        startActivity(LanguageActivity.createIntent(this))
        finish()
    }

    private fun onMainButtonClick(view: View) {
        startActivity(MainActivity.createIntent(this))
        finish()
    }

    companion object {
        /**
         * Builds an explicit intent for this activity, so callers need only a Context.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, LanguageReleaseActivity::class.java)
    }
}
