package app.rx.handlers

import app.ui.catalog.ItemListAdapter
import app.catalog.di.CatalogComponent2
import com.dratero.shop.catalog.presentation.product.PhotoGalleryAdapter
import com.dratero.shop.catalog.presentation.search.SearchCatalogFragment
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import searchcallbacks.SearchItemCallbacks
import searchitems.SearchItemsDiffCallback

// Several no-argument callbacks share this class; kind selects which one runs.
class LazyActionSupplier(val target: Any, val kind: Int) : () -> Any {

	/**
	 * Branches 0 and 2 return a new object on each call; the others run a side effect and return
	 * Unit.
	 */
	override operator fun invoke(): Any {
		when (kind) {
			0 -> {
				val fragment = target as TextSearchFragment
				// A fresh adapter is built on every call, bound to this fragment.
				return ItemListAdapter(SearchItemsDiffCallback(), SearchItemCallbacks(fragment, 2))
			}
			1 -> {
				(target as PhotoGalleryAdapter).fragment.startPostponedEnterTransition()
				return Unit
			}
			2 -> {
				val fragment = target as SearchCatalogFragment
				// The component is looked up from the fragment's analytics each time the supplier
				// runs.
				return CatalogComponent2.getComponent(fragment.analytics)
			}
			else -> {
				val fragment = target as FavouriteBrandsFragment
				fragment.presenter.reload()
				return Unit
			}
		}
	}
}
