/*
 * Shows items as cards whose colours follow each item's status and whose text can be rebuilt with
 * or without ruby. ListAdapter diffs submitted lists by id, while status and ruby changes alter
 * state in place and are pushed out as payload notifications, so only the affected part of a card
 * is rebound. A long press starts a drag that carries the card's view for ItemDragListener to read
 * on drop, and a tap passes the bound item to the click callback.
 */
package app.quiz2

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.res.ColorRes
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.util.LanguageFont

class ItemStatusAdapter(
    items: List<Item>,
    private val languageId: String,
    private var rubyEnabled: Boolean,
    private val dragListener: ItemDragListener?,
    private val itemClickListener: (Item) -> Unit,
    private val currentListListener: ((List<Item>) -> Unit)?,
) : ListAdapter<ItemStatusAdapter.Item, ItemStatusAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items with the same id are one entry; because Item is a data class, their contents
         * differ when id, option or status differ.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * status is mutable so that updateStatus and setAllCorrect can change it on the objects
     * already held by currentList.
     */
    data class Item(val id: Int, val option: String, var status: ItemStatus = ItemStatus.NORMAL)
    enum class ItemStatus { NORMAL, FINISHED, CORRECT, WRONG }
    /**
     * These tags are passed to notify calls so that the partial onBindViewHolder redraws only the
     * text (RUBY) or only the colours (STATUS).
     */
    enum class DiffPayload { RUBY, STATUS }

    class ItemViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * When there is no previous list, ListAdapter applies the first submission at once, so
         * currentList is filled and onCurrentListChanged has run by the end of construction.
         */
        submitList(items)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<Item>,
        currentList: MutableList<Item>
    ) {
        currentListListener?.invoke(currentList)
    }

    fun setRubyVisible(visible: Boolean) {
        rubyEnabled = visible
        // Every position is rebound with the RUBY payload; when the list is empty the range is
        // zero and nothing is redrawn.
        notifyItemRangeChanged(0, itemCount, DiffPayload.RUBY)
    }

    fun findItemById(id: Int): Item? {
        return currentList.firstOrNull { it.id == id }
    }

    fun updateStatus(id: Int, status: ItemStatus) {
        val index = currentList.indexOfFirst { it.id == id }

        if (index == -1) {
            return
        }

        // The object is changed in place, so no new list is diffed and the row must be notified
        // explicitly; with id 7 at index 3, only position 3 gets a STATUS rebind.
        currentList[index].status = status
        notifyItemChanged(index, DiffPayload.STATUS)
    }

    fun setAllCorrect(isCorrect: Boolean) {
        for (item in currentList) {
            // Every status is overwritten, FINISHED included, and then all rows' colours are
            // redrawn with one range notification.
            item.status = if (isCorrect) ItemStatus.CORRECT else ItemStatus.WRONG
        }
        notifyItemRangeChanged(0, itemCount, DiffPayload.STATUS)
    }

    private fun bindRuby(binding: CardItemBinding, item: Item) {
        // Each bind starts from the plain option text, so spans from an earlier ruby setting are
        // not carried over.
        val builder = SpannableStringBuilder(item.option)
        RubySpan.applyRuby(builder, rubyEnabled)
        PaddingSpan.apply(builder, rubyEnabled)
        binding.word.text = builder

        LanguageFont.applyFont(binding.word, languageId)
    }

    private fun bindStatus(binding: CardItemBinding, item: Item) {
        val context = binding.root.context

        // NORMAL takes its background from a colour state list; the other statuses each use one
        // fixed colour.
        when (item.status) {
            ItemStatus.NORMAL -> {
                binding.cardView.strokeColor = context.getColor(ColorRes.normal_stroke)
                binding.cardView.setCardBackgroundColor(context.getColorStateList(ColorRes.card_background))
                binding.word.setTextColor(context.getColor(ColorRes.item_normal_text))
            }

            ItemStatus.FINISHED -> {
                binding.cardView.strokeColor = context.getColor(ColorRes.finished_stroke)
                binding.cardView.setCardBackgroundColor(context.getColor(ColorRes.finished_background))
                binding.word.setTextColor(context.getColor(ColorRes.item_finished_text))
            }

            ItemStatus.CORRECT -> {
                binding.cardView.strokeColor = context.getColor(ColorRes.correct_stroke)
                binding.cardView.setCardBackgroundColor(context.getColor(ColorRes.correct_background))
                binding.word.setTextColor(context.getColor(ColorRes.item_correct_text))
            }

            ItemStatus.WRONG -> {
                binding.cardView.strokeColor = context.getColor(ColorRes.wrong_stroke)
                binding.cardView.setCardBackgroundColor(context.getColor(ColorRes.wrong_background))
                binding.word.setTextColor(context.getColor(ColorRes.item_wrong_text))
            }
        }
        // Only a card in NORMAL status stays enabled.
        binding.cardView.isEnabled = item.status == ItemStatus.NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        bindRuby(binding, item)
        bindStatus(binding, item)

        // Listeners are set again on every full bind because holders are recycled; the click
        // lambda captures the item bound here.
        binding.root.setOnLongClickListener { view ->
            startDrag(view)
        }

        // A null listener leaves the card with no drag listener, so drops on it are not handled.
        binding.root.setOnDragListener(dragListener)

        binding.root.setOnClickListener { handleItemClick(item) }
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means a full bind; RecyclerView may merge several payloads into one list, so
        // RUBY and STATUS are checked independently.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        val item = getItem(position)
        val binding = holder.binding

        if (DiffPayload.RUBY in payloads) {
            bindRuby(binding, item)
        }

        if (DiffPayload.STATUS in payloads) {
            bindStatus(binding, item)
        }
    }

    private fun handleItemClick(item: Item) {
        itemClickListener(item)
    }

    // The dragged view is passed as local state so the drop target can find its list and position.
    private fun startDrag(view: View): Boolean {
        val shadow = View.DragShadowBuilder(view)
        ViewCompat.startDragAndDrop(view, null, shadow, view, 0)
        // Returning true consumes the long press, so no click is sent for the same touch.
        return true
    }
}
