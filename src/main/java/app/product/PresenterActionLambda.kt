/*
 * Runs one of two actions chosen by an integer key, with the receiver and the argument passed
 * untyped and cast for each key. Key 0 treats the receiver as ProductFragment and opens the image
 * gallery for a tapped photo holder. Key 2 treats it as CheckoutUserInfoPresenter and applies an
 * updated cart and customs fee to its state and view. Any other key throws
 * IllegalArgumentException, and a wrong receiver or argument type fails with ClassCastException.
 */
package app.product

import app.dispatch3.CartWarnings.Companion as WarningMatcher
import com.dratero.shop.R
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.collectWarnings
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import logging.AppLogger

class PresenterActionLambda(
    val presenter: Any,
    val key: Int,
) : (Any?) -> Any {

    override fun invoke(args: Any?): Any {
        return when (key) {

            0 -> {
                val fragment = presenter as ProductFragment
                val viewHolder = args as ProductPhotoAdapter.ProductPhotoViewHolder

                // The exit shared-element callback and the postponed enter transition are set
                // before the gallery opens. This lets the tapped photo, whose transitionName is
                // its URL, be mapped into the transition.
                fragment.setExitSharedElementCallback(PhotoTransitionCallback(fragment))
                fragment.postponeEnterTransition()

                fragment.viewModel.openImageGallery(
                    viewHolder.binding.productPhotoView,
                    viewHolder.binding.productPhotoView.transitionName,
                    fragment.currentPhotoPosition,
                    fragment.getProductPhotoAdapter().photoUrls,
                    false,
                )
                Unit
            }

            2 -> {
                val presenter = presenter as CheckoutUserInfoPresenter
                // The pair's element types are not checked by this cast, so wrong contents fail
                // only when they are used.
                val (cart, customsFee) = args as Pair<Cart, CustomsFeeTextData?>

                presenter.cart = cart
                // The cart is stored first; an emptied cart then only goes back through the
                // router, and nothing else is updated.
                if (cart.items.isEmpty()) {
                    AppLogger.log("Cart is now empty. Redirecting user to the cart")
                    presenter.router.back()
                } else {

                    // The delivery option whose key equals the cart's shipping method key; no key
                    // or no match gives null.
                    val shippingOption = if (cart.shippingMethodKey != null) {
                        presenter.buildDeliveryOptions().firstOrNull {
                            it.key == cart.shippingMethodKey
                        }
                    } else {
                        null
                    }
                    val selectedShippingOption = presenter.selectedShippingOption
                    // The view is told only when the key differs from the current selection, but
                    // delivery options are updated every time.
                    if (shippingOption?.key != selectedShippingOption?.key) {
                        presenter.selectedShippingOption = shippingOption
                        presenter.viewState.showSelectedOption(shippingOption)
                    }

                    presenter.updateDeliveryOptions(
                        shippingOption,
                        cart.shippingPudoKey,
                    )

                    if (cart.warnings.isNotEmpty()) {
                        // A matching warning whose id is no cart item's variation means a product
                        // left the cart, so the no-longer-available message is shown.
                        val warningVariants =
                            cart.warnings.filter { WarningMatcher.matches(it) }
                                .filter { warning ->
                                    cart.items.none { it.variationId == warning.id }
                                }
                        if (warningVariants.isNotEmpty()) {
                            val message =
                                presenter.context.getString(R.string.sorry_a_product_is_no_longer_available)
                            presenter.viewState.showEmailError(message)
                        } else {
                            // Here warningVariants is empty, so this is the whole warning list,
                            // and the first warning's message is shown.
                            val nonWarningVariants = cart.warnings - warningVariants.toSet()
                            if (nonWarningVariants.isNotEmpty()) {
                                presenter.viewState.showEmailError(nonWarningVariants.first().message)
                            } else {
                                presenter.viewState.hideWarningMessage()
                            }
                        }
                    } else {
                        // With no cart-level warnings, the ones gathered by collectWarnings are
                        // checked instead.
                        val warnings = cart.collectWarnings()
                        val warningItem = warnings.firstOrNull()
                        if (warningItem != null) {
                            presenter.viewState.showEmailError(warningItem.message)
                        } else {
                            presenter.viewState.hideWarningMessage()
                        }
                    }

                    // Totals are shown only when a summary exists. Coupon shipping discounts are
                    // summed as Double and passed as Float: 2.5 and 1.0 give 3.5.
                    cart.summary?.let { orderSummaryData ->
                        val shippingDiscount = orderSummaryData.coupons.sumOf {
                            it.shippingDiscountAmount.toDouble()
                        }
                        presenter.viewState.showCartTotal(
                            orderSummaryData.totalAmount,
                            shippingDiscount.toFloat()
                        )
                        presenter.viewState.showOrderSummary(
                            orderSummaryData,
                            cart.items,
                            customsFee
                        )
                    }
                }
                Unit
            }

            else -> throw IllegalArgumentException("Unknown key: $key")
        }
    }
}
