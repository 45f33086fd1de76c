/*
 * Renders order-tracking delivery rows as one delegate of a list adapter over mixed items.
 * matchesItem claims positions that hold an OrderTrackDeliveryItem, createViewHolder inflates the
 * delivery row, and onBindViewHolder hands the item to the inner holder. The holder sets
 * visibility and texts from the delivery status and wires the track button to a
 * SwitchClickListener that keeps a reference to this adapter.
 */
package app.order.adapters

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.order.adapters.SwitchClickListener
import app.home2.Delivery
import app.util.layoutInflater
import bindings.ItemOrderDeliveryBinding
import com.dratero.shop.R

class OrderTrackDeliveryAdapter(
    @JvmField val provider: (Any?) -> Any?,
) : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean =
        items[position] is OrderTrackDeliveryItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing false for attachToParent leaves adding the row to the RecyclerView itself.
        val binding = ItemOrderDeliveryBinding.inflate(parent.layoutInflater, parent, false)
        return OrderTrackDeliveryViewHolder(binding)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so any partial update rebinds the whole row.
        val item = items[position] as OrderTrackDeliveryItem
        (holder as OrderTrackDeliveryViewHolder).bind(item)
    }

    inner class OrderTrackDeliveryViewHolder(
        val binding: ItemOrderDeliveryBinding
    ) : BindingViewHolder<OrderTrackDeliveryItem>(binding) {

        override fun bind(item: OrderTrackDeliveryItem) {
            with(binding) {
                val delivery = item.delivery
                val deliveryStatus = delivery.status
                trackButton.isVisible = deliveryStatus == Delivery.Status.DELIVERED
                parcelTextView.isVisible = deliveryStatus == Delivery.Status.DELIVERED
                // For PENDING, the parcel text and click listener stay as an earlier bind of this
                // recycled holder set them, but both views are hidden then. Statuses other than
                // PENDING and DELIVERED get their texts and a listener while those views stay
                // hidden.
                if (deliveryStatus == Delivery.Status.PENDING) {
                    partTextView.text = resources2.getString(R.string.shipment_pending)
                } else {
                    partTextView.text = resources2.getString(R.string.part, delivery.part)
                    parcelTextView.text = resources2.getString(R.string.parcel_no, delivery.parcel)
                    trackButton.setOnClickListener(
                        SwitchClickListener(this@OrderTrackDeliveryAdapter, item, 0)
                    )
                }
            }
        }
    }
}
