/*
 * Adapter delegate for OrderDetailItem rows. isForViewType claims them, and onCreateViewHolder
 * wraps a fresh ItemOrderDetailBinding in a holder. onBindViewHolder casts the holder and item and
 * hands the item to bind. bind fills three label and value lines and shows or hides two
 * checkmarks.
 */
package app.order.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.util.layoutInflater
import com.dratero.shop.R
import databinding.ItemOrderDetailBinding

class OrderDetailAdapter : AdapterDelegate<List<Any>>() {

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast throws ClassCastException if a holder made by another delegate reaches this
        // method.
        holder as OrderDetailViewHolder
        val item = items[position] as OrderDetailItem
        holder.bind(item)
    }

    override fun isForViewType(position: Int, items: List<Any>): Boolean {
        return items[position] is OrderDetailItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ItemOrderDetailBinding =
            ItemOrderDetailBinding.inflate(parent.layoutInflater, parent, false)

        return OrderDetailViewHolder(binding)
    }

    inner class OrderDetailViewHolder(
        private val binding: ItemOrderDetailBinding
    ) : BindingViewHolder<OrderDetailItem>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: OrderDetailItem) {
            with(binding) {
                // Each label is the localized string with a colon appended; the lint suppression
                // covers this concatenation.
                dateTitleTextView.text = "${resources.getString(R.string.date)}:"
                paymentTitleTextView.text = "${resources.getString(R.string.payment_status)}:"
                orderTitleTextView.text = "${resources.getString(R.string.order_status)}:"

                dateTextView.text = item.date
                // paymentStatus and orderStatus are string resource IDs resolved by setText(Int);
                // an ID that is not a string resource throws Resources.NotFoundException.
                paymentTextView.setText(item.paymentStatus)
                orderTextView.setText(item.orderStatus)

                // GONE, not INVISIBLE, so an unset flag also frees the checkmark's space in the
                // layout.
                paymentCheckmarkImageView.visibility = when (item.isPaid) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }

                orderCheckmarkImageView.visibility = when (item.isOrderShipped) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
        }
    }
}
