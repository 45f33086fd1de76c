/*
 * Binds one product-info row in a delegate-based RecyclerView list: matchesItem claims
 * ProductInfoItem entries, createViewHolder inflates the layout, and bindViewHolder hands the item
 * to an inner view holder. The holder fills brand, name and price, then decides three optional
 * blocks: the saved amount and RRP line from oldPrice, the PP line from lowestPrice, and the
 * tooltip from tooltipType. Every optional view is set on both branches, shown or hidden and its
 * click listener set or cleared, because a recycled holder still carries the previous item's
 * state. Brand taps go to the actions lambda given to the constructor.
 */
package app.catalog.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.catalog.databinding.ItemProductInfoBinding
import app.di.providers.BindingViewHolder
import app.product.details.PriceTooltipType
import app.product.details.ProductInfoItem
import app.remoteconfig.UiHelper
import app.util.hide
import app.util.layoutInflater
import app.listeners.setTextOrHide
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.CurrencyData

/**
 * actions is called with no arguments on a brand tap, and its result is ignored.
 */
class ProductInfoDelegate(private val actions: () -> Any?) : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is ProductInfoItem
    }

    /**
     * payloads is not read, so a partial update rebinds the whole row.
     */
    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as ProductInfoItem
        (holder as ProductInfoViewHolder).bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemProductInfoBinding.inflate(parent.layoutInflater, parent, false)
        return ProductInfoViewHolder(binding)
    }

    private inner class ProductInfoViewHolder(
        private val binding: ItemProductInfoBinding,
    ) : BindingViewHolder<ProductInfoItem>(binding) {

        override fun bind(item: ProductInfoItem) {
            val oldPrice = item.oldPrice
            with(binding) {
                brandNameTextView.setTextOrHide(item.brandName)
                // Set on every bind, even when the brand view is hidden, replacing any earlier
                // listener.
                brandNameTextView.setOnClickListener { actions.invoke() }
                productNameTextView.setTextOrHide(item.productName)
                priceTextView.text = UiHelper.formatPrice(item.currency, item.price)

                // The text is assigned even when the code is null; only the visibility hides it,
                // so a blank code such as spaces also stays gone.
                val dealCode = item.lightningDealCode
                lightningDealCodeTextView.text = dealCode
                lightningDealCodeTextView.visibility =
                    if (!dealCode.isNullOrBlank()) View.VISIBLE else View.GONE

                if (oldPrice != null) {
                    // Example: oldPrice 120 and price 100 give 20, shown as the saved amount;
                    // oldPrice 90 gives -10, so the saved line hides while the RRP line still
                    // shows 90.
                    val savedAmount = oldPrice - item.price
                    if (savedAmount > 0f) {
                        savedAmountTextView.text = context.getString(
                            R.string.you_save,
                            UiHelper.formatPrice(item.currency, savedAmount)
                        )
                        savedAmountTextView.show()
                    } else {
                        savedAmountTextView.hide()
                    }
                    rrpPriceTextView.text = UiHelper.formatPriceWithPrefix(
                        item.currency,
                        oldPrice,
                        resources.getString(R.string.rrp) + " "
                    )
                    rrpPriceTextView.show()
                    rrpPriceTooltipButton.show()
                    // A tap only changes the view: it shows the strikethrough tooltip without
                    // touching item.tooltipType, so the next bind can hide it again.
                    rrpPriceTooltipButton.setOnClickListener {
                        tooltipTextView.setText(R.string.the_strikethrough_price_shown)
                        tooltipTextView.show()
                    }
                } else {
                    savedAmountTextView.hide()
                    rrpPriceTextView.hide()
                    rrpPriceTooltipButton.hide()
                    // Clearing the listener keeps a reused holder's hidden button from running the
                    // previous item's handler.
                    rrpPriceTooltipButton.setOnClickListener(null)
                }

                // The lowest price is only shown when it is positive and below the current price
                val lowestPrice = item.lowestPrice
                // Example: price 100 with lowestPrice 80 shows "PP " plus the formatted 80;
                // lowestPrice 100, 0 or null hides the divider, text and button together.
                if (lowestPrice != null && 0f < lowestPrice && lowestPrice < item.price) {
                    lowestPriceTextView.text = UiHelper.formatPriceWithPrefix(
                        item.currency,
                        lowestPrice,
                        resources.getString(R.string.pp) + " "
                    )
                    lowestPriceDividerTextView.show()
                    lowestPriceTextView.show()
                    lowestPriceTooltipButton.show()
                    lowestPriceTooltipButton.setOnClickListener {
                        tooltipTextView.setText(R.string.pp_tooltip_text)
                        tooltipTextView.show()
                    }
                } else {
                    lowestPriceDividerTextView.hide()
                    lowestPriceTextView.hide()
                    lowestPriceTooltipButton.hide()
                    lowestPriceTooltipButton.setOnClickListener(null)
                }

                // Runs after both click setups, so the tooltip's state at bind time comes only
                // from the item; NONE hides a tooltip left open by a tap on an earlier item.
                when (item.tooltipType) {
                    PriceTooltipType.STRIKETHROUGH_PRICE -> {
                        tooltipTextView.setText(R.string.the_strikethrough_price_shown)
                        tooltipTextView.show()
                    }
                    PriceTooltipType.LOWEST_PRICE -> {
                        tooltipTextView.setText(R.string.pp_tooltip_text)
                        tooltipTextView.show()
                    }
                    PriceTooltipType.NONE -> tooltipTextView.hide()
                }
            }
        }
    }

}

/** The price with its currency symbol, for the price line. */
private fun UiHelper.formatPrice(currency: CurrencyData, value: Float): String = formatPriceValue(currency, value)

/** The price with its currency symbol after [prefix] ("RRP ", "PP "), for the earlier-price lines. */
private fun UiHelper.formatPriceWithPrefix(currency: CurrencyData, value: Float, prefix: String): String =
    prefix + formatPriceValue(currency, value)
