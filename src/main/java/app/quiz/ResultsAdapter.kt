/*
 * Shows a fixed list of quiz results as cards, each with a title, a description and a row of six
 * checkable images used as a level meter filled from the left.
 */
package app.quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardSelectorBinding

class ResultsAdapter(
    private val results: List<QuizResult>
) : RecyclerView.Adapter<ResultsAdapter.ResultViewHolder>() {

    class ResultViewHolder(
        val binding: CardSelectorBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val binding = CardSelectorBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
        return ResultViewHolder(binding)
    }

    override fun getItemCount() = results.size

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val result = results[position]
        val levelValue = result.level.value
        with(holder.binding) {
            descriptionText.text = result.description
            titleText.text = result.title
            // A level value of 3 checks images one to three and unchecks four to six. Every image
            // is set on each bind, so a recycled holder never keeps an earlier card's state. Zero
            // or less checks none, and six or more checks all six.
            listOf(
                imageOne,
                imageTwo,
                imageThree,
                imageFour,
                imageFive,
                imageSix,
            ).forEachIndexed { index, image ->
                image.isChecked = index < levelValue
            }
        }
    }
}
