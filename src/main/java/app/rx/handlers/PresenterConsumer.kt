package app.rx.handlers

import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * A presenter callback on a stream's items; kind 5 hands each favourites state to the favourites
 * tab presenter (favourites/tab/FavouriteTabFragment.kt), which drops its page load, clears the
 * list and shows loading.
 */
class PresenterConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        (target as BaseFavouriteTabPresenter<*>).onFavouritesStateUpdated(value)
    }
}
