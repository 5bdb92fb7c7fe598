/*
 * Hosts the quiz detail screen. createIntent flattens a SnapQuiz into a serializable
 * SnapQuizDetail extra. onCreate reads that extra back, wraps it in the fragment's navigation args
 * and sets the graph on the container's NavHostFragment. Back presses play a custom transition.
 */
package com.evvalio.ui.main.snap.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.res.AnimRes
import app.res.StringIds
import app.res.ViewIds
import app.binding.FragmentContainerAltBinding
import com.evvalio.model.ai.SnapMultipleChoiceQuiz
import com.evvalio.model.ai.SnapQuiz
import java.io.Serializable
import java.util.Locale

class SnapHistoryDetailActivity : AppCompatActivity() {

  @Keep
  data class SnapQuizDetail(
    val language: String,
    val question: String,
    val answer: String,
    val options: ArrayList<String> = arrayListOf(),
    val correctOption: Int = -1
  ): Serializable

  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = FragmentContainerAltBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val navHostFragment =
      supportFragmentManager.findFragmentById(ViewIds.navHost) as NavHostFragment

    // A missing extra, or one of another type, becomes null through the safe cast below, and the
    // fragment then shows nothing.
    val snapQuizDetail = intent.getSerializableExtra("snap_quiz_detail")

    val bundle = SnapHistoryDetailFragmentArgs(snapQuizDetail as? SnapQuizDetail).toBundle()
    // Setting the graph with this bundle hands the args to the graph's start destination.
    navHostFragment.navController.setGraph(StringIds.snapHistoryDetail, bundle)
  }

  companion object {
    fun createIntent(context: Context, snapQuiz: SnapQuiz): Intent {
      val quiz =
        when (snapQuiz) {
          is SnapMultipleChoiceQuiz ->
            SnapQuizDetail(
              Locale(snapQuiz.languageCode).displayName,
              snapQuiz.question,
              snapQuiz.explanation,
              ArrayList(snapQuiz.options),
              snapQuiz.correctOption
            )
          else ->
            SnapQuizDetail(
              Locale(snapQuiz.languageCode).displayName,
              snapQuiz.question,
              snapQuiz.explanation
            )
        }

      return Intent(context, SnapHistoryDetailActivity::class.java).apply {
        putExtra("snap_quiz_detail", quiz)
      }
    }
  }
}
