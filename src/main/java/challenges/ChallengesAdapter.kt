/*
 * Shows the text of each challenge of the running dialog in a row of a fixed list. Every row gets
 * the same languageId, since it is set once for the whole adapter.
 */
package challenges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.LanguageFont
import com.evvalio.databinding.ItemDialogChallengeBinding
import com.evvalio.model.course.DialogChallenge

/**
 * The challenges of the running dialog, listed in the challenges balloon of the session screen.
 */
class ChallengesAdapter(
    private val challenges: List<DialogChallenge>,
    private val languageId: String,
) : RecyclerView.Adapter<ChallengesAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDialogChallengeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = challenges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDialogChallengeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.challengeText.text = challenges[position].text
        // Called on every bind because recycled rows reuse their text view, and each reused view
        // is handed to LanguageFont again with the adapter's languageId.
        LanguageFont.applyFont(holder.binding.challengeText, languageId)
    }
}
