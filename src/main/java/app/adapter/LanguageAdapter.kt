/*
 * Shows LanguageHeader values as RecyclerView rows and passes the tapped header to the callback
 * given at construction. Each bind fills the row's texts and sets a click listener that captures
 * that row's header.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.databinding.ItemLanguageBinding
import com.evvalio.model.course.LanguageHeader

/**
 * Lists the languages by name (with their ruby, when there is one) and reports the tapped one.
 */
class LanguageAdapter(
    private val headers: List<LanguageHeader>,
    private val clickListener: (LanguageHeader) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = headers.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val header = headers[position]
        with(holder.binding) {
            name.text = header.name
            ruby.text = header.ruby
            // isVisible false hides the view as GONE, so a header without ruby leaves no empty gap
            // in its row.
            ruby.isVisible = header.ruby != null
            // The listener is replaced on every bind, so a recycled row reports the header it
            // shows now, not the one it showed before.
            root.setOnClickListener { clickListener.invoke(header) }
        }
    }
}
