/*
 * Keeps the popular-brand list shown on screen in step with favourite changes. Once the first view
 * attaches, the presenter subscribes to the favourites stream. For each change whose slug matches
 * a brand it holds, it swaps in a copy with the new favourite flag and sends the whole list to the
 * view again. Changes for slugs not in the list are dropped, so nothing reaches the view while
 * brands is empty.
 */
package com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands

import app.catalog.brands.PopularBrandsViewState
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.presentation.BasePresenter
import app.brands3.BrandLoader
import moxy.InjectViewState
import app.di.providers.ErrorMessageMapper
import services.FavouritesService as ProductRepository
import app.remoteconfig.SchedulerProvider

@InjectViewState
class PopularBrandsPresenter(
    val brandInteractor: BrandLoader,
    private val repository: ProductRepository,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<PopularBrandsViewState>(schedulerProvider, errorMessageMapper) {

    var genderType: GenderType? = null
    val brands = ArrayList<BrandData>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        subscribeObservableWithDefaults(
            scheduleObservable(repository.observeFavourites(null), false)
                .doOnNext { result ->
                    val oldIndex = brands.indexOfFirst { it.slug == result.brandSlug }
                    if (oldIndex != -1) {
                        // The element is replaced by a copy rather than changed in place: a brand
                        // at index 2 with inFavourites false becomes a new object with true.
                        brands[oldIndex] = brands[oldIndex].copy(inFavourites = result.inFavourites)
                        viewState.showBrands(brands)
                    }
                }
        )
    }
}
