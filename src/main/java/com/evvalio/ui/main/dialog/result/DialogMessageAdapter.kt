/*
 * Renders a list of dialog evaluation results in a RecyclerView, using one row layout for AI
 * messages and another for user messages that carry an evaluation state. getItemViewType maps each
 * item to type 0 or 1, and onCreateViewHolder inflates the matching binding. onBindViewHolder then
 * casts the holder's binding back to that type and hands it to bindAiMessage or bindUserMessage.
 * Buttons in user rows report back only through the two constructor callbacks, and the adapter
 * never changes an item itself.
 */
package com.evvalio.ui.main.dialog.result

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evvalio.model.ai.DialogEvaluation
import com.evvalio.databinding.ItemDialogMessageEvaluationAiBinding
import com.evvalio.databinding.ItemDialogMessageEvaluationUserBinding
import app.res.AppStrings
import app.res.ColorRes
import app.res.DrawableRes
import app.util.LanguageFont
import app.util.loadUrl

/**
 * The constructor list is submitted at once, and later updates go through submitList on this
 * instance. languageId sets the font of every message text, and aiProfileIconUrl is loaded into
 * every AI row.
 */
class DialogMessageAdapter(
    evaluations: List<DialogResultItem>,
    private val languageId: String,
    private val aiProfileIconUrl: String,
    private val userEvaluationExplainButtonClickListener: (DialogResultItem.TextualDialogResult.SuccessDialogResult) -> Unit,
    private val userEvaluationRegenerateButtonClickListener: (DialogResultItem.TextualDialogResult.ErrorDialogResult) -> Unit,
) : ListAdapter<DialogResultItem, DialogMessageAdapter.MessageViewHolder>(diffCallback) {

    init {
        submitList(evaluations)
    }

    companion object {
        /**
         * Rows keep their identity by id. An item that is submitted again with the same id but
         * different fields is rebound in place rather than removed and reinserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<DialogResultItem>() {
            override fun areItemsTheSame(oldItem: DialogResultItem, newItem: DialogResultItem): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DialogResultItem, newItem: DialogResultItem): Boolean = oldItem == newItem
        }
    }

    /**
     * The when has no else branch, so AiDialogResult and TextualDialogResult are the only direct
     * kinds of item. The numbers 0 and 1 must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is DialogResultItem.AiDialogResult -> 0
        is DialogResultItem.TextualDialogResult -> 1
    }

    /**
     * Stores the binding as the common ViewBinding type so that one holder class serves both
     * layouts, and callers cast it to the concrete binding.
     */
    class MessageViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private fun bindAiMessage(binding: ItemDialogMessageEvaluationAiBinding, item: DialogResultItem.AiDialogResult) {
        binding.profileImage.loadUrl(aiProfileIconUrl)
        binding.messageText.text = item.text

        LanguageFont.applyFont(binding.messageText, languageId)
    }

    /**
     * Every branch sets the visibility and click listener of each optional view, because a
     * recycled holder may still show the buttons, spinner or explanation of its previous item.
     * Dropping any of these resets would let that old state leak into the new row.
     */
    private fun bindUserMessage(binding: ItemDialogMessageEvaluationUserBinding, item: DialogResultItem.TextualDialogResult) {
        val context = binding.root.context

        binding.messageText.text = item.text

        LanguageFont.applyFont(binding.messageText, languageId)

        // While the evaluation is pending, only the spinner and status label are shown. Both
        // button listeners are cleared so that a stale click cannot fire a callback for an earlier
        // item.
        if (item is DialogResultItem.TextualDialogResult.LoadingDialogResult) {
            binding.valueView3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    DrawableRes.correctIcon,
                ),
                null,
                null,
                null,
            )
            binding.valueView3.setText(AppStrings.loadingLabel)
            binding.valueView3.setTextColor(
                context.getColor(ColorRes.correctColor),
            )
            binding.loading.visibility = VISIBLE

            binding.regenerateButton.visibility = GONE
            binding.regenerateButton.setOnClickListener(null)

            binding.correctText.visibility = GONE
            binding.explainButton.visibility = GONE
            binding.explainButton.setOnClickListener(null)
            binding.explanationLoading.visibility = GONE
            binding.explanationText.visibility = GONE
        } else if (item is DialogResultItem.TextualDialogResult.SuccessDialogResult) {
            binding.loading.visibility = GONE

            binding.regenerateButton.visibility = GONE
            binding.regenerateButton.setOnClickListener(null)

            binding.correctText.visibility = VISIBLE
            binding.correctText.text = item.correctText
            // The button shows only for a result that is not CORRECT and has no explanation yet.
            // For example, ALMOST_CORRECT with a null explanation shows it, and the same item with
            // an explanation hides it.
            binding.explainButton.visibility = if (
                item.status != DialogEvaluation.Status.CORRECT &&
                item.explanation == null
            ) {
                VISIBLE
            } else {
                GONE
            }
            // The listener captures this item. A click swaps the button for the explanation
            // spinner before the callback runs, and the spinner goes away only at a later bind,
            // since every success bind resets it to GONE.
            binding.explainButton.setOnClickListener {
                binding.explainButton.visibility = GONE
                binding.explanationLoading.visibility = VISIBLE
                userEvaluationExplainButtonClickListener.invoke(item)
            }
            binding.explanationLoading.visibility = GONE
            binding.explanationText.visibility = if (item.explanation != null) VISIBLE else GONE
            binding.explanationText.text = item.explanation
            when (item.status) {
                DialogEvaluation.Status.CORRECT -> {
                    binding.valueView3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context,
                            DrawableRes.correctIcon,
                        ),
                        null,
                        null,
                        null,
                    )
                    binding.valueView3.setText(AppStrings.correctLabel)
                    binding.valueView3.setTextColor(
                        context.getColor(ColorRes.correctColor),
                    )
                }

                DialogEvaluation.Status.ALMOST_CORRECT -> {
                    binding.valueView3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context,
                            DrawableRes.almostCorrectIcon,
                        ),
                        null,
                        null,
                        null,
                    )
                    binding.valueView3.setText(AppStrings.almostCorrectLabel)
                    binding.valueView3.setTextColor(
                        context.getColor(ColorRes.almostCorrectColor),
                    )
                }

                DialogEvaluation.Status.NOT_CORRECT -> {
                    binding.valueView3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context,
                            DrawableRes.notCorrectIcon,
                        ),
                        null,
                        null,
                        null,
                    )
                    binding.valueView3.setText(AppStrings.notCorrectLabel)
                    binding.valueView3.setTextColor(
                        context.getColor(ColorRes.notCorrectColor),
                    )
                }
            }
        } else if (item is DialogResultItem.TextualDialogResult.ErrorDialogResult) {
            binding.valueView3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    DrawableRes.correctIcon,
                ),
                null,
                null,
                null,
            )
            binding.valueView3.setText(AppStrings.loadingLabel)
            binding.valueView3.setTextColor(
                context.getColor(ColorRes.correctColor),
            )
            binding.loading.visibility = GONE

            // An error result shows only the regenerate button, whose listener passes this item to
            // the regenerate callback.
            binding.regenerateButton.visibility = VISIBLE
            binding.regenerateButton.setOnClickListener {
                userEvaluationRegenerateButtonClickListener.invoke(item)
            }

            binding.correctText.visibility = GONE
            binding.explainButton.visibility = GONE
            binding.explainButton.setOnClickListener(null)
            binding.explanationLoading.visibility = GONE
            binding.explanationText.visibility = GONE
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder agreeing that type 0 uses the AI
     * binding and type 1 the user binding. If the two mappings disagree, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) = with(holder) {
        val binding = holder.binding

        when (val item = getItem(position)) {
            is DialogResultItem.AiDialogResult -> bindAiMessage(
                binding as ItemDialogMessageEvaluationAiBinding,
                item,
            )

            is DialogResultItem.TextualDialogResult -> bindUserMessage(
                binding as ItemDialogMessageEvaluationUserBinding,
                item,
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType returns only 0 and 1. The else branch is therefore reached only if a new
        // type number is added there without a layout here.
        return when (viewType) {
            0 -> MessageViewHolder(ItemDialogMessageEvaluationAiBinding.inflate(inflater, parent, false))
            1 -> MessageViewHolder(ItemDialogMessageEvaluationUserBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }
}
