/*
 * Shows a fixed list of SnapAlternativeQuiz items as CheckableItemBinding rows, each with its
 * explanation, text and translation. Tapping a row's check icon reports that row's text through
 * the optional onTextClick callback. Item count and positions come straight from the list given at
 * construction.
 */
package app.snap.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableItemBinding
import com.evvalio.model.ai.SnapAlternativeQuiz

class SnapAlternativeQuizAdapter(
    private val alternativeQuizzes: List<SnapAlternativeQuiz>,
    private val onTextClick: ((String) -> Unit)?
) : RecyclerView.Adapter<SnapAlternativeQuizAdapter.QuizViewHolder>() {
    class QuizViewHolder(val binding: CheckableItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return alternativeQuizzes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder {
        val binding =
            CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuizViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        holder.binding.also {
            val item = alternativeQuizzes[position]
            // Only the final row hides its divider. With 3 items, positions 0 and 1 show it and
            // position 2 gets GONE, which also removes the divider's space.
            val isLast = position == alternativeQuizzes.size - 1
            val isDividerVisible = !isLast
            it.titleText.text = item.explanation
            it.detailText.text = item.text
            it.valueText.text = item.translation
            // The listener is set on the check icon only, not on the whole row. It is reassigned
            // on every bind so that a recycled holder reports its current item.
            it.checkIcon.setOnClickListener { view ->
                onQuizClicked(item, view)
            }
            it.divider.visibility = if (isDividerVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The view argument is unused. If onTextClick is null, the tap does nothing.
     */
    private fun onQuizClicked(alternativeQuiz: SnapAlternativeQuiz, view: View) {
        onTextClick?.invoke(alternativeQuiz.text)
    }
}
