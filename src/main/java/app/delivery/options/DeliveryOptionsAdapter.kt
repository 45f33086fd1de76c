/*
 * Shows delivery options as rows in a RecyclerView. New lists are matched by id and then compared
 * by content. A single delegate binds every row. The row reads the caller-set fields (selected
 * option, selected location, order total and discount) at bind time, so changing them refreshes
 * nothing on its own. Only updateSelectedLocation rebinds a row. Row clicks are forwarded to the
 * two constructor callbacks, which leave the adapter's state to the caller.
 */
package app.delivery.options

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.adapters.AsyncDelegationAdapter
import app.checkout2.DeliveryOptionData
import app.checkout2.DeliveryOptionData.Pudo
import app.diff2.ItemDiffCallback
import app.di.providers.BindingViewHolder
import app.ui.holder.DeliveryOptionBinding
import app.remoteconfig.UiHelper as PriceFormatter
import app.util.getFontOrNull
import app.util.hide
import app.util.layoutInflater
import app.util.show
import com.dratero.shop.R

class DeliveryOptionsAdapter(
    val optionsProvider: (deliveryOption: DeliveryOptionData) -> Unit,
    val locationsProvider: (deliveryOption: DeliveryOptionData, pudos: List<Pudo>, selected: Pudo?) -> Unit
) : AsyncDelegationAdapter<DeliveryOptionData>(
    ItemDiffCallback(DeliveryOptionIdComparator(), DeliveryOptionContentComparator())
) {
    /**
     * Rows are matched to this by equality, not id, so it must equal an item in the current list
     * to be highlighted.
     */
    var selectedOption: DeliveryOptionData? = null
    var selectedLocation: Pudo? = null
    /**
     * Compared with each option's freeAbove to decide whether delivery shows as free.
     */
    var orderTotal: Float = 0f
    /**
     * When positive, subtracted from every option's price; null or zero applies no discount.
     */
    var discount: Float? = null

    init {
        // The only delegate, so it handles every row.
        delegationManager.addDelegate(DeliveryOptionsDelegate())
    }

    /** Hands the options to the differ and runs [onCommitted] once the rows show them. */
    fun setItems(options: List<DeliveryOptionData>, onCommitted: () -> Unit) {
        differ.submitList(options) { onCommitted() }
    }

    /**
     * Stores the location, then rebinds only the selected option's row so its location label
     * updates. It does nothing visible when the list is empty or the selected option is not in it.
     */
    fun updateSelectedLocation(location: Pudo?) {
        selectedLocation = location
        val items = differ.currentList
        if (items.isNullOrEmpty()) return
        val position = items.indexOf(selectedOption)
        if (position != -1) notifyItemChanged(position)
    }

    inner class DeliveryOptionsDelegate : AdapterDelegate<List<DeliveryOptionData>>() {
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            DeliveryOptionViewHolder(DeliveryOptionBinding.inflate(parent.layoutInflater, parent, false))

        /**
         * True for every position, so this delegate takes all rows.
         */
        override fun matchesItem(position: Int, items: List<DeliveryOptionData>): Boolean = true

        /**
         * Payloads are ignored; each bind redraws the whole row.
         */
        override fun onBindViewHolder(
            items: List<DeliveryOptionData>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
        ) {
            (holder as DeliveryOptionViewHolder).bind(items[position])
        }

        inner class DeliveryOptionViewHolder(val binding: DeliveryOptionBinding) : BindingViewHolder<DeliveryOptionData>(binding) {
            override fun bind(item: DeliveryOptionData) {
                val text = item.description
                val price = item.price
                val isSelectedItem = selectedOption == item
                val freeAbove = item.freeAbove
                val totalPrice = orderTotal
                val priceDiscount = discount
                // For example, price 5 with discount 2 gives 3; with discount 7 it gives -2, which
                // the next check shows as free.
                val activePrice = if (priceDiscount != null && priceDiscount > 0) price - priceDiscount else price
                // Free when the discounted price is at most zero, or when freeAbove is set and the
                // total reaches it. For example, freeAbove 50 and total 50 is free.
                val priceText = if (activePrice <= 0 || freeAbove != null && totalPrice >= freeAbove) {
                    context.getString(R.string.free)
                } else PriceFormatter.formatPriceValue(item.currency, activePrice)

                binding.apply {
                    optionTitleTextView.text = context.getString(
                        R.string.delivery_option_title_price_format, item.title, priceText
                    )
                    optionDescriptionTextView.text = text
                    optionDescriptionTextView.isVisible = !text.isNullOrBlank()
                    optionLayout.isSelected = isSelectedItem
                    checkImageView.isVisible = isSelectedItem
                    // The selected row's title is set in semibold, the rest in regular.
                    val typefaceRes = if (isSelectedItem) R.font.source_sans_pro_semibold
                    else R.font.source_sans_pro_regular
                    optionTitleTextView.typeface = context.getFontOrNull(typefaceRes)
                    // Only reports the click; the caller must set selectedOption and rebind.
                    optionLayout.setOnClickListener { optionsProvider(item) }
                    pudoSelectorLayout.locationsTextView.setOnClickListener { locationsProvider(item, item.pudos.orEmpty(), selectedLocation) }
                    // The location picker appears only on the selected option, and only when that
                    // option has pickup points.
                    if (item.pudos.orEmpty().isNotEmpty() && isSelectedItem) pudoSelectorLayout.root.show()
                    else pudoSelectorLayout.root.hide()
                    // The stored location's title is shown only if it is one of this option's
                    // pickup points; otherwise the select-location prompt is shown.
                    selectedLocation?.takeIf { it in item.pudos.orEmpty() }?.let { pudoSelectorLayout.locationsTextView.text = it.title } ?: run {
                        pudoSelectorLayout.locationsTextView.setText(R.string.select_location)
                    }
                }
            }
        }
    }
}
