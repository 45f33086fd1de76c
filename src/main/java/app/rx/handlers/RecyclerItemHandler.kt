/*
 * Dispatches two-argument callbacks by kind. Kind 0 links a brands carousel in text search to a
 * lazily computed list of visible items, and any other kind opens the tapped brand through the
 * favourite brands presenter.
 */
package app.rx.handlers

import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingFragment2
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsFragment
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsPresenter
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import io.reactivex.rxjava3.core.Single
import ui.listeners.BrandsCarouselItem

// Several two-argument callbacks share this class; kind selects which one runs.
class RecyclerItemHandler(val target: BindingFragment2<*>, val kind: Int) : (Any?, Any?) -> Any {

	override operator fun invoke(p1: Any?, p2: Any?): Any {
		when (kind) {
			0 -> {
				val fragment = target as TextSearchFragment
				val item = p1 as BrandsCarouselItem
				val recyclerView = p2 as RecyclerView
				// Nothing is read from the RecyclerView here; the callable runs only when the
				// Single is subscribed.
				val visibleItems = Single.fromCallable(com.google.firebase.remoteconfig.i_2(recyclerView, 1))
				fragment.subscribeBrands(item, visibleItems)
				return Unit
			}
			else -> {
				// The cast fails if target is not a FavouriteBrandsFragment.
				val fragment = target as FavouriteBrandsFragment
				val brandData = p1 as BrandData
				val presenter: FavouriteBrandsPresenter = fragment.presenter
				presenter.openBrand(brandData)
				return Unit
			}
		}
	}
}
