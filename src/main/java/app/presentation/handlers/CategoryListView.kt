/*
 * Moxy view contract for the category list. AddToEndSingleStrategy keeps only the latest call of
 * each command in the view state and replays it when a view attaches.
 */
package app.presentation.handlers

import app.di.providers.ResultView
import app.ui.catalog2.CatalogMode
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CategoryListView : ResultView {
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    fun showItems(mode: CatalogMode, items: List<SearchItem>)
}
