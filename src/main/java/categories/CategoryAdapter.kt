/*
 * Turns a fixed list of tutor topic categories into rows that show each category's title. The list
 * is set once in the constructor and never changed here, so the row count is always its size.
 */
package categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.databinding.ItemTutorCategoryBinding
import com.evvalio.model.ai.TutorTopicCategory

/**
 * The tutor topic categories; tapping one calls [onClick] with it.
 */
class CategoryAdapter(
    private val categories: List<TutorTopicCategory>,
    private val onClick: (TutorTopicCategory) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTutorCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTutorCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.categoryText.text = category.title
        // The listener is replaced on every bind, so a recycled row reports the category it shows
        // now, not the one it was first bound to.
        holder.binding.root.setOnClickListener { onClick(category) }
    }
}
