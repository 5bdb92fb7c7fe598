/*
 * Shows a list of quiz questions in a RecyclerView, with one item per question. Each item inflates
 * one panel that holds seven sections. onBindViewHolder hides every section, shows the one that
 * matches the question's class, and hands it to a bind method. That method fills the question
 * text, translation and description and wires up the input. Every answer path ends in
 * answerListener with the question, its position, whether the answer was correct and a hint. The
 * adapter-wide flags romajiVisible, showTranslationToggle and hideDescription are read again on
 * each bind, so the public setters only have to store the new value and request a rebind of every
 * item.
 */
package app.quiz2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import app.binding.EditorScrollBinding
import app.binding.FlexTextInputBinding
import app.binding.FormPanelBinding
import app.binding.ItemCardBinding
import app.binding.LinearRecyclerBinding
import app.binding.ListWithTitleBinding
import app.binding.RecyclerListBinding3
import app.binding.TwoListBinding

import app.res.AppStrings
import app.res.ColorRes
import app.res.DrawableRes

import app.spans.BoldSpan
import app.spans.ConjugationSpan
import app.spans.ConjugationSpan.OnReferenceClickListener
import app.spans.ItalicSpan
import app.spans.MinDescentSpan
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.spans.UnderlineMarkSpan
import app.spans.UnderlineSpacerSpan
import app.spans.WordSpan

import app.util.AudioPlayer
import app.util.KeyboardHelper
import app.util.LanguageFont
import app.util.NetworkUtils

import com.evvalio.model.course.BigMultipleChoiceQuestion
import com.evvalio.model.course.Conjugation
import com.evvalio.model.course.ConjugationReference
import com.evvalio.model.course.DictationQuestion
import com.evvalio.model.course.DragDropQuestion
import com.evvalio.model.course.MultipleChoiceQuestion
import com.evvalio.model.course.PairingQuestion
import com.evvalio.model.course.Question
import com.evvalio.model.course.SpeakingQuestion
import com.evvalio.model.course.TranslationVisibility
import com.evvalio.model.course.TypingQuestion
import com.evvalio.model.course.Word
import com.evvalio.customview.CheckableImageView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * The callers supply the question list, the language id used for fonts and speech recognition, and
 * callbacks. answerListener gets (question, adapter position, correct, hint). skipListener gets
 * the position of a skipped speaking question. micEnabled gates the start of speech recognition,
 * and a null function counts as disabled. conjugationButtonClickListener gets the reference behind
 * a tapped conjugation span.
 */
