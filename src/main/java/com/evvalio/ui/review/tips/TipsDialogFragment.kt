/*
 * Shows a paged dialog of tips for one course section, looked up from the current language by the
 * unit, lesson and section ids passed in as navigation arguments. If the section's takeaway has no
 * sentences, sentences are rebuilt from the section's questions that carry a translation. The
 * takeaway goes to TipsAdapter inside a ViewPager2. Previous and next buttons move between pages,
 * and a page callback shows or hides them. The adapter's long-click callback hides the whole
 * dialog content.
 */
package com.evvalio.ui.review.tips

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.domain.course.BigMultipleChoiceQuestion
import com.evvalio.domain.course.DictationQuestion
import com.evvalio.domain.course.DragDropQuestion
import com.evvalio.domain.course.MultipleChoiceQuestion
import com.evvalio.domain.course.PairingQuestion
import com.evvalio.domain.course.Sentence
import com.evvalio.domain.course.SpeakingQuestion
import com.evvalio.domain.course.Takeaway
import com.evvalio.domain.course.TracingQuestion
import com.evvalio.domain.course.TypingQuestion
import hc.R
import kc.AppPreferences
import lc.DialogTipsBinding
import yd.TipsAdapter
import yd.TipsViewModel

class TipsDialogFragment : DialogFragment(R.layout.dialog_tips) {
    /**
     * Only unitId, lessonId and sectionId are read from these arguments, to find the section in
     * onViewCreated.
     */
    private val viewModel: TipsViewModel by navArgs()
    private val binding by viewBinding(DialogTipsBinding::bind)

    /**
     * Read once when the fragment is constructed.
     */
    private val languageRepository = Bunpo.appComponent.languageRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lookups throw IllegalStateException when they return null, so a missing language or
        // section fails the dialog instead of showing an empty one.
        val course = checkNotNull(languageRepository.getLanguage())
        val section = checkNotNull(
            course.findSection(
                viewModel.unitId,
                viewModel.lessonId,
                viewModel.sectionId,
            )
        )

        // Without takeaway sentences, fall back to the section's translated questions.
        val actualTakeaway = section.takeaway?.takeIf { it.sentences.isNotEmpty() } ?: Takeaway(
            section.takeaway?.tips,
            section.takeaway?.structure,
            section.findQuestions().mapNotNull {
                // A question adds a sentence only if its translation is non-null. PairingQuestion,
                // SpeakingQuestion and TracingQuestion add none, so the rebuilt list can be empty.
                when (it) {
                    is MultipleChoiceQuestion -> if (it.translation != null) {
                        Sentence(it.sentence, it.translation, it.polly)
                    } else {
                        null
                    }
                    is BigMultipleChoiceQuestion -> if (it.translation != null) {
                        Sentence(it.sentence, it.translation, it.polly)
                    } else {
                        null
                    }
                    is DragDropQuestion -> if (it.translation != null) {
                        Sentence(it.sentence, it.translation, it.polly)
                    } else {
                        null
                    }
                    is PairingQuestion -> null
                    is DictationQuestion -> if (it.translation != null) {
                        Sentence(it.sentence, it.translation, it.polly)
                    } else {
                        null
                    }
                    is TypingQuestion -> if (it.translation != null) {
                        Sentence(it.sentence, it.translation, it.polly)
                    } else {
                        null
                    }
                    is SpeakingQuestion -> null
                    is TracingQuestion -> null
                }
            },
        )

        // True only when the preference is set and the course has a non-null ruby.
        val isHiragana = AppPreferences.get().getBoolean("pref_user_ishurigana") && course.ruby != null
        val adapter = TipsAdapter(
            actualTakeaway,
            course.id,
            isHiragana,
            ::onLongClick,
        )

        binding.viewPager.adapter = adapter
        // With 3 pages, position 0 hides previousButton and position 2 hides nextButton, so the
        // click handlers below are never offered a move past either end.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = with(binding) {
                previousButton.isVisible = position > 0
                nextButton.isVisible = position < adapter.itemCount - 1
            }
        })

        binding.nextButton.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        binding.previousButton.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Passed to the adapter. While isHiding is true the root view is gone, and false shows it
     * again.
     */
    private fun onLongClick(isHiding: Boolean) {
        binding.root.isGone = isHiding
    }
}
