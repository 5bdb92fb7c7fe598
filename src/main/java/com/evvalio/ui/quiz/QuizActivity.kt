/*
 * Hosts the quiz navigation graph and forwards the launching intent's extras to it as start
 * arguments. createIntent stores the course, category and section ids in those extras. onCreate
 * picks the normal or enlarged quiz theme from the settings repository before inflation, and
 * onResume routes the hardware volume keys to the music stream.
 */
package com.evvalio.ui.quiz

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.binding.FragmentHostBinding3
import app.res.LayoutIds
import app.res.StringIds
import app.res.StyleIds
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo

/**
 * Activity that hosts the quiz flow.
 */
class QuizActivity : AppCompatActivity(LayoutIds.activity_quiz) {

    companion object Launcher {
        fun createIntent(
            context: Context,
            courseId: Int,
            categoryId: Int,
            sectionId: Int
        ): Intent {
            return Intent(context, QuizActivity::class.java).apply {
                putExtra("course_id", courseId)
                putExtra("category_id", categoryId)
                putExtra("section_id", sectionId)
            }
        }
    }

    private val appSettings = Bunpo.instance.settingRepository
    private val binding by viewBinding(FragmentHostBinding3::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, which inflates the constructor's layout id.
        setTheme(if (appSettings.isEnlargeFontSizeEnabled) StyleIds.Theme_Quiz_Enlarged else StyleIds.Theme_Quiz)
        super.onCreate(savedInstanceState)
        // The container and its NavHostFragment exist only after super.onCreate has inflated the
        // layout given to the constructor, so this lookup must follow that call.
        val navHostFragment = binding.fragmentContainer.getFragment<NavHostFragment>()
        // The extras, including the ids set by createIntent, become the start destination's
        // arguments. If the activity was launched without extras, the graph starts with no
        // arguments.
        navHostFragment.navController.setGraph(
            StringIds.quiz,
            this.intent.extras
        )
    }

    override fun onResume() {
        super.onResume()
        // Necessary to control volume when audio plays via the correct stream
        volumeControlStream = AudioManager.STREAM_MUSIC
    }
}
