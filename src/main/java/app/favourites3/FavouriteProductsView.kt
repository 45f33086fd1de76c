/*
 * Moxy view contract for the favourite products tab. With AddToEndSingleStrategy as the default,
 * the latest call of each command is kept in the view state and replayed when a view reattaches.
 */
package app.favourites3

import app.home2.ProductVariantData
import com.dratero.shop.core.model.GenderType
import favourites.FavouriteProductItem
import favourites.tab.FavouriteTabView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FavouriteProductsView : FavouriteTabView {
    /**
     * This command is one-shot, so it is not replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFavouriteItems(
        anchorItem: FavouriteProductItem,
        productVariants: List<ProductVariantData>,
        selectedGenderType: GenderType,
        replaceSizeChart: Boolean
    )

    fun showEmpty()

    fun hideLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showItemUpdated(item: FavouriteProductItem)
}
