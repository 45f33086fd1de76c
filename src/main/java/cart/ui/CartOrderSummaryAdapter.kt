/*
 * Renders the cart's order summary row through a delegate adapter: matchesItem claims positions
 * holding an OrderSummaryDataUIItem, createViewHolder inflates item_order_summary, and
 * bindViewHolder casts and calls bind. Bind fills item count and prices, the shipping row and
 * free-delivery hint, savings, one row per fee, one row per applied coupon, and the message and
 * tax sections. Every price goes through UiHelper.formatPriceValue with a currency held in an
 * adapter-level field that each bind overwrites. The fee and coupon containers are emptied and
 * rebuilt on every bind, so a recycled holder keeps no rows from an earlier item.
 */
package cart.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.log.AppLogger
import app.presentation.handlers.DelegatesLambda
import app.product.CouponClickListener
import app.presentation.view.FeeBinding
import app.remoteconfig.UiHelper
import app.ui.binding2.OrderSummaryBinding
import app.util.getFontOrNull
import app.util.hide
import app.util.layoutInflater
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.CurrencyData

class CartOrderSummaryAdapter(
    @JvmField val host: FragmentManager,
    @JvmField val callbacks: DelegatesLambda,
) : AdapterDelegate<List<Any>>() {

    /**
     * This field is shared by all holders of this adapter. It must be assigned in bind before any
     * price is formatted, or reading it throws.
     */
    private lateinit var currency: CurrencyData
    inner class OrderSummaryViewHolder(private val binding: OrderSummaryBinding) :
        BindingViewHolder<OrderSummaryDataUIItem>(binding) {

        /** The adapter, which the coupon's confirm dialog reads its host and callbacks from. */
        @JvmField
        val adapter = this@CartOrderSummaryAdapter

        override fun bind(item: OrderSummaryDataUIItem) {
            val summary = item.summary
            val shipping = summary.shipping
            val message = summary.message
            val discountData = summary.coupons
            val fees = summary.fees
            val totalSaved = summary.totalSaved

            val shippingPrice = shipping.price
            val freeMinTotalAmount = shipping.freeMinTotalAmount

            binding.totalItemsLabelTextView.text =
                resources.getString(
                    R.string.total_items_format,
                    summary.productCount,
                )

            // Throws if the summary carries no currency, before any price on the row is written.
            currency = requireNotNull(summary.currency)

            with(binding) {
                binding.totalItemsPriceTextView.text = UiHelper.formatPriceValue(currency, summary.totalItems)

                // A null shipping price hides the whole shipping row. A price of 0 shows the free
                // label instead of an amount.
                if (shippingPrice != null) {
                    shippingPriceTextView.text = when {
                        shippingPrice == 0f -> {
                            context.getString(R.string.free)
                        }
                        else -> {
                            UiHelper.formatPriceValue(currency, shippingPrice)
                        }
                    }
                    shippingPriceContainer.show()
                } else {
                    shippingPriceContainer.hide()
                }

                totalAmountTextView.text = UiHelper.formatPriceValue(currency, summary.totalAmount)
                // The hint shows only when shipping is charged and the free threshold is at least
                // that charge. For example, shipping 5 with threshold 50 shows the hint with 50.
                // Shipping 0, or a threshold of 3 against shipping 5, hides it.
                if (shippingPrice != null && shippingPrice != 0f && freeMinTotalAmount >= shippingPrice) {
                    freeDeliveryTextView.text = context.getString(
                        R.string.free_delivery_from_d, UiHelper.formatPriceValue(currency, freeMinTotalAmount)
                    )
                    freeDeliveryTextView.show()
                } else {
                    freeDeliveryTextView.hide()
                }
                // Savings of 0 or less hide both the savings row and its comparison label. For
                // example, 3.5 shows both with the formatted 3.5.
                if (totalSaved <= 0.0f) {
                    totalSavedLayout.hide()
                    comparedToTextView.hide()
                } else {
                    totalSavedLayout.show()
                    comparedToTextView.show()
                    totalSavedTextView.text = UiHelper.formatPriceValue(currency, totalSaved)
                }

                // Clearing first is needed because holders are reused. Without it, fee rows from a
                // previous bind would pile up under the new ones.
                feesContainer.removeAllViews()
                fees.forEach { fee ->
                    val binding = FeeBinding.inflate(feesContainer.layoutInflater, feesContainer)
                    with(binding) {
                        // The formatted price is also passed into the service fee description
                        // below, so both show the same amount.
                        val price = UiHelper.formatPriceValue(currency, fee.price)
                        feeTextView.text = price
                        // Customs fees show the info button only when the item carries non-blank
                        // customs text. Service fees always show it, with a description built from
                        // the price.
                        if (fee.slug == "customs-fee") {
                            feeTitleTextView.text = context.getString(R.string.customs_fee)
                            val customsFeeText = item.customsFeeTextData?.text
                            if (!customsFeeText.isNullOrBlank()) {
                                infoButton.show()
                                descriptionLayout.messageView.text = customsFeeText
                            } else {
                                infoButton.hide()
                            }
                        } else if (fee.slug == "service-fee") {
                            feeTitleTextView.text = context.getString(R.string.service_fee)
                            infoButton.show()
                            descriptionLayout.messageView.text =
                                context.getString(R.string.service_fee_description, price)
                        } else {
                            // An unrecognised slug is logged and titled with the fee's own name,
                            // with no description.
                            AppLogger.log("Unknown fee slug: ${fee.slug}")
                            feeTitleTextView.text = fee.name
                            infoButton.hide()
                        }
                        // The listener is attached even when the button is hidden. Each tap flips
                        // the description's visibility.
                        infoButton.setOnClickListener {
                            descriptionLayout.messageView.isVisible = !descriptionLayout.messageView.isVisible
                        }
                    }
                }
                // With no fees the container is hidden; it was already emptied above.
                feesContainer.isVisible = fees.isNotEmpty()

                if (discountData.isNotEmpty()) {
                    discountCodeSeparator.show()
                    discountCodeAppliedLayout.show()
                    with(discountCodeAppliedLayout) {
                        // Removes coupon rows left from a previous bind before one row per coupon
                        // is inflated and added.
                        removeAllViews()
                        val inflater = discountCodeAppliedLayout.layoutInflater
                        discountData.forEach { coupon ->
                            val couponItemView = inflater.inflate(
                                R.layout.item_order_summary_promo_code,
                                discountCodeAppliedLayout, false
                            )
                            discountCodeAppliedLayout.addView(couponItemView)
                            couponItemView.apply {
                                // Each lookup throws with the resource name if the promo row
                                // layout lacks the view, so a layout mismatch fails at bind time.
                                val deleteDiscountCodeButton = couponItemView.findViewById<ImageButton>(
                                    R.id.deleteDiscountCodeButton
                                ) ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        resources.getResourceName(R.id.deleteDiscountCodeButton)
                                )
                                val discountCodeAppliedTextView =
                                    couponItemView.findViewById<TextView>(R.id.discountCodeAppliedTextView)
                                        ?: throw NullPointerException(
                                            "Missing required view with ID: " +
                                                resources.getResourceName(R.id.discountCodeAppliedTextView)
                                        )
                                val discountCodePriceTextView =
                                    couponItemView.findViewById<TextView>(R.id.discountCodePriceTextView)
                                        ?: throw NullPointerException(
                                            "Missing required view with ID: " +
                                                resources.getResourceName(R.id.discountCodePriceTextView)
                                        )
                                // The promo label and a trailing space come before the code, which
                                // is styled with the bold font when it can be loaded.
                                discountCodeAppliedTextView.text =
                                    UiHelper.createStyledText(
                                        resources.getString(R.string.promo_code) + " ",
                                        coupon.code,
                                        context.getFontOrNull(R.font.source_sans_pro_bold),
                                        20,
                                    )
                                // The coupon's item discount is shown as a negative amount, e.g.
                                // "-" before the formatted 10.
                                discountCodePriceTextView.text =
                                    "-" + UiHelper.formatPriceValue(currency, coupon.itemDiscountAmount)
                                // Tapping the code, the amount or the delete button all remove the
                                // same coupon, once the user confirms.
                                val deleteListener =
                                    CouponClickListener(1, this@OrderSummaryViewHolder, coupon)
                                discountCodeAppliedTextView.setOnClickListener(deleteListener)
                                discountCodePriceTextView.setOnClickListener(deleteListener)
                                deleteDiscountCodeButton.setOnClickListener(deleteListener)
                            }
                        }
                    }
                } else {
                    discountCodeSeparator.hide()
                    discountCodeAppliedLayout.hide()
                }

                // The message row is shown only for non-blank text, though its text is always
                // assigned, null included.
                messageLayout.root.isVisible = !message.isNullOrBlank()
                messageLayout.messageView.text = message
            }
            // Tax information visibility comes straight from the item flag, outside the
            // currency-dependent section.
            binding.taxInformationLayout.isVisible = item.taxInformationVisibility
        }
    }

    /**
     * Inflates without attaching, since the RecyclerView adds the row itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = OrderSummaryBinding.bind(
            parent.layoutInflater.inflate(
                R.layout.item_order_summary, parent, false
            )
        )
        return OrderSummaryViewHolder(binding)
    }

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        // Selects this delegate by type alone, so every OrderSummaryDataUIItem position is handled
        // here.
        return items[position] is OrderSummaryDataUIItem
    }

    override fun bindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The casts assume this delegate's matchesItem and createViewHolder produced the position
        // and holder. Payloads are ignored, so every update rebinds the whole row.
        val viewHolder = holder as OrderSummaryViewHolder
        val orderSummary = items[position] as OrderSummaryDataUIItem
        viewHolder.bind(orderSummary)
    }
}
