/*
 * Shows ChallengeItem rows through ListAdapter. submitItems passes a new list to submitList, and
 * DIFF_CALLBACK matches old and new rows by challengeId. Only rows whose data changed are rebound.
 * Each bind sets the check, the challenge text, and a translation line that holds either the
 * translation or a prompt to translate.
 */
package challenges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.AppStrings
import challenge.ChallengeItem
import com.evvalio.databinding.ItemDialogLessonChallengeBinding

/**
 * The challenges of a dialog lesson, each checked when met. A challenge without a translation
 * offers one: tapping its prompt calls [onTranslate].
 */
class DialogLessonChallengesAdapter(
    private val onTranslate: (ChallengeItem) -> Unit,
) : ListAdapter<ChallengeItem, DialogLessonChallengesAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val binding: ItemDialogLessonChallengeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * submitList ignores a list that is the same instance as the current one, so changes only
     * appear when a new list is passed.
     */
    fun submitItems(items: List<ChallengeItem>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDialogLessonChallengeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.completedCheck.isChecked = item.completed
        binding.challengeText.text = item.text
        /**
         * The line is hidden only when there is no translation and none can be asked for. For
         * example, translation null and canTranslate false hide it, though the else branch below
         * still fills in the prompt and listener.
         */
        binding.translationText.isVisible = item.translation != null || item.canTranslate
        if (item.translation != null) {
            binding.translationText.text = item.translation
            // Rows are recycled, so the listener must be cleared; otherwise a row that once showed
            // the prompt would still call onTranslate.
            binding.translationText.setOnClickListener(null)
        } else {
            binding.translationText.setText(AppStrings.translateGoal)
            binding.translationText.setOnClickListener { onTranslate(item) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChallengeItem>() {
            override fun areItemsTheSame(oldItem: ChallengeItem, newItem: ChallengeItem) =
                oldItem.challengeId == newItem.challengeId

            // ChallengeItem is a data class, so any field change, such as completed turning true
            // or a translation arriving, rebinds the row.
            override fun areContentsTheSame(oldItem: ChallengeItem, newItem: ChallengeItem) = oldItem == newItem
        }
    }
}
