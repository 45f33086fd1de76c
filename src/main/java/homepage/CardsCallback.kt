/*
 * Implements one Function1 that runs one of three handlers, chosen by kind. The inputs for each
 * handler are held untyped in first and second and cast when called. Kind 0 builds a
 * HomePageCardDelegate from a CarouselDelegate's getters and adds it to a DelegationManager, with
 * second supplying the Context. Kind 1 decides the next checkout step for a CartPresenter. Any
 * other kind adds custom request filters for price filters. If kind and argument types do not
 * match, the call fails with ClassCastException.
 */
package homepage

import android.content.Context
import app.adapters.DelegationManager
import algolia.ProductCatalogRequestData
import com.algolia.search.dsl.filtering.DSLFacetFilters
import app.algolia.rx.addCustomFilters
import app.search.algolia.AttributeFilter
import app.util.getDimensionPixelSize
import app.dispatch3.Language
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.model.local.Cart

/**
 * Kind selects the action: 0 registers a card delegate, 1 handles a Cart, anything else a
 * DSLFacetFilters. First and second carry its inputs and are cast per kind.
 */
class CardsCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any, Unit> {

    /**
     * Each cast picks the typed overload at compile time, so the branch order here decides which
     * handler runs.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                invoke(value as DelegationManager<List<Any>>)
            }
            1 -> {
                invoke(value as Cart)
            }
            else -> {
                invoke(value as DSLFacetFilters)
            }
        }
    }


    /**
     * Card width, height, margin and image height are resolved once, when the delegate is
     * registered. A margin resource of -1 means no margin and becomes 0 pixels instead of a
     * dimension lookup.
     */
    operator fun invoke(delegationManager: DelegationManager<List<Any>>) = with(first as CarouselDelegate) {
        val context = second as Context
        delegationManager.addDelegate(
            HomePageCardDelegate(
                this.disposables,
                this.getItemWidth(context),
                this.getCardHeight(),
                if (this.getMarginRes() != -1) context.getDimensionPixelSize(this.getMarginRes()) else 0,
                context.getDimensionPixelSize(this.getImageHeightRes()),
                context.getString(this.getTitleRes()),
                this.onItemClicked
            )
        )
    }
    /**
     * Custom filters are added once for each PriceFilter in the list. Two price filters add them
     * twice, and a list with none leaves the filter unchanged.
     */
    operator fun invoke(filter: DSLFacetFilters) {
        (first as ArrayList<*>)
            .filterIsInstance<AttributeFilter.FacetFilter>()
            .forEach {
                when (it) {
                    is AttributeFilter.PriceFilter -> {
                        (second as ProductCatalogRequestData).addCustomFilters(filter)
                    }
                }
            }
    }
    operator fun invoke(cart: Cart) = with((first as CartPresenter)) {
        val oldWarnings = second as ArrayList<*>
        val newWarnings = cart.warnings
        val summary = cart.summary
        // Checkout continues when there is no summary or when the items total reaches the minimum.
        // With a minimum of 50, a total of 50 passes. In the shortfall branch, a null currency
        // makes the handler return without showing anything.
        if (summary == null || summary.minimumOrderAmount <= summary.totalItems) {
            // The check passes when there are no warnings, or when they equal the warnings already
            // known from second. This way, warnings that were already shown do not stop checkout a
            // second time.
            if (newWarnings.isEmpty() || newWarnings == oldWarnings) {
                viewState.hideProgress()
                viewState.clearCouponError()
                // For German, checkout data is loaded with progress shown first, and checkout
                // continues only on success. Other languages continue at once.
                if (localeManager.getLanguage() == Language.German) {
                    execute(
                        withProgress(cartInteractor.loadCheckoutData())
                            .doOnSuccess {
                                continueCheckout()
                            }
                    )
                } else {
                    continueCheckout()
                }
            } else {
                viewState.showWarnings(newWarnings)
            }
        } else {
            // The notice shows the shortfall: with a minimum of 50 and items totalling 35 it is 15.
            viewState.showTotals(
                summary.currency ?: return@with,
                summary.totalItems,
                summary.minimumOrderAmount
            )
        }
    }
}
