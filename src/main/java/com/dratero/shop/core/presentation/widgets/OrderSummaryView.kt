/*
 * Renders the checkout order summary: product rows, shipping, savings, fees, promo codes, an
 * optional message and a continue button whose state follows the total. bind is the entry point.
 * It rebuilds the product list through setProductItems, stores the currency that the later price
 * strings use, and then fills or hides each row from the summary data. Visibility changes are
 * animated by the layout transition set in init. The product list collapses or expands through the
 * arrow, the two summary texts or onTitleViewClick, all routed to toggleItemsVisibility. Button
 * clicks go to callbacks the host sets after construction.
 */
package com.dratero.shop.core.presentation.widgets

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dratero.shop.R
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import app.presentation.view.FeeBinding
import databinding.ItemOrderSummaryProductBinding
import databinding.ItemOrderSummaryPromoCodeBinding
import app.presentation.view.OrderDetailsBinding
import progress.hideLoading
import progress.showProgress
import app.log.AppLogger as a_2
import app.shop.ui.SummaryToggleListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import res.ResourceIds
import progress.bindProgressButton
import app.remoteconfig.UiHelper
import app.util.disableWithAlpha
import app.util.enable
import app.util.getDimensionPixelSize
import app.util.getFontOrNull
import app.util.hide
import app.util.layoutInflater
import app.util.show
import app.util.underline

class OrderSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private val binding: OrderDetailsBinding by lazy {
        OrderDetailsBinding.inflate(layoutInflater, this)
    }

    /**
     * Shared by the arrow and the two texts beside it; setProductItems attaches or removes it
     * depending on whether the cart holds any units.
     */
    private val itemsClickListener = OnClickListener {
        toggleItemsVisibility()
    }

    init {
        // Only the vertical padding is replaced; the horizontal padding from XML or style is kept.
        val padding = context.getDimensionPixelSize(R.dimen.margin_32)
        orientation = VERTICAL
        setPadding(paddingLeft, padding, paddingRight, padding)
        setBackgroundColor(ContextCompat.getColor(context, R.color.sand))
        layoutTransition = LayoutTransition() // animate changes
        // Index 1 of ResourceIds.chipStyleIds controls the continue button, visible by default,
        // and index 0 controls the back link, hidden by default.
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.chipStyleIds, 0, 0)
        setContinueButtonVisible(
            typedArray.getBoolean(
                1, true
            )
        )
        setBackButtonVisible(
            typedArray.getBoolean(
                0, false
            )
        )
        typedArray.recycle()
        binding.backToShoppingCartTextView.underline()

        // Both lambdas read their callback at click time, so a callback assigned after
        // construction still takes effect, and a click with no callback does nothing.
        binding.continueButton.setOnClickListener { onContinueClick?.invoke() }
        binding.backToShoppingCartTextView.setOnClickListener { onBackClick?.invoke() }
    }

    /**
     * Assigned only in bind; reading it before the first bind throws.
     */
    lateinit var currency: CurrencyData

    /**
     * Initialised after the init block, in declaration order, so a value assigned inside init
     * would be reset to null here.
     */
    var onContinueClick: (() -> Unit)? = null
    private var onBackClick: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    private fun setProductItems(items: List<Cart.Item>) {
        val itemsLayout = binding.thirdRow
        val multiplierTextView = binding.sixthRowText
        val quantityTextView = binding.seventhRowText
        val arrowImageView = binding.imageView

        itemsLayout.removeAllViews()
        val layoutInflater = itemsLayout.layoutInflater

        val quantity = items.sumOf { item -> item.quantity }
        if (quantity > 0) {
            arrowImageView.show()
            arrowImageView.setOnClickListener(itemsClickListener)
            quantityTextView.setOnClickListener(itemsClickListener)
            multiplierTextView.setOnClickListener(itemsClickListener)

            quantityTextView.text = context.getString(R.string.total_items_format, quantity)

            items.forEach { item ->
                val product = item.product
                val itemDescription = "  •  ${product.brandName}, " +
                    "${product.productName}, ${item.size.name}"
                repeat(item.quantity) {
                    val itemView = ItemOrderSummaryProductBinding
                        .inflate(layoutInflater, itemsLayout, false)

                    itemsLayout.addView(itemView.root)
                    itemView.nameTextView.text = itemDescription
                    itemView.priceTextView.text = UiHelper.formatPriceValue(product.currency, product.price)
                }
            }
        } else {
            arrowImageView.hide()
            arrowImageView.setOnClickListener(null)
            quantityTextView.setOnClickListener(null)
            multiplierTextView.setOnClickListener(null)

            quantityTextView.text = context.getString(R.string.total_items)
        }
    }

    /** A click on the summary title shows or hides the product rows. */
    fun onTitleViewClick() = toggleItemsVisibility()

    /**
     * Rotation targets are absolute, 180 when the rows become visible and 0 when hidden, so rapid
     * repeated toggles still end at the angle that matches the state.
     */
    private fun toggleItemsVisibility() {
        val areItemsVisible = binding.thirdRow.isVisible
        val isNowVisible = !areItemsVisible
        binding.thirdRow.isGone = areItemsVisible
        binding.imageView.animate()
            .rotation(if (isNowVisible) 180f else 0f)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    fun setFragment(fragment: CheckoutUserInfoFragment) {
        fragment.bindProgressButton(binding.continueButton)
    }

    fun setContinueButtonText() {
        // Takes the continue button out of its loading state with the continue-to-payment label.
        binding.continueButton.hideLoading(R.string.continue_to_payment)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    fun bind(
        summaryData: Cart.OrderSummaryData,
        cartItems: List<Cart.Item>,
        customsFeeTextData: CustomsFeeTextData?
    ) {
        // The product rows are rebuilt before the currency check, so a summary without a currency
        // still replaces them before requireNotNull throws an IllegalArgumentException.
        val message = summaryData.message
        val fees = summaryData.fees
        val totalSaved = summaryData.totalSaved
        val totalAmount = summaryData.totalAmount
        setProductItems(cartItems)

        val shipping = summaryData.shipping
        currency = requireNotNull(summaryData.currency)

        binding.apply {
            val totalItemsView = sixthRowText
            val continueButton = continueButton
            val messageBinding = iconRow
            val subtitleView = subtitleView
            val orderSavedRow = eighthRow
            val orderShippingRow = fourthRow
            val orderFreeDeliveryRow = firstRowText
            val orderFeesLayout = secondRow

            totalItemsView.text = UiHelper.formatPriceValue(currency, summaryData.totalItems)
            val shippingPrice = shipping.price
            val shippingAmountThreshold = shipping.freeMinTotalAmount
            // A null shipping price hides the shipping row, 0 shows the free label, and any other
            // value is formatted in the summary currency.
            if (shippingPrice != null) {
                fourthRowText.text = if (shippingPrice == 0f) {
                    context.getString(R.string.free)
                } else {
                    UiHelper.formatPriceValue(currency, shippingPrice)
                }
                orderShippingRow.show()
            } else {
                orderShippingRow.hide()
            }
            fifthRowText.text = UiHelper.formatPriceValue(currency, totalAmount)
            // The free-delivery hint appears only for a paid shipping price no greater than the
            // threshold: with price 5 and threshold 50 it shows 50 formatted in the currency,
            // while a price of 0 or null hides it.
            if (shippingPrice != null && shippingPrice != 0f &&
                shippingAmountThreshold >= shippingPrice
            ) {
                orderFreeDeliveryRow.text = context.getString(
                    R.string.free_delivery_from_d,
                    UiHelper.formatPriceValue(currency, shippingAmountThreshold)
                )
                orderFreeDeliveryRow.show()
            } else {
                orderFreeDeliveryRow.hide()
            }
            // Savings of zero or less hide both the saved row and the subtitle.
            if (totalSaved <= 0f) {
                orderSavedRow.hide()
                subtitleView.hide()
            } else {
                orderSavedRow.show()
                subtitleView.show()
                eighthRowText.text = UiHelper.formatPriceValue(currency, totalSaved)
            }

            // Fee rows are cleared and rebuilt on each bind, one inflated fee layout per fee, in
            // the order given.
            orderFeesLayout.removeAllViews()
            fees.forEach { orderFee ->
                val feeBinding = FeeBinding.inflate(orderFeesLayout.layoutInflater,
                    orderFeesLayout
                )
                val descriptionLayout = feeBinding.descriptionLayout
                val feeTitleTextView = feeBinding.feeTitleTextView
                val infoButton = feeBinding.infoButton

                with(feeBinding) {
                    val feePrice = orderFee.price
                    val feeSlug = orderFee.slug
                    val feeAmount = UiHelper.formatPriceValue(currency, feePrice)
                    feeTextView.text = feeAmount
                    // Slugs must match the companion constants exactly. The customs fee shows its
                    // info button only when the separate customs text is non-blank. The service
                    // fee always has one, with the formatted amount in its description. Any other
                    // slug falls back to the fee's own name with no info button.
                    when (feeSlug) {
                        CUSTOMS_FEE_SLUG -> {
                            feeTitleTextView.text = context.getString(R.string.customs_fee)
                            val text = customsFeeTextData?.text
                            if (text.isNullOrBlank()) {
                                infoButton.hide()
                            } else {
                                infoButton.show()
                                descriptionLayout.messageView.text = text
                            }
                        }
                        SERVICE_FEE_SLUG -> {
                            feeTitleTextView.text = context.getString(R.string.service_fee)
                            infoButton.show()
                            descriptionLayout.messageView.text = context.getString(
                                R.string.service_fee_description,
                                feeAmount
                            )
                        }
                        else -> {
                            a_2.w("Unknown fee slug: $feeSlug")
                            feeTitleTextView.text = orderFee.name
                            infoButton.hide()
                        }
                    }
                    // The listener is attached even when the info button is hidden.
                    infoButton.setOnClickListener(SummaryToggleListener(feeBinding))
                }
            }
            orderFeesLayout.isVisible = fees.isNotEmpty()

            val coupons = summaryData.coupons
            val discountLayout = firstRow
            // Promo rows are cleared on every bind. Each coupon adds one row with a bold-styled
            // code label and its discount shown with a leading minus, so a formatted amount X
            // appears as -X.
            discountLayout.removeAllViews()
            if (coupons.isNotEmpty()) {
                discountLayout.show()
                val layoutInflater = discountLayout.layoutInflater
                coupons.forEach { discountCode ->
                    val itemView = ItemOrderSummaryPromoCodeBinding
                        .inflate(layoutInflater, discountLayout, false)

                    discountLayout.addView(itemView.root)
                    itemView.root.show()
                    itemView.discountCodeAppliedTextView.text =
                        UiHelper.createStyledText(
                            textPart1 = resources.getString(R.string.promo_code) + " ",
                            textPart2 = discountCode.code,
                            font = context.getFontOrNull(R.font.source_sans_pro_bold),
                            lineSpacing = 20
                        )
                    itemView.discountCodePriceTextView.text =
                        "-${
                        UiHelper.formatPriceValue(
                            currency,
                            discountCode.itemDiscountAmount
                        )
                        }"
                }
            } else {
                discountLayout.hide()
            }

            // The message text is assigned even when blank, but the row shows only for a non-blank
            // message.
            messageBinding.root.isVisible = !message.isNullOrBlank()
            messageBinding.messageView.text = message

            // A total of 0 or less disables the continue button at a quarter opacity, and any
            // positive total re-enables it, so repeated binds can switch it either way.
            if (totalAmount <= 0f) {
                continueButton.disableWithAlpha(0.25f)
            } else {
                continueButton.enable()
            }
        }
    }

    fun clearContinueButtonText() {
        // Puts the continue button into its progress state by passing null to showProgress.
        binding.continueButton.showProgress(null)
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        binding.backToShoppingCartTextView.isVisible = isVisible
    }

    fun setContinueButtonVisible(isVisible: Boolean) {
        binding.continueButton.isVisible = isVisible
    }

    fun setOnBackClickListener(onClick: () -> Unit) {
        // A later call replaces the earlier callback; the back link reads this at click time.
        onBackClick = onClick
    }

    fun setOnContinueClickListener(onClick: () -> Unit) {
        onContinueClick = onClick
    }

    fun setTaxInformationVisible(show: Boolean) {
        binding.taxInformationLayout.isVisible = show
    }

    private companion object {

        const val ANIMATION_DURATION = 200L

        /**
         * Matched against each fee's slug by exact, case-sensitive string equality in bind.
         */
        const val CUSTOMS_FEE_SLUG = "customs-fee"

        const val SERVICE_FEE_SLUG = "service-fee"
    }
}
