package app.dialoghint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressOverlayBinding

/**
 * An adapter associating [DialogHintState] instances with their view holders in a recycler view.
 *
 * @param audioButtonClickListener a listener that is invoked when an audio button is pressed.
 * @param tryThisButtonClickListener a listener that is invoked when a try this button is pressed.
 */
class DialogHintAdapter(
        private val audioButtonClickListener: (state: DialogHintState) -> Unit,
        private val tryThisButtonClickListener: (state: DialogHintState) -> Unit)
    : ListAdapter<DialogHintState?, DialogHintAdapter.HintViewHolder>(DIFF_CALLBACK) {

    /**
     * Declares a reference to a view containing a dialog hint.
     *
     * @property binding the binding that backs this view holder.
     */
    class HintViewHolder(val binding: ProgressOverlayBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Handles a click event to the audio hint icon image.
     *
     * @param state a hint whose associated icon was clicked.
     * @param view the view that was clicked.
     */
    private fun onAudioButtonClick(state: DialogHintState, view: View) {
        audioButtonClickListener.invoke(state)
    }

    /**
     * Handles a click event to the try this hint action button.
     *
     * @param state a hint whose associated action button was clicked.
     * @param view the button that was clicked.
     */
    private fun onTryThisButtonClick(state: DialogHintState, view: View) {
        tryThisButtonClickListener.invoke(state)
    }

    override fun onBindViewHolder(holder: HintViewHolder, position: Int) {
        val state = getItem(position)
        val binding = holder.binding

        // A null item shows only the progress indicator, and a non-null item shows only the
        // content layout, so a recycled holder never keeps the other state's view visible.
        binding.progressBar.isVisible = state == null
        binding.contentLayout.isVisible = state != null

        if (state != null) {
            val hint = state.hint

            // The checked state of the icon mirrors whether audio is playing, so a new state with
            // a toggled flag redraws the icon through the diff.
            binding.iconImage.isChecked = state.isPlayingAudio
            binding.titleText.text = hint.text
            binding.bodyText.text = hint.translation
            // Listeners are set again on every bind so that they capture the state currently in
            // this position rather than one from an earlier use of the holder.
            binding.iconImage.setOnClickListener { onAudioButtonClick(state, it) }
            binding.button.setOnClickListener { onTryThisButtonClick(state, it) }
        }
    }

    /**
     * The layout is inflated with attachToRoot false because the recycler view attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintViewHolder {
        val binding = ProgressOverlayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)

        return HintViewHolder(binding)
    }

    /**
     * Items are matched by id, while contents are compared with data class equality, so a change
     * to the hint or the audio flag rebinds the row without treating it as a new item.
     */
    companion object {
        /**
         * A callback that computes the difference between two instances of [DialogHintState].
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DialogHintState?>() {
            /**
             * Determines whether two hint states represent the same hint.
             */
            override fun areItemsTheSame(a: DialogHintState, b: DialogHintState): Boolean = a.id == b.id

            /**
             * Determines whether two hint states have equal property values.
             */
            override fun areContentsTheSame(a: DialogHintState, b: DialogHintState): Boolean = a == b
        }
    }
}
