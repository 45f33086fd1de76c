package app.rx.handlers

import com.dratero.shop.catalog.presentation.filters.FiltersPresenter
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * A presenter callback on a stream's items; kind 1 is the filters screen's reset (it shows the
 * reset before the reset completes, as FiltersPresenter.resetFilters() does); kind 5 hands each
 * favourites state to the favourites tab presenter (favourites/tab/FavouriteTabFragment.kt), which
 * drops its page load, clears the list and shows loading.
 */
class PresenterConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            1 -> (target as FiltersPresenter).viewState.showFilterReset()
            else -> (target as BaseFavouriteTabPresenter<*>).onFavouritesStateUpdated(value)
        }
    }
}
