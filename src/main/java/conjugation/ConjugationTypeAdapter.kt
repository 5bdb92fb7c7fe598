/*
 * Shows one grid cell for each ConjugationType. Every cell shows the same word and the same
 * optional audio button taken from the constructor, and holds a nested list of that type's forms
 * through a ConjugationFormAdapter. The audio button follows the same steps as in the form
 * adapter: it needs a network, warns on low volume, marks the button checked and lets AudioPlayer
 * update it.
 */
package conjugation

import app.res.AppStrings
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableGridBinding
import com.evvalio.model.course.ConjugationType
import com.evvalio.customview.CheckableImageView
import android.widget.Toast
import app.util.AudioPlayer
import app.util.NetworkUtils

class ConjugationTypeAdapter(private val context: Context, private val word: String, private val audio: String?, private val types: List<ConjugationType>) : RecyclerView.Adapter<ConjugationTypeAdapter.TypeViewHolder>() {
    override fun getItemCount(): Int {
        return types.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder {
        return TypeViewHolder(CheckableGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val data = types[position]
        val binding = holder.binding
        // Every cell gets the shared word; this bind puts nothing specific to the type in the
        // label.
        binding.name.text = word

        if (audio != null) {
            binding.folder.visibility = View.VISIBLE
            binding.folder.setOnClickListener {
                playAudio(audio, binding.folder)
            }
        } else {
            binding.folder.visibility = View.GONE
            // Clears any listener left on a recycled cell, since the view stays in the layout even
            // while hidden.
            binding.folder.setOnClickListener(null)
        }

        // Each bind creates a new nested adapter, so a rebound or recycled cell always shows the
        // forms of its current type.
        binding.list.adapter = ConjugationFormAdapter(context, data.forms)
    }

    private fun playAudio(audio: String, view: CheckableImageView) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, AppStrings.noInternetConnection, Toast.LENGTH_SHORT).show()
            return
        }

        if (AudioPlayer.isLowVolume(context)) {
            Toast.makeText(context, AppStrings.lowVolumeWarning, Toast.LENGTH_SHORT).show()
        }

        // Shows the playing state at once, before AudioPlayer reports back through the callback.
        view.isChecked = true
        AudioPlayer.getInstance().playUrl(context, audio, { isChecked ->
            view.isChecked = isChecked
        }, { error ->
            Toast.makeText(context, AppStrings.audioPlaybackError, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Keeps only the binding; all per-row state is set in onBindViewHolder.
     */
    class TypeViewHolder(val binding: CheckableGridBinding) : RecyclerView.ViewHolder(binding.root)
}
