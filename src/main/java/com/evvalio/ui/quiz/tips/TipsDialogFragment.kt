/*
 * Finds the section named by the navigation arguments and builds the takeaway to show. It uses the
 * section's own takeaway, or, when that takeaway is missing or has no sentences, one built from
 * the section's SRS questions. The takeaway goes to a TakeawayAdapter inside a ViewPager2. The
 * previous and next buttons are hidden or shown from the selected page, and the primary button
 * closes the dialog.
 */
package com.evvalio.ui.quiz.tips

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.DialogTipsBinding
import com.evvalio.model.course.DictationQuestion
import com.evvalio.model.course.DragDropQuestion
import com.evvalio.model.course.MultipleChoiceQuestion
import com.evvalio.model.course.Sentence
import com.evvalio.model.course.Takeaway
import com.evvalio.model.course.TypingQuestion
import app.ai.AppPreferences
import app.course.ui.TakeawayAdapter
import app.course.ui.TipsDialogFragmentArgs

/**
 * Dialog that pages through a section's takeaway: tips, structure and example sentences.
 */
class TipsDialogFragment : DialogFragment(R.layout.dialog_tips) {

  private val languageRepository = Bunpo.instance.languageRepository

  private val viewModel: TipsDialogFragmentArgs by navArgs()

  private val binding by viewBinding(DialogTipsBinding::bind)

  /**
   * Handed to the adapter as a callback: true sets the whole dialog content to GONE, and false
   * makes it visible again.
   */
  fun onLongClick(isHidden: Boolean) {
    binding.root.visibility = if (isHidden) View.GONE else View.VISIBLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Done in onCreate because a DialogFragment's style has to be set before its dialog is
    // created.
    setStyle(STYLE_NORMAL, R.style.DialogStyle)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val language = checkNotNull(languageRepository.language)
    // Throws IllegalStateException when no section matches the three ids.
    val section =
      checkNotNull(language.findSection(viewModel.courseId, viewModel.categoryId, viewModel.sectionId))
    // Tips and structure are carried over from any existing takeaway, even when only its sentences
    // are replaced.
    val sourceTakeaway =
      if (section.takeaway == null || section.takeaway?.sentences?.isEmpty() == true) {
        // build from SRS questions
        Takeaway(
          tips = section.takeaway?.tips,
          structure = section.takeaway?.structure,
          sentences = section.findSrsQuestions().mapNotNull {
            // Questions without a translation yield no sentence.
            val translation = it.translation ?: return@mapNotNull null
            // Only these four question types are turned into sentences, and any other type is
            // dropped by mapNotNull, so the list can end up empty.
            when (it) {
              is MultipleChoiceQuestion -> Sentence(it.sentence, translation, it.polly)
              is DragDropQuestion -> Sentence(it.sentence, translation, it.polly)
              is DictationQuestion -> Sentence(it.sentence, translation, it.polly)
              is TypingQuestion -> Sentence(it.sentence, translation, it.polly)
              else -> null
            }
          })
      } else {
        // Reached when the takeaway exists and its sentences are not an empty list; a null
        // sentence list also lands here.
        section.takeaway
      }
    // Ruby is shown only when the preference is on, which is the default when it is unset, and the
    // language defines ruby.
    val showRuby =
      AppPreferences.instance.getBooleanOrDefault("pref_user_ishurigana", true) &&
        language.ruby != null
    val adapter =
      TakeawayAdapter(sourceTakeaway, language.id, showRuby, ::onLongClick)
    binding.pager.adapter = adapter
    binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        binding.previousButton.visibility = if (position > 0) View.VISIBLE else View.GONE
        // With 3 pages, position 0 hides previous and position 2 hides next; position 1 shows
        // both.
        binding.nextButton.visibility =
          if (position >= adapter.itemCount - 1) View.GONE else View.VISIBLE
      }
    })
    binding.nextButton.setOnClickListener {
      // The buttons move by one page from the current item, and setCurrentItem with one argument
      // animates the scroll.
      binding.pager.setCurrentItem(binding.pager.currentItem + 1)
    }
    binding.previousButton.setOnClickListener {
      binding.pager.setCurrentItem(binding.pager.currentItem - 1)
    }
    // Closes the dialog.
    binding.primaryButton.setOnClickListener { dismiss() }
  }
}
