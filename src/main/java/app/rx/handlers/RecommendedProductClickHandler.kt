/*
 * Forwards a three-argument recommended-product click from text search to the fragment's
 * presenter, casting the carousel tracker, the product and the Int position.
 */
package app.rx.handlers

import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import app.ui.catalog2.CarouselAnalyticsTracker

class RecommendedProductClickHandler(val fragment: TextSearchFragment) : (Any?, Any?, Any?) -> Any {

	override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
		val recommendedProducts = p1 as CarouselAnalyticsTracker
		val product = p2 as ProductShortData
		// p3 must be a non-null Int; null or any other type throws.
		val position = p3 as Int
		// Tracks the carousel click and opens the product.
		fragment.requirePresenter().onProductClicked(recommendedProducts, product, position)
		return Unit
	}
}
