package com.evvalio.ui.quiz

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.res.LayoutIds
import app.res.StyleIds
import com.evvalio.Bunpo

/**
 * Activity that hosts the review quiz flow.
 */
class ReviewQuizActivity : AppCompatActivity(LayoutIds.activity_review_quiz) {

    companion object ReviewQuizLauncher {
        fun createIntent(context: Context): Intent {
            return Intent(context, ReviewQuizActivity::class.java)
        }
    }

    private val appSettings = Bunpo.instance.settingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Same theme choice as the regular quiz, so the enlarged font setting covers review too;
        // set before super.onCreate inflates the layout.
        setTheme(if (appSettings.isEnlargeFontSizeEnabled) StyleIds.Theme_Quiz_Enlarged else StyleIds.Theme_Quiz)
        super.onCreate(savedInstanceState)
    }

    /**
     * Reapplied on every resume so the hardware volume keys adjust media audio instead of the
     * ringer.
     */
    override fun onResume() {
        super.onResume()
        // Necessary to control volume when audio plays via the correct stream
        volumeControlStream = AudioManager.STREAM_MUSIC
    }
}
