/*
 * Handles a product tap in the new-in carousel of the conscious home page. From the carousel item
 * in p1 it reads every product and builds analytics items with 1-based positions. It reports the
 * selection of the tapped product under "new_in", with the carousel title and subtitle. It then
 * forwards the product and the position in p3 to onProductClicked. item.data is used without null
 * checks.
 */
package app.home.actions

import analytics.AnalyticsEventFactory
import app.home2.HomePageItemBase
import cart.ui.ProductAnalyticsHelper
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment

class NewInTrackingLambda(
  private val fragment: ConsciousHomePageFragment
) : (Any, Any, Any) -> Any? {
  override operator fun invoke(p1: Any, p2: Any, p3: Any): Any? {
    val item = p1 as HomePageItemBase
    val productShortData = p2 as ProductShortData
    val position = p3 as Int
    val presenter = fragment.presenter
    val carousel = item.data
    val products = carousel.products
    // The list is sized to the product count when products is a Collection, otherwise it starts at
    // 10 and grows.
    val productItems = ArrayList<CollectionItemAnalyticsData.Product>(
      if (products is Collection<*>) products.size else 10
    )
    // index + 1 gives 1-based positions: the first product gets 1, the fifth gets 5.
    for (indexed in products.withIndex()) {
      ProductAnalyticsHelper.addProductItem(
        indexed.index + 1,
        CollectionItemAnalyticsData.Product,
        indexed.value,
        productItems
      )
    }
    presenter.analytics.trackCarouselItemSelected(
      CarouselItemSelectedAnalyticsData(
        AnalyticsEventFactory.createProductData(
          carousel.products,
          productShortData,
          1,
          CollectionItemAnalyticsData.Product,
          productShortData
        )
      ),
      CarouselAnalyticsData(
        carousel.title,
        "product",
        "new_in",
        productItems.size,
        productItems,
        carousel.subtitle
      ),
      null,
      null
    )
    // Tracking runs before the click is handled, so the event is sent even if handling the click
    // leaves the page.
    fragment.presenter.onProductClicked(productShortData, position)
    return Unit
  }
}
