/*
 * Moxy view contract for the brand screen, extending ProductListView with brand, loading, error,
 * promotion, size guide and wishlist commands.
 */
package brand

import app.dispatch3.BrandIconProductsItem
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.remote.CatalogPromotionData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.dispatch2.ProductListView

/**
 * Under AddToEndSingleStrategy, each command replaces its earlier call in the view state, which is
 * replayed to a reattached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BrandView : ProductListView {
    fun showErrorMessage(e: String)
    fun showTitle(item: String)
    fun showEmptyState()
    fun showMessage(message: BrandIconProductsItem)
    fun showBrand(brand: Brand, type: GenderType)
    fun hideLoading()
    fun showLoading()
    fun showPromoBanner(show: Boolean, promoType: CatalogPromotionData.PromoType)
    fun showSizeGuide()
    fun setWishlisted(wishlisted: Boolean)
    fun showRetry()
}
