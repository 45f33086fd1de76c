package app.rx.handlers

import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsFragment

// Several no-argument callbacks share this class; kind selects which one runs.
class LazyActionSupplier(val target: Any, val kind: Int) : () -> Any {

	override operator fun invoke(): Any {
		when (kind) {
			else -> {
				val fragment = target as FavouriteBrandsFragment
				fragment.presenter.reload()
				return Unit
			}
		}
	}
}
