/*
 * Shows a list of ConjugationForm rows, using preText as the title and text as the subtitle. The
 * audio icon is visible and clickable only when the form has audio. A tap goes to playAudio, which
 * stops with a toast when there is no network and only warns when the volume is low. It then marks
 * the icon checked and lets AudioPlayer's callbacks set the checked state afterward. The divider
 * margins are recomputed on each bind from values the holder captured at inflation.
 */
package conjugation

import app.res.AppStrings
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableListItemBinding
import com.evvalio.model.course.ConjugationForm
import com.evvalio.customview.CheckableImageView
import app.util.AudioPlayer
import app.util.NetworkUtils

class ConjugationFormAdapter(private val context: Context, private val forms: List<ConjugationForm>) : RecyclerView.Adapter<ConjugationFormAdapter.FormViewHolder>() {
    override fun getItemCount(): Int {
        return forms.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        return FormViewHolder(CheckableListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        val data = forms[position]
        val binding = holder.binding
        binding.title.text = data.preText
        binding.subtitle.text = data.text

        if (data.audio != null) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setOnClickListener {
                playAudio(data.audio, binding.icon)
            }
        } else {
            binding.icon.visibility = View.GONE
            // Holders are recycled, so a row without audio must drop the listener it may have
            // gotten from an earlier row.
            binding.icon.setOnClickListener(null)
        }

        // The first row's top divider uses half of its horizontal margins; other rows use the full ones
        val divisor = if (position == 0) 2 else 1
        // Example: inflated margins start 16 and end 15 give row 0 the values 8 and 7, because of
        // integer division, and other rows 16 and 15. Top and bottom stay as they are.
        binding.divider.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            updateMarginsRelative(
                start = holder.dividerMarginStart / divisor,
                top = topMargin,
                end = holder.dividerMarginEnd / divisor,
                bottom = bottomMargin
            )
        }
    }

    private fun playAudio(audio: String, view: CheckableImageView) {
        // No network means no playback at all; low volume below only warns and playback continues.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, AppStrings.noInternetConnection, Toast.LENGTH_SHORT).show()
            return
        }

        if (AudioPlayer.isLowVolume(context)) {
            Toast.makeText(context, AppStrings.lowVolumeWarning, Toast.LENGTH_SHORT).show()
        }

        // Shows the playing state right away; the player's callback then sets it from the real
        // playback state.
        view.isChecked = true
        AudioPlayer.getInstance().playUrl(context, audio, { isChecked ->
            view.isChecked = isChecked
        }, { error ->
            Toast.makeText(context, AppStrings.audioPlaybackError, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * The margins are read once, when the holder is built. onBindViewHolder divides these stored
     * values, not the current layout params, so binding row 0 again and again never halves the
     * margins twice.
     */
    class FormViewHolder(val binding: CheckableListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // Horizontal divider margins as inflated, before any row adjusts them
        val dividerMarginStart = (binding.divider.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        val dividerMarginEnd = (binding.divider.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
    }
}