class QuestionAdapter(
    private val questions: List<Question>,
    private val languageId: String,
    private var romajiVisible: Boolean,
    private val audioAutoPlay: Boolean,
    private val conjugations: List<Conjugation>,
    private val answerListener: (Question, Int, Boolean, String?) -> Unit,
    private val skipListener: (Int) -> Unit,
    private val micEnabled: (() -> Boolean)?,
    private val conjugationButtonClickListener: (conj: ConjugationReference) -> Unit
) : RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {

    /**
     * This decides whether TOGGLE-mode translations are shown. It is changed only by
     * setShowTranslationToggle2, which then rebinds all items.
     */
    private var showTranslationToggle = false
    /**
     * One flag is shared by all speaking questions. Flipping it on one question also hides the
     * description and mic on any speaking question bound afterwards.
     */
    private var hideDescription = false
    /**
     * Holds one live recognizer per speaking panel binding, so that binding the same panel again
     * can destroy the previous recognizer first.
     */
    private val recognizers = mutableMapOf<ItemCardBinding, SpeechRecognizer>()

    /**
     * Every view type gets the same full panel. Only the visible section differs, and
     * onBindViewHolder chooses it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val binding = FormPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuestionViewHolder(binding)
    }

    /**
     * All seven sections are hidden first, so exactly one is visible after the when. A Question
     * subclass that no branch matches leaves the item blank.
     */
    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val binding = holder.binding
        binding.fourthSection.root.visibility = View.GONE
        binding.firstSection.root.visibility = View.GONE
        binding.fifthSection.root.visibility = View.GONE
        binding.thirdSection.root.visibility = View.GONE
        binding.seventhSection.root.visibility = View.GONE
        binding.secondSection.root.visibility = View.GONE
        binding.sixthSection.root.visibility = View.GONE

        when(val question = questions[position]) {
            is MultipleChoiceQuestion -> {
                binding.fourthSection.root.visibility = View.VISIBLE
                bindMultipleChoice(binding.fourthSection, position, question)
            }
            is BigMultipleChoiceQuestion -> {
                binding.firstSection.root.visibility = View.VISIBLE
                bindBigMultipleChoice(binding.firstSection, position, question)
            }
            is PairingQuestion -> {
                binding.fifthSection.root.visibility = View.VISIBLE
                bindPairing(binding.fifthSection, position, question)
            }
            is TypingQuestion -> {
                binding.seventhSection.root.visibility = View.VISIBLE
                bindTyping(binding.seventhSection, position, question)
            }
            is DictationQuestion -> {
                binding.secondSection.root.visibility = View.VISIBLE
                bindDictation(binding.secondSection, position, question)
            }
            is DragDropQuestion -> {
                binding.thirdSection.root.visibility = View.VISIBLE
                bindDragDrop(binding.thirdSection, position, question)
            }
            is SpeakingQuestion -> {
                binding.sixthSection.root.visibility = View.VISIBLE
                bindSpeaking(binding.sixthSection, position, question)
            }
        }
    }

    /**
     * The existing nested adapter is kept if present. Because getItemViewType returns the
     * position, a holder that already has one was built for this same question, so its shuffled
     * order and selection survive a rebind.
     */
    private fun bindBigMultipleChoice(binding: RecyclerListBinding3, position: Int, question: BigMultipleChoiceQuestion) {

        val context = binding.root.context

        // LinkMovementMethod is needed so the clickable conjugation spans in the built text
        // receive taps.
        binding.countText.text = buildQuestionText(context, question.question, question.words, question.conjugations)
        binding.countText.movementMethod = LinkMovementMethod.getInstance()
        LanguageFont.applyFont(binding.countText, languageId)

        binding.footerText.text = question.translation
        binding.footerText.visibility =  if (shouldShowTranslation(question)) View.VISIBLE else View.GONE

        val description = question.description
        if (description != null) {
            binding.titleText.text = description.formatDescription()
        }
        else {
            binding.titleText.setText(AppStrings.defaultChoiceDescription)
        }

        // On a rebind, only the ruby setting is pushed to the existing adapter. Calling
        // bindBigMultipleChoiceOptions again would reshuffle the options and lose the marked
        // answer.
        val adapter = binding.recyclerView.adapter as? OptionAdapter
        if (adapter == null) {
            bindBigMultipleChoiceOptions(binding, position, question)
        }
        else {
            adapter.setRubyEnabled(romajiVisible)
        }
    }

    /**
     * Each option tap marks the tapped row with its correctness and then reports it. The adapter
     * is read back from the RecyclerView inside the lambda because the lambda is created before
     * the adapter is assigned. Every tap reports again, so several answers can be sent for one
     * question.
     */
    private fun bindBigMultipleChoiceOptions(binding: RecyclerListBinding3, position: Int, question: BigMultipleChoiceQuestion) {
        val options = question.shuffledOptions
        binding.recyclerView.adapter = OptionAdapter(options, languageId, romajiVisible) { option, i ->
            val correct = question.isCorrectAnswer(option)
            val adapter = binding.recyclerView.adapter as? OptionAdapter
            adapter?.setSelectedPosition(i, correct)
            val hint = question.getHintForOption(option)
            answerListener(question, position, correct, hint)
        }
        // The item animator is removed so that changes to the selection redraw in place without
        // change animations.
        binding.recyclerView.itemAnimator = null
    }

    /**
     * This works the same way as the big multiple-choice path, but with a row-style option adapter
     * and different section views.
     */
    private fun bindMultipleChoice(binding: LinearRecyclerBinding, position: Int, question: MultipleChoiceQuestion) {

        val context = binding.root.context

        binding.first.text = buildQuestionText(context, question.question, question.words, question.conjugations)
        binding.first.movementMethod = LinkMovementMethod.getInstance()
        LanguageFont.applyFont(binding.first, languageId)

        binding.second.text = question.translation
        binding.second.visibility =  if (shouldShowTranslation(question)) View.VISIBLE else View.GONE

        val description = question.description
        if (description != null) {
            binding.title.text = description.formatDescription()
        }
        else {
            binding.title.setText(AppStrings.defaultChoiceDescription)
        }

        val adapter = binding.list.adapter as? OptionRowAdapter
        if (adapter == null) {
            bindMultipleChoiceOptions(binding, position, question)
        }
        else {
            adapter.setRubyEnabled(romajiVisible)
        }
    }

    private fun bindMultipleChoiceOptions(binding: LinearRecyclerBinding, position: Int, question: MultipleChoiceQuestion) {
        val options = question.getShuffledOptions()
        binding.list.adapter = OptionRowAdapter(options, languageId, romajiVisible) { option, i ->
            val correct = question.isCorrectAnswer(option)
            val adapter = binding.list.adapter as? OptionRowAdapter
            adapter?.setSelectedPosition(i, correct)
            val hint = question.getHintForOption(option)
            answerListener(question, position, correct, hint)
        }
        binding.list.itemAnimator = null
    }

    /**
     * A line break in either question part switches the flex layout to a column, so the parts
     * before and after the input stack vertically instead of flowing inline.
     */
    private fun bindTyping(binding: FlexTextInputBinding, position: Int, question: TypingQuestion) {

        val context = binding.root.context

        val multiLine = question.question.contains("\n") || question.question2?.contains("\n") == true
        binding.tagLayout.flexDirection = if (multiLine) FlexDirection.COLUMN else FlexDirection.ROW

        // The limit of 2 splits only at the first run of three or more underscores. "I ___ here"
        // gives ["I ", " here"], and "a ___ b ___ c" gives ["a ", " b ___ c"]. With no blank there
        // is one element, so labelTwo gets null and shows no text.
        val labels = question.question.split("_{3,}".toRegex(), 2)

        binding.labelOne.text = buildQuestionText(context, labels.first(), question.words, question.conjugations)
        binding.labelOne.movementMethod = LinkMovementMethod.getInstance()
        LanguageFont.applyFont(binding.labelOne, languageId)

        binding.labelTwo.text = buildQuestionText(context, labels.getOrNull(1), question.words, question.conjugations)
        binding.labelTwo.movementMethod = LinkMovementMethod.getInstance()
        LanguageFont.applyFont(binding.labelTwo, languageId)

        binding.labelThree.text = question.translation
        binding.labelThree.visibility = if (shouldShowTranslation(question)) View.VISIBLE else View.GONE

        binding.titleText.text = question.description.formatDescription()

        // Set width to largest possible answer width.
        val answer = question.findLongestAnswer()
        // The input width is the measured pixel width of the longest accepted answer plus the
        // horizontal padding. For example, 120 px of text with 16 px on each side gives 152. The
        // user can then type any accepted answer without the field resizing.
        val width = (binding.inputText.paint.measureText(answer)).toInt() + binding.inputText.paddingStart + binding.inputText.paddingEnd
        binding.inputText.width = width

        LanguageFont.applyFont(binding.inputText, languageId)

        // The answer is checked when the IME Done action fires or when Enter is pressed down.
        // Returning true consumes the event. Each such press sends a new report.
        binding.inputText.setOnEditorActionListener { _, actionId, event ->
            val actionDone = actionId == EditorInfo.IME_ACTION_DONE
            val enter_pressed = event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
            if (actionDone || enter_pressed) {
                val text = binding.inputText.text.toString()
                val correct = question.isCorrectAnswer(text)
                answerListener(question, position, correct, question.hint)
                true
            }
            else {
                false
            }
        }
    }

    private fun bindDictation(binding: EditorScrollBinding, position: Int, question: DictationQuestion) {

        val context = binding.root.context

        // The same column/row rule as for typing questions applies here.
        val multiLine = question.question.contains("\n") || question.question2?.contains("\n") == true
        binding.flexboxLayout.flexDirection = if (multiLine) FlexDirection.COLUMN else FlexDirection.ROW

        binding.countView.text = buildQuestionText(context, question.question, question.words, question.conjugations)
        binding.countView.movementMethod = LinkMovementMethod.getInstance()
        LanguageFont.applyFont(binding.countView, languageId)

        binding.hintView.text = buildQuestionText(context, question.question2, question.words, question.conjugations)
        binding.hintView.movementMethod = LinkMovementMethod.getInstance()
        LanguageFont.applyFont(binding.hintView, languageId)

        binding.errorView.text = question.translation
        binding.errorView.visibility = if (shouldShowTranslation(question)) View.VISIBLE else View.GONE

        val description = question.description
        if (description != null) {
            binding.titleView.text = description.formatDescription()
        }
        else {
            binding.titleView.setText(AppStrings.defaultDictationDescription)
        }

        // The speaker button plays the question audio. The button's checked state follows playback
        // through playAudio.
        binding.checkableImageView.setOnClickListener { playAudio(question.polly, binding.checkableImageView) }

        // Set width to largest possible answer width.
        val answer = question.findLongestAnswer()
        val width = (binding.editText.paint.measureText(answer)).toInt() + binding.editText.paddingStart + binding.editText.paddingEnd
        binding.editText.width = width

        LanguageFont.applyFont(binding.editText, languageId)

        binding.editText.setOnEditorActionListener { _, actionId, event ->
            val actionDone = actionId == EditorInfo.IME_ACTION_DONE
            val enter_pressed = event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
            if (actionDone || enter_pressed) {
                val text = binding.editText.text.toString()
                val correct = question.isCorrectAnswer(text)
                answerListener(question, position, correct, question.hint)
                true
            }
            else {
                false
            }
        }
    }

    private fun bindDragDrop(binding: TwoListBinding, position: Int, question: DragDropQuestion) {

        val context = binding.root.context

        val description = question.description
        if (description != null) {
            binding.wordLabel.text = description.formatDescription()
        }
        else {
            binding.wordLabel.setText(AppStrings.defaultDragDescription)
        }

        // The question text may be null or empty. In that case the sentence view is hidden and the
        // translation moves to the standalone wordText view instead of the line under the
        // sentence.
        val text = buildQuestionText(context, question.question, question.words, question.conjugations)

        val hasText = text.isNullOrEmpty() == false
        binding.japaneseText.visibility = if (hasText) View.VISIBLE else View.GONE
        binding.japaneseText.text = text
        binding.japaneseText.movementMethod = LinkMovementMethod.getInstance()
        LanguageFont.applyFont(binding.japaneseText, languageId)

        binding.englishText.text = question.translation
        binding.englishText.visibility = if (hasText && shouldShowTranslation(question)) View.VISIBLE else View.GONE

        binding.wordText.text = question.translation
        binding.wordText.visibility = if (!hasText && shouldShowTranslation(question)) View.VISIBLE else View.GONE

        // Both the answer list and the pool list must already have adapters to count as set up. If
        // either is missing, both are rebuilt from a fresh shuffle.
        val adapter1 = binding.userList.adapter as? ItemStatusAdapter
        val adapter2 = binding.cardList.adapter as? ItemStatusAdapter

        if (adapter1 == null || adapter2 == null) {
            setupDragDropAdapters(binding, question)
        }
        else {
            adapter1.setRubyVisible(romajiVisible)
            adapter2.setRubyVisible(romajiVisible)
        }

        // The button disables itself before grading, so one tap gives one report. The top list's
        // items callback enables it again whenever that callback runs with a non-empty list.
        binding.chipGo.setOnClickListener {
            binding.chipGo.isEnabled = false
            // The answer is the options of the top list in their current order. setAllCorrect
            // marks every placed item with the single overall result.
            val adapter = binding.userList.adapter as? ItemStatusAdapter ?: return@setOnClickListener
            val options = adapter.currentList.map { it.option }
            val correct = question.isCorrectAnswer(options)
            adapter.setAllCorrect(correct)
            answerListener(question, position, correct, question.hint)
        }
    }

    /**
     * userList (top) holds the user's answer in order, and cardList (bottom) is the pool. Items
     * are linked across the two lists by id, which is the option's index in the shuffled list. A
     * pool item is never removed: it is marked FINISHED while a NORMAL-status copy sits in the top
     * list.
     */
    private fun setupDragDropAdapters(binding: TwoListBinding, question: DragDropQuestion) {
        val context = binding.root.context

        // The pool item is marked FINISHED, and a NORMAL-status copy is inserted into the top list
        // at the drop index, or appended when the index is null, as after a tap.
        fun moveFinishedItemToTop(id: Int, index: Int?) {
            val adapterTop = binding.userList.adapter as? ItemStatusAdapter ?: return
            val adapterBottom = binding.cardList.adapter as? ItemStatusAdapter ?: return
            val finishedItem = adapterBottom.findItemById(id) ?: return
            adapterBottom.updateStatus(finishedItem.id, ItemStatusAdapter.ItemStatus.FINISHED)
            val newItems = adapterTop.currentList.toMutableList()
            val newIndex = index ?: newItems.size
            newItems.add(newIndex, finishedItem.copy(status = ItemStatusAdapter.ItemStatus.NORMAL))
            adapterTop.submitList(newItems)
        }


        // This is the reverse of moveFinishedItemToTop. The pool item goes back to NORMAL, and
        // every top item with that id is filtered out.
        fun removeItemFromTop(id: Int) {
            val adapterTop = binding.userList.adapter as? ItemStatusAdapter ?: return
            val adapterBottom = binding.cardList.adapter as? ItemStatusAdapter ?: return
            val finishedItem = adapterBottom.findItemById(id) ?: return
            adapterBottom.updateStatus(finishedItem.id, ItemStatusAdapter.ItemStatus.NORMAL)
            val newItems = adapterTop.currentList.filter { it.id != finishedItem.id }
            adapterTop.submitList(newItems)
        }

        // The item is removed before it is inserted, so the index counts positions in the
        // shortened list. For example, in [A, B, C], dropping A at index 2 gives [B, C] and then
        // [B, C, A].
        fun dropItemToTop(id: Int, index: Int?) {
            val adapterTop = binding.userList.adapter as? ItemStatusAdapter ?: return
            val item = adapterTop.findItemById(id) ?: return
            val newItems = adapterTop.currentList.toMutableList()

            // move item to target index
            newItems.removeIf { it.id == item.id }
            val newIndex = index ?: newItems.size
            newItems.add(newIndex, item)

            adapterTop.submitList(newItems)
        }

        // counter is the dragged item's position in the source list's current items. There are
        // three accepted moves: pool to top, top to pool, and reordering within the top list. Any
        // other pair, such as pool to pool, returns false so the drop is refused and nothing
        // changes.
        val itemListener = ItemDragListener { source, dest, counter, index ->
            val sourceAdapter = source.adapter as? ItemStatusAdapter ?: return@ItemDragListener false
            val sourceItem = sourceAdapter.currentList[counter]

            if (source == binding.cardList && dest == binding.userList) {
                moveFinishedItemToTop(sourceItem.id, index)
            }
            else if (source == binding.userList && dest == binding.cardList) {
                removeItemFromTop(sourceItem.id)
            }
            else if (source == binding.userList && dest == binding.userList) {
                dropItemToTop(sourceItem.id, index)
            }
            else {
                return@ItemDragListener false
            }
            return@ItemDragListener true
        }

        // Tapping an item in the answer list sends it back to the pool.
        class DragDropTopItemHandler {
            fun onItemClicked(item: ItemStatusAdapter.Item) {
                removeItemFromTop(item.id)
            }
        }

        // The last lambda runs with the top list's items. It enables the check button only when at
        // least one item is placed, and it shows the wordVoice placeholder only while the list is
        // empty.
        binding.userList.adapter = ItemStatusAdapter(listOf(), languageId, romajiVisible, itemListener, DragDropTopItemHandler()::onItemClicked) { items ->
            binding.chipGo.isEnabled = items.isNotEmpty()
            binding.wordVoice.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        // The same listener is attached to both RecyclerViews, so it can tell the source and
        // destination apart by comparing them with the two bound lists.
        binding.userList.setOnDragListener(itemListener)
        binding.userList.itemAnimator = null

        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        // The placeholder view's drawable is also used as the divider between the answer rows.
        val drawable: Drawable = binding.wordVoice.drawable
        dividerItemDecoration.setDrawable(drawable)
        binding.userList.addItemDecoration(dividerItemDecoration)

        val items = question.getShuffledOptions().mapIndexed { index, s -> ItemStatusAdapter.Item(index, s) }

        // Tapping a pool item appends it to the end of the answer list.
        class DragDropBottomItemHandler {
            fun onItemClicked(item: ItemStatusAdapter.Item) {
                moveFinishedItemToTop(item.id, null)
            }
        }

        binding.cardList.adapter = ItemStatusAdapter(items, languageId, romajiVisible, null, DragDropBottomItemHandler()::onItemClicked, null)
        binding.cardList.setOnDragListener(itemListener)
        binding.cardList.itemAnimator = null

        // This is posted so it runs after the pool has been laid out and its flex lines and height
        // are known.
        binding.cardList.post { syncFlexLinesHeight(binding) }

        // A new answer list starts empty, so the check button starts disabled and the placeholder
        // starts visible.
        binding.chipGo.isEnabled = false
        binding.wordVoice.visibility = View.VISIBLE
    }

    private fun bindPairing(binding: ListWithTitleBinding, position: Int, question: PairingQuestion) {
        binding.title.text = question.description.formatDescription()

        // An existing pair adapter is kept, so matched pairs survive a rebind, and only its ruby
        // setting is refreshed.
        val adapter = binding.list.adapter as? OptionAdapter2
        if (adapter == null) {
            bindPairingOptions(binding, position, question)
        }
        else {
            adapter.setRubyVisible(romajiVisible)
        }
    }

    private fun bindPairingOptions(binding: ListWithTitleBinding, position: Int, question: PairingQuestion) {
        val context = binding.root.context
        val options = question.getShuffledOptions()
        // The callback receives the two chosen options and their indices. The pair is marked
        // correct or wrong in the list before it is reported.
        val adapter = OptionAdapter2(options, languageId, romajiVisible) { option1, index1, option2, index2 ->
            val correct = question.isCorrectPair(option1, option2)
            val adapter = binding.list.adapter as? OptionAdapter2 ?: return@OptionAdapter2
            adapter.markPair(index1, index2, correct)
            if (correct && audioAutoPlay) {
                // The pair audio auto-plays only for a correct pair, only when audioAutoPlay is
                // set, and only if the question has a URL for that pair.
                question.getAudioUrlForPair(option1, option2)?.let {
                    AudioPlayer.getInstance().playUrl(context, it)
                }
            }
            // A wrong pair is reported at once. A correct pair is reported only when isNoneNormal()
            // is true, i.e. the last pair is solved.
            if (!correct || adapter.isNoneNormal()) {
                answerListener(question, position, correct, question.hint)
            }
        }
        binding.list.adapter = adapter
        binding.list.itemAnimator = null
    }

    /**
     * The answer list's minimum height is set to the cross size of the pool's last flex line,
     * which is 0 when there are no lines, so an empty answer list still shows one row of space.
     * The pool keeps its current height as its minimum. The cast fails at run time if cardList
     * does not use a FlexboxLayoutManager.
     */
    private fun syncFlexLinesHeight(binding: TwoListBinding) {
        val layoutManager = binding.cardList.layoutManager as FlexboxLayoutManager
        val flexLines = layoutManager.flexLines
        binding.userList.minimumHeight = flexLines.lastOrNull()?.crossSize ?: 0
        binding.cardList.minimumHeight = binding.cardList.height
    }

    private fun bindSpeaking(binding: ItemCardBinding, position: Int, question: SpeakingQuestion) {
        val context = binding.root.context

        // The same hidden-or-shown text choice is made again in the primaryButton click handler.
        binding.titleText.text = if (hideDescription) context.getString(AppStrings.descriptionHidden) else question.description.formatDescription()

        val text = SpannableStringBuilder(question.sentence)
        RubySpan.applyRuby(text, romajiVisible)
        PaddingSpan.apply(text)

        binding.bodyText.text = text
        binding.footerText.text = question.translation
        // The speed is read before the flag flips, so taps alternate between 1.0, 0.8, 1.0, and so
        // on. The first tap is always at normal speed, and the icon's checked state follows
        // playback.
        binding.iconImage.setOnClickListener(object : View.OnClickListener {
            var isSlow = false

            override fun onClick(v: View) {
                val speed = if (isSlow) 0.8f else 1.0f
                isSlow = !isSlow

                AudioPlayer.getInstance().playUrlWithVolume(context, question.polly, speed, binding.iconImage::setChecked) {
                    Toast.makeText(context, AppStrings.audioError, Toast.LENGTH_SHORT).show()
                }
            }
        })

        binding.captionText.visibility = if (hideDescription == false) View.VISIBLE else View.GONE
        binding.captionText.setText(AppStrings.micPrompt)

        binding.closeButton.visibility = if (hideDescription == false) View.VISIBLE else View.GONE
        binding.closeButton.setImageResource(DrawableRes.micDefault)

        // A recognizer is created each time this question is bound, and the one of the binding's
        // previous bind is destroyed. On the answer path it is destroyed after the final result.
        recognizers.remove(binding)?.destroy()
        val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        recognizers[binding] = recognizer

        // This counts wrong recognition results for this bind only. It starts again at 0 each time
        // the question is bound.
        var asked3 = 0

        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle?) {
            }

            override fun onBeginningOfSpeech() {
            }

            override fun onRmsChanged(v: Float) {
            }

            override fun onBufferReceived(bytes: ByteArray?) {
            }

            override fun onEndOfSpeech() {
            }

            // A recognition error only resets the prompt and icon. It does not count as an attempt
            // and reports nothing.
            override fun onError(i: Int) {
                binding.captionText.setText(AppStrings.speechTryAgain)
                binding.closeButton.setImageResource(DrawableRes.micDefault)
            }

            override fun onResults(bundle: Bundle?) {
                // A missing bundle or result list becomes an empty list, which hasCorrectAnswer
                // then checks like any other.
                val matches = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) ?: emptyList()
                val correct = question.hasCorrectAnswer(matches)

                // Up to three attempts before the answer is reported as wrong
                if (correct || ++asked3 >= 3) {
                    answerListener(question, position, correct, question.hint)
                    recognizer.destroy()
                    binding.captionText.text = null
                }
                else {
                    binding.captionText.setText(AppStrings.speechTryAgain)
                }
                binding.closeButton.setImageResource(DrawableRes.micDefault)
            }

            override fun onPartialResults(bundle: Bundle?) {
            }

            override fun onEvent(i: Int, bundle: Bundle?) {
            }
        })

        // This records that ACTION_DOWN actually started listening, so ACTION_UP stops only a
        // session it began.
        var started = false
        binding.closeButton.setOnTouchListener { v, event ->
            when (event.action) {
                // DOWN is consumed even when the mic is disabled, because a view that does not
                // consume DOWN gets no later UP for that gesture.
                MotionEvent.ACTION_DOWN -> {
                    val enabled = micEnabled?.invoke() == true
                    if (enabled) {
                        started = true
                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageId)
                        // Up to 30 candidate transcriptions are requested, which gives
                        // hasCorrectAnswer more phrasings to match.
                        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 30)

                        recognizer.startListening(intent)

                        binding.captionText.setText(AppStrings.listeningText)
                        binding.closeButton.setImageResource(DrawableRes.micListening)
                        (binding.closeButton.drawable as? AnimatedVectorDrawable)?.start()
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    if (started) {
                        started = false
                        recognizer.stopListening()

                        binding.captionText.setText(AppStrings.tapToSpeak)
                        binding.closeButton.setImageResource(DrawableRes.micIdle)
                        (binding.closeButton.drawable as? AnimatedVectorDrawable)?.start()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }

        binding.primaryButton.isChecked = hideDescription
        // This updates the adapter-wide hideDescription flag and then switches this panel's title,
        // mic prompt and mic button against the skip button. The skip button is visible only while
        // the description is hidden.
        binding.primaryButton.setOnClickListener {
            hideDescription = binding.primaryButton.isChecked
            binding.titleText.text = if (hideDescription) context.getString(AppStrings.descriptionHidden) else question.description.formatDescription()
            binding.captionText.visibility = if (hideDescription == false) View.VISIBLE else View.GONE
            binding.closeButton.visibility = if (hideDescription == false) View.VISIBLE else View.GONE
            binding.secondaryButton.visibility = if (hideDescription == false) View.GONE else View.VISIBLE
        }

        binding.secondaryButton.visibility = if (hideDescription == false) View.GONE else View.VISIBLE
        // The bound position is sent to skipListener.
        binding.secondaryButton.setOnClickListener { skipListener.invoke(position) }
    }


    /**
     * Null text gives null, which clears the target view. The spans are applied in a fixed order
     * onto one builder: blanks, ruby (which follows romajiVisible), words, and then tappable
     * conjugation references. Taps on conjugation references are forwarded to
     * conjugationButtonClickListener. Padding and minimum-descent spans are applied last.
     */
    private fun buildQuestionText(context: Context, text: String?, words: List<Word>, refs: List<ConjugationReference>): SpannableStringBuilder? {
        if (text == null) return null

        val textBuilder = SpannableStringBuilder(text)

        UnderlineSpacerSpan.applyToBlanks(textBuilder, context.getColor(ColorRes.underlineColor))
        RubySpan.applyRuby(textBuilder, romajiVisible)
        WordSpan.applyWords(textBuilder, words, context.getColor(ColorRes.wordColor), true)
        ConjugationSpan.attachSpans(textBuilder, refs, conjugations, context.getColor(ColorRes.conjugationColor), true, OnReferenceClickListener { conjugationButtonClickListener(it) })
        PaddingSpan.apply(textBuilder)
        MinDescentSpan.apply(textBuilder)
        return textBuilder
    }

    /**
     * This builds a description with underline marks, bold and italic spans applied in that order.
     * Unlike question text, it gets no ruby, word or conjugation spans.
     */
    private fun String.formatDescription(): SpannableStringBuilder {
        val text = this
        val textBuilder = SpannableStringBuilder(text)
        UnderlineMarkSpan.apply(textBuilder)
        BoldSpan.apply(textBuilder)
        ItalicSpan.apply(textBuilder)
        return textBuilder
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    /**
     * Because each position is its own view type, RecyclerView reuses a holder only for the
     * position it was created for. This is what allows the bind methods to keep existing nested
     * adapters.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The holder keeps the whole panel binding, so bind code can reach every section.
     */
    class QuestionViewHolder(val binding: FormPanelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every item is rebound, and each bind reads showTranslationToggle again through
     * shouldShowTranslation.
     */
    fun setShowTranslationToggle2(enabled: Boolean) {
        showTranslationToggle = enabled
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Every item is rebound. Text is rebuilt with the new ruby setting, and the existing nested
     * adapters get it through their setters.
     */
    fun setRomajiVisible2(visible: Boolean) {
        romajiVisible = visible
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * For typing and dictation questions, the keyboard is opened on that section's input. For any
     * other question type, the keyboard is hidden. The holder passed in should be the one bound to
     * the given position.
     */
    fun showKeyboardForAnswer(activity: Activity, holder: QuestionAdapter.QuestionViewHolder, position: Int) {
        val binding = holder.binding
        val question = questions[position]
        if (question is TypingQuestion) {
            KeyboardHelper.show(activity, binding.seventhSection.inputText)
        }
        else if(question is DictationQuestion) {
            KeyboardHelper.show(activity, binding.secondSection.editText)
        }
        else {
            KeyboardHelper.hide(activity)
        }
    }

    /**
     * With TOGGLE, the user-controlled flag decides. ALWAYS and NEVER ignore that flag.
     */
    private fun shouldShowTranslation(question: Question): Boolean {
        return when (question.showTranslation) {
            TranslationVisibility.TOGGLE -> showTranslationToggle
            TranslationVisibility.ALWAYS -> true
            TranslationVisibility.NEVER -> false
        }
    }

    /**
     * With no network, this shows a toast and plays nothing. Low volume only gives a warning and
     * playback still goes ahead. The image's checked state is driven by the player, and a playback
     * failure shows an error toast.
     */
    private fun playAudio(url: String, imageView: CheckableImageView) {
        val context = imageView.context
        val networkAvailable = NetworkUtils.isNetworkAvailable(context)
        if (networkAvailable == false) {
            Toast.makeText(context, AppStrings.noNetwork, Toast.LENGTH_SHORT).show()
            return
        }

        val showWarning = AudioPlayer.isLowVolume(imageView.context)
        if (showWarning) {
            Toast.makeText(context, AppStrings.lowVolume, Toast.LENGTH_SHORT).show()
        }

        AudioPlayer.getInstance().playUrl(imageView.context, url, imageView::setChecked) {
            Toast.makeText(context, AppStrings.audioError, Toast.LENGTH_SHORT).show()
        }
    }
}
