/*
 * Hosts the review quiz screens. It applies the light or dark theme from app settings before the
 * layout is inflated, and sends volume key presses to the music stream while it is resumed.
 * createIntent builds the explicit intent that starts it.
 */
package com.evvalio.ui.review

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.evvalio.Bunpo
import com.evvalio.R

import preferences.AppSettings

class ReviewQuizActivity : AppCompatActivity(R.layout.activity_review_quiz) {
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ReviewQuizActivity::class.java)
    }

    /**
     * Read from the application-wide instance when the activity object is constructed, which is
     * before onCreate runs.
     */
    val settings: AppSettings = Bunpo.getInstance().getSettings()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate inflates the layout.
        setTheme(if (settings.isDarkMode()) R.style.AppTheme_Dark else R.style.AppTheme_Light)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
    }
}
