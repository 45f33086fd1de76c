/*
 * Shows a no-results message for a TextSearchEmptyItem by putting the searched query into the
 * no_results_text string resource.
 */
package ui.listeners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.TextSearchEmptyBinding
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.util.layoutInflater
import com.dratero.shop.R

class TextSearchEmptyDelegate : AdapterDelegate<List<Any>>() {

    /**
     * Claiming only TextSearchEmptyItem rows is what keeps both casts in onBindViewHolder valid.
     */
    override fun isForViewType(position: Int, items: List<Any>): Boolean =
        items[position] is TextSearchEmptyItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as TextSearchEmptyViewHolder).bind(items[position] as TextSearchEmptyItem)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TextSearchEmptyViewHolder(
            TextSearchEmptyBinding.bind(
                parent.layoutInflater().inflate(
                    R.layout.item_text_search_empty_layout, parent, false
                )
            )
        )

    inner class TextSearchEmptyViewHolder(
        val binding: TextSearchEmptyBinding
    ) : BindingViewHolder<TextSearchEmptyItem>(binding) {

        override fun bind(item: TextSearchEmptyItem) {
            // getString formats the query into the resource's placeholder, so an empty query still
            // yields the message, only with nothing inserted.
            binding.noResultTextTextView.text = context.getString(
                R.string.no_results_text,
                item.query
            )
        }
    }
}
