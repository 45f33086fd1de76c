package app.dispatch2

import app.brands.AboutUsViewModel
import app.di.providers.ResultView
import app.product.ProductFragment
import app.product.ProductViewModel
import app.remoteconfig.ListState
import app.rx.handlers.SearchResultsView
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.AboutUsImagesData
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter

// Single-argument action whose behaviour on [target] is selected by [tag].
internal class ArgActionDispatcher(
    private val target: Any,
    private val tag: Int,
) : (Any?) -> Any? {
    /**
     * Tags outside 0 to 7 return the user's locale as a language tag.
     */
    override fun invoke(p1: Any?): Any? =
        when (tag) {
            0 -> {
                val baseCatalogPresenter = target as BaseCatalogPresenter
                Unit.also {
                    (baseCatalogPresenter.viewState as ResultView).showToast(
                        p1 as String,
                    )
                }
            }
            1 -> {
                val textSearchPresenter = target as TextSearchPresenter
                Unit.also {
                    (
                        textSearchPresenter.viewState as SearchResultsView
                    ).showToast((p1 as String))
                }
            }
            2 -> {
                val aboutUsViewModel = target as AboutUsViewModel
                Unit.also { aboutUsViewModel.images.post(p1 as AboutUsImagesData) }
            }
            3 -> {
                val productFragment = target as ProductFragment
                Unit.also { (productFragment.viewModel as ProductViewModel).onShowSizeSelector() }
            }
            4 -> {
                val address = target as User.Address
                // Returns the additional street info instead of Unit.
                address.additionalStreetInfo
            }
            5 -> {
                val cartFragment = target as CartFragment
                Unit.also { cartFragment.presenter.removeItem((p1 as Cart.Item)) }
            }
            6 -> {
                val cartPresenter = target as CartPresenter
                Unit.also { cartPresenter.customsFeeText = p1 as CustomsFeeTextData }
            }
            7 -> {
                val listState1 = target as ListState
                Unit.also {
                    val count = p1 as Int
                    val previous = listState1.lastPosition
                    // A repeated count does nothing, so each value is acted on once.
                    if (previous != count) {
                        listState1.lastPosition = count
                        // Zero or negative counts always reset and hide; positive counts always
                        // show.
                        if (count > 0) {
                            // Reset only when the count grew
                            if (previous == null || count > previous) {
                                listState1.reset(true, true)
                            }
                            listState1.visibilitySubject().onNext(true)
                        } else {
                            listState1.reset(true, true)
                            listState1.visibilitySubject().onNext(false)
                        }
                    }
                }
            }
            else -> {
                val analytics1 = target as AnalyticsManager
                analytics1.userSettings.current().locale.toLanguageTag()
            }
        }
}
