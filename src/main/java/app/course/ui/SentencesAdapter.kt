/*
 * Shows a list of sentences, each with ruby-annotated main text, its base text underneath and an
 * icon that plays the sentence's audio URL. A long press on a row reports true to the caller's
 * callback, and the next finger lift reports false, so the caller can react only while the row is
 * held. Playback goes through the shared AudioPlayer, which sets the icon's checked state through
 * a callback.
 */
package app.course.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableItemBinding
import app.res.AppStrings
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.util.AudioPlayer
import app.util.NetworkUtils
import app.util.LanguageFont
import com.evvalio.model.course.Sentence
import com.evvalio.customview.CheckableImageView

internal class SentencesAdapter(
    private val sentences: List<Sentence>,
    private val languageId: String,
    private val showFurigana: Boolean,
    private val itemLongClickListener: (checked: Boolean) -> Unit
) : RecyclerView.Adapter<SentencesAdapter.ViewHolder>() {
    class ViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CheckableItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sentence = sentences[position]
        val binding = holder.binding
        with(binding) {
            // Ruby spans go on first and padding spans second, both on the same mutable builder,
            // before the builder is set on the view.
            val builder = SpannableStringBuilder(sentence.mainText)
            RubySpan.applyRuby(builder, showFurigana)
            PaddingSpan.apply(builder)
            titleText.text = builder
            LanguageFont.applyFont(titleText, languageId)
            detailText.text = sentence.baseText
            // Hides the divider under the last row only; with three sentences, position 2 has no
            // divider.
            divider.isVisible = position != itemCount - 1
            checkIcon.setOnClickListener { onAudioClick(sentence, binding, it) }
            root.setOnLongClickListener(::onItemLongClick)
            root.setOnTouchListener(::onItemTouch)
        }
    }

    private fun onAudioClick(sentence: Sentence, binding: CheckableItemBinding, view: View) {
        sentence.url.playAudio(binding.checkIcon)
    }

    private fun onItemLongClick(view: View): Boolean {
        itemLongClickListener(true)
        return true
    }

    /**
     * Returns false so the touch is not consumed and long-click detection on the same view still
     * runs; only ACTION_UP sends the release report.
     */
    private fun onItemTouch(rootView: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            itemLongClickListener(false)
        }
        return false
    }

    override fun getItemCount() = sentences.size

    private fun String.playAudio(audioImageView: CheckableImageView) {
        with(audioImageView) {
            val context = context
            // When offline, it shows a toast and returns before touching the icon; low volume only
            // warns, and playback continues.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, AppStrings.no_internet_connection, Toast.LENGTH_SHORT).show()
                return
            }

            if (AudioPlayer.isLowVolume(context)) {
                Toast.makeText(context, AppStrings.low_volume_warning, Toast.LENGTH_SHORT).show()
            }

            // The icon is checked before playback starts; the player later sets it through
            // setAudioChecked with whatever state it reports.
            isChecked = true
            AudioPlayer.getInstance().playUrl(
                context, this@playAudio, { checked -> setAudioChecked(audioImageView, checked) }, { e -> context.showAudioError(e) }
            )
        }
    }

    private fun setAudioChecked(audioView: CheckableImageView, checked: Boolean) {
        audioView.isChecked = checked
    }

    private fun Context.showAudioError(error: Exception) {
        Toast.makeText(this, AppStrings.audio_error, Toast.LENGTH_SHORT).show()
    }
}
