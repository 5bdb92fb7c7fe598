package app.quiz2

import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The callback gets the source list, the list dropped on, the source position and a target index
 * or null. Its result becomes the drop result.
 */
class ItemDragListener(
    private val itemDragListener: (
        dragTarget: RecyclerView,
        dropTarget: RecyclerView,
        fromIndex: Int,
        toIndex: Int?
    ) -> Boolean,
) : View.OnDragListener {

    override fun onDrag(view: View, event: DragEvent): Boolean {
        // Only drops are handled; every other drag event is accepted so the drag goes on.
        if (event.action != DragEvent.ACTION_DROP) {
            return true
        }
        // A drag whose local state is not a View, or whose view is not in a RecyclerView, is
        // rejected.
        val dragView = event.localState as? View ?: return false
        val dragParent = dragView.parent as? RecyclerView ?: return false
        val fromPosition = dragParent.getChildAdapterPosition(dragView)
        if (fromPosition == RecyclerView.NO_POSITION) {
            return false
        }
        // A drop on the list itself or on an item without a position passes no target index.
        return when (view) {
            is RecyclerView -> {
                itemDragListener(dragParent, view, fromPosition, null)
            }
            else -> {
                val recyclerView = view.parent as? RecyclerView
                if (recyclerView != null) {
                    val toPosition = recyclerView.getChildAdapterPosition(view)
                    if (toPosition != RecyclerView.NO_POSITION) {
                        itemDragListener(dragParent, recyclerView, fromPosition, toPosition)
                    } else {
                        itemDragListener(dragParent, recyclerView, fromPosition, null)
                    }
                } else {
                    // A view that is not a list item is not a drop target.
                    false
                }
            }
        }
    }
}
