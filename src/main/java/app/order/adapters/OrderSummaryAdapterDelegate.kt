/*
 * Fills the order summary card from Cart.OrderSummaryData: item count and total, shipping, grand
 * total, amount saved, one row per fee and one row per coupon. Every price goes through
 * formatPriceValue with the summary's currency. That currency must be non-null, or bind throws
 * IllegalArgumentException before any view changes. The fee and coupon containers are emptied and
 * refilled on each bind, so a recycled holder never shows rows from an earlier order. Sections
 * with nothing to show (null shipping price, no savings, no fees, no coupons) are hidden.
 */
package app.order.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.presentation.view.FeeBinding
import app.remoteconfig.UiHelper.createStyledText
import app.remoteconfig.UiHelper.formatPriceValue
import app.util.getFontOrNull
import app.util.hide
import app.util.layoutInflater
import app.util.show
import com.dratero.shop.R
import databinding.ItemMyorderSummaryBinding
import databinding.ItemMyorderSummaryPromoCodeBinding
import listitems.OrderListItem
import logging.AppLogger

class OrderSummaryAdapterDelegate :
    AdapterDelegate<List<OrderListItem>>() {

    override fun matchesItem(position: Int, items: List<OrderListItem>): Boolean {
        return when (items[position]) {
            is OrderSummaryItem -> true
            else -> false
        }
    }

    override fun bindItem(
        items: List<OrderListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as OrderSummaryViewHolder)
            .bind(items[position] as OrderSummaryItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemMyorderSummaryBinding
            .inflate(
                parent.layoutInflater(),
                parent,
                false
            )
        return OrderSummaryViewHolder(binding)
    }

    inner class OrderSummaryViewHolder(
        private val binding: ItemMyorderSummaryBinding,
    ) : BindingViewHolder<OrderSummaryItem>(binding) {

        /**
         * Lint's concatenated-text warning is silenced because the coupon amount is built by
         * prefixing a minus sign to the formatted price.
         */
        @SuppressLint("SetTextI18n")
        override fun bind(item: OrderSummaryItem) {
            val orderSummary = item.summary
            val shipping = orderSummary.shipping
            val coupons = orderSummary.coupons
            val fees = orderSummary.fees
            val totalSaved = orderSummary.totalSaved
            val price = shipping.price
            // Checked before any view is touched, so a missing currency fails without leaving the
            // card half updated.
            val currency = requireNotNull(orderSummary.currency)
            with(binding) {
                totalItemsPriceTitleTextView.text =
                    resources.getString(
                        R.string.total_items_format,
                        orderSummary.productCount
                    )

                totalItemsPriceTextView.text = formatPriceValue(
                    currencyData = currency,
                    value = orderSummary.totalItems
                )

                // A null shipping price hides the whole shipping row. Exactly 0f shows the
                // localized free string, and any other value, e.g. 4.99f, shows the formatted
                // price.
                if (price != null) {
                    shippingPriceTextView.text = if (price == 0f) {
                        context.getString(R.string.free)
                    } else {
                        formatPriceValue(
                            currencyData = currency,
                            value = price
                        )
                    }
                    shippingPriceContainer.show()
                } else {
                    shippingPriceContainer.hide()
                }

                totalAmountTextView.text = formatPriceValue(
                    currencyData = currency,
                    value = orderSummary.totalAmount
                )

                // A total saved of zero or below hides both the saved amount and the compared-to
                // text; a positive value, e.g. 5, shows them with the formatted sum.
                if (totalSaved <= 0) {
                    totalSavedLayout.hide()
                    comparedToTextView.hide()
                } else {
                    totalSavedLayout.show()
                    comparedToTextView.show()
                    totalSavedTextView.text = formatPriceValue(
                        currencyData = currency,
                        value = totalSaved
                    )
                }

                // Without this, each rebind of a recycled holder would append another copy of
                // every fee row.
                feesContainer.removeAllViews()
                fees.forEach { fee ->
                    val feeBinding = FeeBinding.inflate(
                        feesContainer.layoutInflater(),
                        feesContainer
                    )
                    with(feeBinding) {
                        feeTextView.text = formatPriceValue(
                            currencyData = currency,
                            value = fee.price
                        )
                        // The two known slugs map to localized titles. Any other slug is logged as
                        // an error and falls back to the fee's own name, so an unlisted fee still
                        // shows. Every branch hides the info button.
                        when (fee.slug) {
                            "customs-fee" -> {
                                feeTitleTextView.text =
                                    context.getString(R.string.customs_fee)
                                infoButton.hide()
                            }

                            "service-fee" -> {
                                feeTitleTextView.text =
                                    context.getString(R.string.service_fee)
                                infoButton.hide()
                            }

                            else -> {
                                AppLogger.error("Unknown fee slug: ${fee.slug}")
                                feeTitleTextView.text = fee.name
                                infoButton.hide()
                            }
                        }
                    }
                }
                // Visibility follows the fee list: an empty list leaves the container cleared and
                // hidden.
                feesContainer.isVisible = fees.isNotEmpty()

                val couponContainer = discountCodeAppliedLayout
                // Cleared before refilling for the same reason as the fee rows.
                couponContainer.removeAllViews()
                if (coupons.isNotEmpty()) {
                    val inflater = couponContainer.layoutInflater()
                    coupons.forEach { coupon ->
                        val couponBinding = ItemMyorderSummaryPromoCodeBinding
                            .inflate(inflater, couponContainer, true)
                        // The label is the localized promo-code word plus a trailing space as the
                        // first part, then the coupon code. A bold font resource and line spacing
                        // 20 are passed to createStyledText.
                        couponBinding.discountCodeAppliedTextView.text =
                            createStyledText(
                                textPart1 = "${resources.getString(R.string.promo_code)} ",
                                textPart2 = coupon.code,
                                font = context.getFontOrNull(R.font.source_sans_pro_bold),
                                lineSpacing = 20
                            )
                        // For an itemDiscountAmount of 3, the text is "-" followed by
                        // formatPriceValue's output for 3.
                        couponBinding.discountCodePriceTextView.text =
                            "-${
                                formatPriceValue(
                                    currencyData = currency,
                                    value = coupon.itemDiscountAmount
                                )
                            }"
                    }
                    couponContainer.show()
                    // The separator is shown and hidden together with the coupon section, so it
                    // never appears without coupons.
                    discountCodeSeparator.show()
                } else {
                    couponContainer.hide()
                    discountCodeSeparator.hide()
                }
            }
        }
    }
}
