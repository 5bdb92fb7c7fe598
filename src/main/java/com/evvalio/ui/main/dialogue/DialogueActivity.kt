/*
 * Hosts the dialogue navigation graph and passes the launching intent's extras to it as
 * start-destination arguments. createIntent builds that intent from course, chapter and lesson
 * ids.
 */
package com.evvalio.ui.main.dialogue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.ActivityDialogueBinding

class DialogueActivity : AppCompatActivity(R.layout.activity_dialogue) {
    private val binding: ActivityDialogueBinding by viewBinding(ActivityDialogueBinding::bind)

    /**
     * The graph is set here with intent.extras, so the keys written by createIntent become the
     * start destination's arguments.
     */
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        (binding.navHostFragment.getFragment() as NavHostFragment).navController.setGraph(R.navigation.dialogue_navigation, intent.extras)
    }

    companion object {
        /**
         * Keys must match the argument names the dialogue graph reads.
         */
        fun createIntent(context: Context, courseId: Int, categoryId: Int, lessonId: Int) =
            Intent(context, DialogueActivity::class.java).apply {
                putExtra("dialogue_course_id", courseId)
                // categoryId is stored under the chapter key.
                putExtra("dialogue_chapter_id", categoryId)
                putExtra("dialogue_lesson_id", lessonId)
            }
    }
}
