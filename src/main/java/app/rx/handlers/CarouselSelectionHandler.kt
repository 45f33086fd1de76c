package app.rx.handlers

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.dratero.shop.R
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import app.home2.DesignerHomePageData
import app.home2.HomePageCarousel
import options.CodeOption
import app.search.model.SearchBrand

// Several two-argument callbacks share this class; kind selects which one runs.
class CarouselSelectionHandler(val target: Any, val kind: Int) : (Any?, Any?) -> Any {

	/**
	 * Each branch casts target and its arguments to fixed types, so a kind paired with the wrong
	 * target or argument types throws ClassCastException before any work is done.
	 */
	override operator fun invoke(p1: Any?, p2: Any?): Any {
		when (kind) {
			0 -> {
				val fragment = target as TextSearchFragment
				val carousel = p1 as HomePageCarousel.BrandCarousel
				val brand = p2 as SearchBrand
				val presenter = fragment.requirePresenter()
				val brands = carousel.brands
				val items = brands.mapIndexed { index, item ->
					CollectionItemAnalyticsData.Brand.fromSearchBrand(item, index + 1)
				}
				val analyticsManager = presenter.analyticsManager
				// The position is 1-based to match the items list; if the brand is not in the
				// carousel, indexOf gives -1 and the position becomes 0.
				val selectedBrand = CollectionItemAnalyticsData.Brand.fromSearchBrand(brand, brands.indexOf(brand) + 1)
				val data = CarouselItemSelectedAnalyticsData(selectedBrand)
				// Analytics are sent before navigation, so the event goes out even if opening the
				// brand then fails.
				analyticsManager.trackCarouselItemSelected(
					data,
					CarouselAnalyticsData(carousel.title, "brand", "popular_brands_small", items.size, items),
					null,
					null
				)
				val searchPresenter = fragment.requirePresenter()
				searchPresenter.brandNavigator.openBrand(
					brand.id,
					searchPresenter.shopType,
					searchQuery = searchPresenter.searchQuery
				)
				return Unit
			}
			1 -> {
				val fragment = target as DesignerHomePageFragment
				val brandData = p1 as BrandData
				val presenter = fragment.requirePresenter()
				// When no page data or no brands section is loaded, tracking is skipped but the
				// brand still opens.
				val pageData = presenter.pageData as DesignerHomePageData?
				if (pageData != null) {
					val brandsItem = pageData.brandsItem
					if (brandsItem != null) {
						val brands = brandsItem.brands
						val items = brands.mapIndexed { index, item ->
							CollectionItemAnalyticsData.Brand.fromBrandData(item, index + 1)
						}
						val analyticsManager = presenter.analyticsManager
						val selectedBrand = CollectionItemAnalyticsData.Brand.fromBrandData(brandData, brands.indexOf(brandData) + 1)
						val data = CarouselItemSelectedAnalyticsData(selectedBrand)
						// A missing section title falls back to the "designers" string, so the
						// event always carries a title.
						val title = brandsItem.title ?: presenter.resources.getString(R.string.designers)
						analyticsManager.trackCarouselItemSelected(
							data,
							CarouselAnalyticsData(title, "brand", "featured_shops", items.size, items),
							null,
							null
						)
					}
				}
				val pavilionPresenter = fragment.requirePresenter()
				pavilionPresenter.brandNavigator.openBrand(brandData.id, pavilionPresenter.getShopType())
				return Unit
			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				val onOptionSelected = target as (CodeOption) -> Unit
				// Only the second argument is read; the first is ignored in this branch.
				val bundle = p2 as Bundle
				// requireNotNull makes a bundle without a CodeOption under this key throw instead
				// of calling the callback with null.
				val option = requireNotNull(BundleCompat.getParcelable(bundle, "SELECTED_CODE_OPTION", CodeOption::class.java))
				onOptionSelected(option)
				return Unit
			}
		}
	}
}
