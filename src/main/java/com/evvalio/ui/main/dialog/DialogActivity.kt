package com.evvalio.ui.main.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.ActivityDialogBinding

/**
 * Hosts the dialog screen in its own navigation container, started with the
 * course, chapter and lesson IDs passed as intent extras.
 */
class DialogActivity : AppCompatActivity(R.layout.activity_dialog) {

    /**
     * Bound lazily from the inflated layout, so it is only usable from onCreate onward.
     */
    val binding by viewBinding(ActivityDialogBinding::bind)

    /**
     * Invoked when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigation graph is entered by navigating to the dialog destination with the
        // activity's extras, so the destination receives the same keys that createIntent writes.
        // After a recreation the nav host restores its own back stack, so this runs only once.
        if (savedInstanceState == null) {
            binding.fragmentContainer.getFragment<NavHostFragment>()
                .navController
                .navigate(R.id.dialogFragment, intent.extras)
        }
    }

    companion object {

        /**
         * Creates an intent to open [DialogActivity] with the given dialog data.
         */
        fun createIntent(context: Context, courseId: Int, chapterId: Int, lessonId: Int) =
            Intent(context, DialogActivity::class.java).apply {
                // These keys must match the argument names the dialog destination reads; a renamed
                // key makes fromBundle throw for a missing argument.
                putExtra("dialog_course_id", courseId)
                putExtra("dialog_chapter_id", chapterId)
                putExtra("dialog_lesson_id", lessonId)
            }
    }
}
