/*
 * Moxy view for catalog search; AddToEndSingleStrategy keeps only the latest call of each command
 * for replay when a view reattaches.
 */
package catalog.search

import app.dispatch2.ProductListView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class) interface SearchCatalogView :
    ProductListView {

    fun showProgress()

    fun hideProgress()
}
