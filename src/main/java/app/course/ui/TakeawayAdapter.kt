/*
 * Presents a takeaway as exactly three fixed rows: tips, structure and a nested list of its
 * sentences. The first two rows turn HTML into styled text through formatHtml, and the third hands
 * the sentences to a SentencesAdapter that shares the same long-press callback. Each row, and the
 * title inside it, reports a long press as true and the following finger lift as false to that
 * callback.
 */
package app.course.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameRecyclerBinding
import app.res.AppStrings
import app.spans.BoldSpan
import app.spans.HighlightSpan
import app.spans.ItalicSpan
import app.spans.UnderlineMarkSpan
import app.util.ListTagHandler
import com.evvalio.model.course.Takeaway

internal class TakeawayAdapter(
    private val takeaway: Takeaway,
    private val languageId: String,
    private val showFurigana: Boolean,
    private val itemLongClickListener: (checked: Boolean) -> Unit
) : RecyclerView.Adapter<TakeawayAdapter.TakeawayViewHolder>() {
    class TakeawayViewHolder(val binding: FrameRecyclerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TakeawayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FrameRecyclerBinding.inflate(inflater, parent, false)
        return TakeawayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TakeawayViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context
        with(binding) {
            // Both views are hidden first and only the one the row uses is shown again, so a
            // recycled holder does not keep the other row type's visibility.
            title.isVisible = false
            list.isVisible = false

            when (position) {
                //   TIPS
                0 -> {
                    subtitle.setText(AppStrings.takeaway_tips)
                    title.isVisible = true
                    // Null or empty tips show a placeholder string instead of an empty view.
                    if (takeaway.tips.isNullOrEmpty()) {
                        title.setText(AppStrings.takeaway_no_tips)
                    } else {
                        title.text = context.formatHtml(takeaway.tips)
                    }
                    // A scrolling movement method lets long text scroll inside the title view.
                    title.movementMethod = ScrollingMovementMethod()
                }

                1 -> { // STRUCTURE
                    subtitle.setText(AppStrings.takeaway_structure)
                    title.isVisible = true
                    if (takeaway.structure.isNullOrEmpty()) {
                        title.setText(AppStrings.takeaway_no_structure)
                    } else {
                        title.text = context.formatHtml(takeaway.structure)
                    }
                    title.movementMethod = ScrollingMovementMethod()
                }

                2 -> { // SENTENCES
                    subtitle.setText(AppStrings.takeaway_sentences)
                    list.isVisible = true
                    // A new nested adapter is built each time row 2 is bound. It gets the same
                    // callback, so presses inside the sentence list reach the same listener.
                    list.adapter = SentencesAdapter(
                        takeaway.sentences, languageId, showFurigana, itemLongClickListener
                    )
                }
            }

            root.setOnLongClickListener(::onTipsLongClick)
            root.setOnTouchListener(::onTipsTouch)
            // title takes its own listeners, since presses on it may not reach the root's
            // listeners.
            title.setOnLongClickListener(::onStructureLongClick)
            title.setOnTouchListener(::onStructureTouch)
        }
    }

    /**
     * Fixed at three to match positions 0, 1 and 2 handled in onBindViewHolder.
     */
    override fun getItemCount() = 3

    private fun onTipsLongClick(v: View): Boolean {
        itemLongClickListener(true)
        return true
    }

    /**
     * Returns false so the touch still reaches long-click detection; each ACTION_UP reports false,
     * even when no long press happened.
     */
    private fun onTipsTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            itemLongClickListener(false)
        }
        return false
    }

    private fun onStructureLongClick(v: View): Boolean {
        itemLongClickListener(true)
        return true
    }

    private fun onStructureTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            itemLongClickListener(false)
        }
        return false
    }

    private fun Context.formatHtml(text: String): Spanned {
        // Parse html into a spanned
        val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, ListTagHandler())
        // The parsed result is copied into a mutable builder because the app's spans are added
        // afterwards, each applied in turn to the same builder; HighlightSpan also receives the
        // context.
        val builder = SpannableStringBuilder(spanned)
        // Apply the app's own spans on top of the parsed text
        UnderlineMarkSpan.apply(builder)
        BoldSpan.apply(builder)
        ItalicSpan.apply(builder)
        HighlightSpan.applyHighlights(builder, this)
        return builder
    }
}
