/*
 * Loads the favourites once the first view attaches, and again on every pull-to-refresh. It shows
 * refresh progress for the duration of each load. It also holds the cart and inbox navigators and
 * the analytics manager, which the fragment calls directly.
 */
package com.dratero.shop.favourites.presentation

import cart.feature.CartServiceImpl as AuthInteractor
import app.util.applySchedulers
import app.util.subscribeSafely
import app.di.providers.ErrorMessageMapper
import app.favourites2.FavouritesManager
import app.inbox.InboxLayoutHolder
import app.remoteconfig.SchedulerProvider
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.presentation.BasePresenter
import app.shop.favourites.FavouritesView
import moxy.InjectViewState

@InjectViewState
class FavouritesPresenter(
    val cartNavigator: AuthInteractor,
    val inboxNavigator: InboxLayoutHolder,
    private val favouritesInteractor: FavouritesManager,
    val analytics: AnalyticsManager,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<FavouritesView>(schedulerProvider, errorMessageMapper) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadFavourites()
    }

    /**
     * Progress is shown when the subscription starts and hidden after the load completes or fails.
     * Each call starts an independent load, so overlapping refreshes each toggle the indicator.
     */
    fun loadFavourites() {
        val completable = favouritesInteractor.loadFavourites()
            .applySchedulers()
            .doOnSubscribe { viewState.showRefreshProgress() }
            .doAfterTerminate { viewState.hideRefreshProgress() }
        completable.subscribeSafely()
    }
}
