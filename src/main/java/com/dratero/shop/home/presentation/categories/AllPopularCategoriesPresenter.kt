/*
 * Loads the categories for one shop type when the first view attaches and hands the list to the
 * view. The view shows a progress indicator between subscription and termination. `shopType` is
 * lateinit and is read both during loading and in `openCategory`, so it must be assigned before
 * the first attach.
 */
package com.dratero.shop.home.presentation.categories

import services.FavouritesService as FavoritesService
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.BasePresenter
import app.home.AllPopularCategoriesView
import app.home2.CategoryPreviewData
import app.repository.CategoryRepository as CategoriesRepository
import auth.AuthInteractor
import app.feature.ProductCatalogAction
import app.navigation4.RootRouter
import moxy.InjectViewState
import app.remoteconfig.SchedulerProvider

@InjectViewState
class AllPopularCategoriesPresenter(
    private val categoriesRepository: CategoriesRepository,
    private val categoriesInteractor: ProductCatalogAction,
    private val authInteractor: AuthInteractor,
    private val favoritesService: FavoritesService,
    private val analytics: AnalyticsManager,
    val router: RootRouter,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<AllPopularCategoriesView>(
    schedulerProvider, errorMessageMapper
) {

    lateinit var shopType: GenderType

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // `doAfterTerminate` runs after both success and error, so the loading indicator is hidden
        // either way.
        categoriesRepository.getBrands(shopType)
            .delayToLoadingError()
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate { viewState.hideLoading() }
            .subscribeAsState(viewState::showCategories)
    }

    /** Opens the tapped category in this shop type's catalog; a category without a title opens nothing. */
    fun openCategory(category: CategoryPreviewData) {
        if (category.title != null) {
            // Only the shop type and the category's slug are passed; the other four arguments are
            // null.
            categoriesInteractor.openCategory(shopType, category.slug, null, null, null, null)
        }
    }
}
