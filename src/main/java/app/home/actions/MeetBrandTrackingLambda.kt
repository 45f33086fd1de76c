/*
 * Handles a product tap in the meet-brand carousel of the conscious home page. When the presenter
 * state holds meet-brand data, it turns every carousel product into an analytics item with a
 * 1-based position. It then reports a carousel item selection. After that, and in every case, it
 * forwards the tap to onProductClicked.
 */
package app.home.actions

import analytics.AnalyticsEventFactory
import app.home2.ConsciousHomePageData
import cart.ui.ProductAnalyticsHelper
import com.dratero.shop.R
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment

class MeetBrandTrackingLambda(
  private val fragment: ConsciousHomePageFragment
) : (Any, Any) -> Any? {
  override operator fun invoke(p1: Any, p2: Any): Any? {
    val product = p1 as ProductShortData
    val position = p2 as Int
    val presenter = fragment.presenter
    val conscious = presenter.state
    // A null state, meetBrandItem or data skips only the tracking. The tap still reaches
    // onProductClicked below.
    if (conscious != null) {
      val meetBrand = conscious.meetBrandItem
      if (meetBrand != null) {
        val meetBrandData = meetBrand.data
        if (meetBrandData != null) {
          val card = meetBrandData.card
          val meetBrandProducts = meetBrandData.products
          // The capacity is the product count when products is a Collection, else 10. The list
          // grows as needed either way.
          val productItems = ArrayList<CollectionItemAnalyticsData.Product>(
            if (meetBrandProducts is Collection<*>) meetBrandProducts.size else 10
          )
          // Positions start at 1, so the third product is added with position 3. The helper
          // receives productItems, whose size after the loop is reported as the item count.
          for (indexed in meetBrandProducts.withIndex()) {
            ProductAnalyticsHelper.addProductItem(
              indexed.index + 1,
              CollectionItemAnalyticsData.Product,
              indexed.value,
              productItems
            )
          }
          // The carousel title is the meet_s string formatted with the card title, the subtitle is
          // the card's, and the two trailing arguments are null.
          presenter.analytics.trackCarouselItemSelected(
            CarouselItemSelectedAnalyticsData(
              AnalyticsEventFactory.createProductData(
                meetBrandProducts,
                product,
                1,
                CollectionItemAnalyticsData.Product,
                product
              )
            ),
            CarouselAnalyticsData(
              presenter.appContext.getString(R.string.meet_s, card.title),
              "product",
              "meet_brand_products",
              productItems.size,
              productItems,
              card.subtitle
            ),
            null,
            null
          )
        }
      }
    }
    fragment.presenter.onProductClicked(product, position)
    return Unit
  }
}
