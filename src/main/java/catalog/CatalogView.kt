package catalog

import app.dispatch2.ProductListView
import app.home2.CollectionData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The collection screen: the product list with the collection's header and a progress view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface CatalogView : ProductListView {
    fun showCollection(collection: CollectionData)
    fun showProgress()
    fun hideProgress()
}
