/*
 * Adapter delegate for OrderInformationItem rows, with the same claim, create and bind flow as
 * OrderDetailAdapter. bind puts the item's title resource at the head of the row. Each of the
 * item's two Pair fields fills one label and value line.
 */
package app.order.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.util.layoutInflater
import bindings.ItemOrderInformationBinding

class OrderInformationAdapter : AdapterDelegate<List<Any>>() {

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as OrderInformationViewHolder
        val item = items[position] as OrderInformationItem
        holder.bind(item)
    }

    override fun isForViewType(position: Int, items: List<Any>): Boolean {
        return items[position] is OrderInformationItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ItemOrderInformationBinding =
            ItemOrderInformationBinding.inflate(parent.layoutInflater, parent, false)

        return OrderInformationViewHolder(binding)
    }

    inner class OrderInformationViewHolder(
        private val binding: ItemOrderInformationBinding
    ) : BindingViewHolder<OrderInformationItem>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: OrderInformationItem) {
            // title is a string resource ID, so setText(Int) looks it up rather than showing the
            // number.
            binding.titleTextView.setText(item.title)

            with (binding) {
                // Each Pair's first value is a string resource ID that becomes a label with a
                // trailing colon. Its second value is literal text shown unchanged.
                firstTitleTextView.text =
                    "${resources.getString(item.firstInformation.first)}:"
                firstTextView.text = item.firstInformation.second

                secondTitleTextView.text =
                    "${resources.getString(item.secondInformation.first)}:"
                secondTextView.text = item.secondInformation.second
            }

        }
    }
}
