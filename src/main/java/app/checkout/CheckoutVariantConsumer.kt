/*
 * Maps a pricing variant onto the checkout view. The view gets an empty state or a price formatted
 * in the screen's currency.
 */
package app.checkout

import app.core.PriceFormatter
import app.pricing.Variant
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter

class CheckoutVariantConsumer(
    val presenter: CheckoutPresenter,
    val resources: cart.model.Resources
) : (Variant) -> Unit {

    /**
     * This when is the body expression, so it must cover every Variant value, and a new value
     * needs a branch here.
     */
    override fun invoke(variant: Variant) = when (variant) {
          Variant.EMPTY -> presenter.viewState.showEmptyState()
          Variant.PRICE_ORIGINAL -> {
              val priceText = PriceFormatter.formatPrice(
                          presenter.screenArgs.currency,
                          presenter.screenArgs.priceWithoutDiscount
              )
              presenter.viewState.showPriceText(priceText)
          }
          // The discounted amount comes from resources, not from the screen arguments, and goes to
          // the total text rather than the price text.
          Variant.PRICE_DISCOUNTED -> {
              val priceText = PriceFormatter.formatPrice(
                          presenter.screenArgs.currency,
                          resources.discountedPrice
              )
              presenter.viewState.showTotalText(priceText)
          }
      }
}
