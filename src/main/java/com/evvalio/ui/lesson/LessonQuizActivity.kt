package com.evvalio.ui.lesson

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.evvalio.Bunpo
import hc.Layouts
import hc.Navigations
import hc.Styles
import ja.viewBinding
import ka.emptyVbCallback
import ka.findRootView
import lc.ActivityLessonQuizBinding

/**
 * Hosts the lesson quiz navigation graph. The course, category and section ids reach the graph as
 * start arguments.
 */
class LessonQuizActivity : AppCompatActivity(Layouts.activityLessonQuiz) {
    private val preferences = Bunpo.getInstance().getPreferences()

    private val binding by viewBinding(emptyVbCallback()) { activity: ComponentActivity -> ActivityLessonQuizBinding.bind(findRootView(activity)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Chosen from the saved preference when the activity is created, so a change to the
        // setting applies only to later launches; set before super.onCreate inflates the layout.
        val theme = if (preferences.isDarkTheme()) Styles.lessonQuizThemeDark else Styles.lessonQuizTheme

        setTheme(theme)
        super.onCreate(savedInstanceState)

        val navHost = binding.navHostFragment.getFragment<NavHostFragment>()
        // The intent extras become the start destination's arguments, so the keys below must match
        // the argument names in the graph.
        navHost.navController.setGraph(Navigations.lessonQuiz, intent.extras)
    }

    override fun onResume() {
        super.onResume()
        // Set volume control stream to music
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    companion object {
        internal const val COURSE_ID = "course_id"
        internal const val CATEGORY_ID = "category_id"
        internal const val SECTION_ID = "section_id"

        /**
         * Builds the intent that opens [LessonQuizActivity].
         */
        fun createIntent(
            context: Context,
            courseId: Int,
            categoryId: Int,
            sectionId: Int,
        ): Intent = Intent(context, LessonQuizActivity::class.java).apply {
            putExtra(COURSE_ID, courseId)
            putExtra(CATEGORY_ID, categoryId)
            putExtra(SECTION_ID, sectionId)
        }
    }
}
