/*
 * Moxy view contract for the catalog screen; AddToEndSingleStrategy keeps only the latest call of
 * each command, so a reattached view replays the newest banner, progress and visibility state.
 */
package app.catalog

import app.dispatch2.ProductListView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CatalogView : ProductListView {
    fun showBanner(url: String, promoLink: String?, imageWidth: Int?, imageHeight: Int?)
    fun showProgress()
    fun hideProgress()
    fun setContentVisible(visible: Boolean)
    fun showCategory(slug: String)
}
