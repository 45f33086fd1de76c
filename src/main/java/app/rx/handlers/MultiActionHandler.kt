/*
 * Dispatches one-argument callbacks by kind: opening a carousel link from text search, opening a
 * designer-page link with category analytics, opening a URI from the cart and configuring a brand
 * search Query. Target and argument are cast per branch, so a wrong pairing throws
 * ClassCastException. Only the last branch uses target as data rather than as the receiver.
 */
package app.rx.handlers

import android.net.Uri
import com.algolia.search.model.search.Query
import com.dratero.shop.R
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import app.home2.DesignerHomePageData
import app.home2.HomePageCarousel
import filterblocks.BrandFilterBlock
import querydsl.filters
import querytags.TagsBuilder
import searchquery.applyDefaultParameters

// Several one-argument callbacks share this class; kind selects which one runs.
class MultiActionHandler(val target: Any, val kind: Int) : (Any?) -> Any {

	override operator fun invoke(p1: Any?): Any {
		when (kind) {
			0 -> {
				val fragment = target as TextSearchFragment
				val carousel = p1 as HomePageCarousel.ProductCarousel
				fragment.requirePresenter().openCarousel(carousel.link)
				return Unit
			}
			1 -> {
				val fragment = target as DesignerHomePageFragment
				val link = p1 as String
				val presenter = fragment.requirePresenter()
				// The nullable cast lets a missing page pass through; analytics is sent only when
				// both the page data and its categories item exist, while the link opens
				// regardless.
				val pageData = presenter.pageData as DesignerHomePageData?
				if (pageData != null) {
					val categoriesItem = pageData.categoriesItem
					if (categoriesItem != null) {
						// Positions are one-based, so the first category gets 0 + 1 = 1.
						val items = categoriesItem.categories.mapIndexed { index, category ->
							CollectionItemAnalyticsData.Category.fromCategoryPreview(category, index + 1)
						}
						val analyticsManager = presenter.analyticsManager
						val title = presenter.resources.getString(R.string.categories)
						analyticsManager.trackCarouselSelected(
							CarouselAnalyticsData(title, "category", "category", items.size, items),
							null,
							null
						)
					}
				}
				fragment.requirePresenter().openLink(link)
				return Unit
			}
			2 -> {
				val presenter = target as CartPresenter
				val uri = p1 as Uri
				presenter.viewState.openUri(uri)
				return Unit
			}
			else -> {
				val brand = target as String
				val query = p1 as Query
				// These fields are set before applyDefaultParameters runs, and the tags and brand
				// filter are added after it.
				query.a = ""
				query.u = 1
				query.a0 = true
				query.applyDefaultParameters()
				val tags = TagsBuilder()
				tags.add("android")
				tags.add("brand_plp")
				query.N = tags.tags
				query.filters(BrandFilterBlock(brand, 5))
				return Unit
			}
		}
	}
}
