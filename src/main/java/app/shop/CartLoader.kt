/*
 * Maps a cart result to a Single of Cart after working out which discount codes to remove from the
 * cart. When the result carries discount codes, the codes whose state isn't MATCHESCART are
 * picked. If there are none, the codes whose discount is missing from the line-item and shipping
 * discounts are picked instead. With no discount codes at all, the repository's t1Discounts that
 * aren't "accepted" are picked by id. A failed removal is logged and dropped, so the cart is still
 * emitted.
 */
package app.shop

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.cart2.CartResult
import app.cart.input.DiscountState
import app.graphql.AddDiscountCodeToCartMutation
import app.logging.Logger

class CartLoader(
    private val cartRepository: CartRepository,
    private val cartId: String,
    private val mutationData: AddDiscountCodeToCartMutation.Data,
) : Function<CartResult, SingleSource<out Cart>> {

    override fun apply(cartResult: CartResult): SingleSource<Cart> {
        // A non-empty result here means the state check alone decides what is removed, and the
        // included-discount check below is skipped.
        val invalidDiscounts = if (cartResult.discountCodes.isNotEmpty()) {
            cartResult
                .discountCodes
                .map { it.fragments.discountDetail }
                .filter { discountDetail ->
                    discountDetail.state != DiscountState.MATCHESCART
                }
                .map {
                    it.discountCodeRef?.code ?: ""
                }
                .ifEmpty {
                    // Discount codes referenced by the line items and the shipping info
                    val includedDiscounts = cartResult
                        .lineItems
                        .flatMap {
                            // Each line item contributes the included discounts of every
                            // per-quantity price.
                            it
                                .fragments
                                .lineItem
                                .discountedPricePerQuantity
                                .flatMap { discountedPricePerQuantity ->
                                    discountedPricePerQuantity.fragments.discountedPricePerQuantity.discountedPrice.includedDiscounts
                                }
                        }
                        .mapNotNull { it.discount?.fragments?.discount?.discountCode }
                        .plus(
                            cartResult
                                .shippingInfo
                                ?.fragments
                                ?.shippingInfo
                                ?.discountedPrice
                                ?.includedDiscounts
                                ?.mapNotNull { discount -> discount.discount?.id }
                                ?: listOf()
                        )

                    // Details are derived from the same codes. For example, with codes A and B
                    // where only A's discount id is among the included ones, only B's code is
                    // returned.
                    val discountDetails = CartRepository.discountDetails(cartResult.discountCodes)

                    // Nothing is removed once every discount is applied; otherwise all unapplied codes are
                    val allAccepted = discountDetails
                        .all { it.discount.id in includedDiscounts }

                    when {
                        // If every code's discount is actually applied, nothing is removed.
                        allAccepted -> listOf()
                        else -> discountDetails
                            .filterNot { it.discount.id in includedDiscounts }
                            .map { it.code }
                    }
                }
        } else {
            // Without discount codes, the repository's t1Discounts for this result are checked,
            // and each one not in state "accepted" is removed by its id.
            CartRepository
                .t1Discounts(cartResult)
                .filterNot { it.state == "accepted" }
                .map { it.id }
        }

        // The cart is built from the fetched result before any removal runs, so it doesn't reflect
        // the codes removed below.
        val cart = cartRepository.toCart(cartResult, CartRepository.CartParams(cartId, mutationData.session))

        // The removal call is only made when at least one code was picked.
        return if (invalidDiscounts.isNotEmpty()) {
            // The removal's own value is discarded, and on error it completes after logging, so
            // the prebuilt cart follows either way.
            cartRepository
                .removeDiscountCodes(*invalidDiscounts.toTypedArray())
                .doOnError { Logger.logError(it) }
                .onErrorComplete()
                .ignoreElement()
                .andThen(Single.just(cart))
        } else {
            Single.just(cart)
        }
    }
}
