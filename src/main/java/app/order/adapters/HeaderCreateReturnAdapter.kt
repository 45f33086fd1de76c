/*
 * Adapter delegate for list rows holding a ReturnsBannerItem, imported under the
 * HeaderCreateReturnItem alias. It inflates a header row with a create-return button. The button's
 * listener is attached once, when the holder is created, so it stays in place as the view is
 * recycled and needs no item data.
 */
package app.order.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.di.providers.FragmentProvider
import app.util.layoutInflater
import app.order.adapters.ReturnsBannerItem as HeaderCreateReturnItem
import databinding.ItemHeaderCreateReturnBinding

/**
 * Delegate for HeaderCreateReturnItem rows; the button click is forwarded to
 * clickListener (it opens the returns page).
 */
class HeaderCreateReturnAdapter(
    val clickListener: FragmentProvider
) : AdapterDelegate<List<Any>>() {

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as HeaderViewHolder
        val item = items[position] as HeaderCreateReturnItem
    }

    /**
     * Claims a position purely by runtime type, returning true for any ReturnsBannerItem.
     */
    override fun isForViewType(position: Int, items: List<Any>): Boolean {
        return items[position] is HeaderCreateReturnItem
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ItemHeaderCreateReturnBinding =
            ItemHeaderCreateReturnBinding.inflate(parent.layoutInflater, parent, false)
        val holder = HeaderViewHolder(binding)
        binding.createReturnButton.setOnClickListener {
            clickListener.invoke()
        }
        return holder
    }

    inner class HeaderViewHolder(
        binding: ItemHeaderCreateReturnBinding
    ) : BindingViewHolder<HeaderCreateReturnItem>(binding) {

        override fun bind(item: HeaderCreateReturnItem) {

        }
    }
}
