/*
 * Runs the catalog filter screen: on first attach it takes the saved filter, or builds one for the
 * kind of catalog being filtered using the gender type and stored sort order, and then follows the
 * interactor's filter changes. showFilterCounts turns the loaded filter data into the list of
 * sections, each with the number of current selections. showFilterValues sends a summary text for
 * each section. filtersType and genderType are lateinit and must be set before the view first
 * attaches, because onFirstViewAttach reads them and the other methods read the filter it assigns.
 */
package com.dratero.shop.catalog.presentation.filters

import app.account2.AccountRepository
import app.feature.MainAction
import android.content.Context
import callbacks.ColorIconsCallback
import app.product.details.FilterOption
import app.product.details.FilterType
import app.product.details.ProductCatalogFilter
import app.dispatch3.CategoryTree
import com.dratero.shop.R
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.BasePresenter
import app.filters.FilterIconLoader
import app.filters.FilterView
import app.filters.PresenterCallback
import app.navigation.args.DefaultScreen
import app.navigation.args.FilterByFragmentFactory
import navigation.navigateTo
import app.brands3.ProductCatalogFilterInteractor
import io.reactivex.rxjava3.core.Single
import logging.AppLogger
import moxy.InjectViewState
import app.navigation4.RootRouter
import app.di.providers.ErrorMessageMapper
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.UiHelper
import app.remoteconfig.UiHelper.formatPrice
import app.remoteconfig.UiHelper.genderStringRes
import app.util.getDimensionPixelSize

@InjectViewState
class FiltersPresenter(
    val context: Context,
    private val settings: AccountRepository,
    private val productCatalogFilterInteractor: ProductCatalogFilterInteractor,
    val filterRepository: RootRouter,
    private val filterTracker: MainAction,
    private val userSession: RemoteConfigProvider,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<FilterView>(schedulerProvider, errorMessageMapper) {

    /**
     * Assigned in onFirstViewAttach; any method that reads it before then throws.
     */
    lateinit var filter: ProductCatalogFilter
    lateinit var filtersType: CatalogFilter
    lateinit var genderType: GenderType
    /**
     * When set, it takes the place of genderType as the shop type that a reset returns to.
     */
    var initialGenderType: GenderType? = null

    /** The names that the screen's click listeners read. */
    val filtersInteractor: ProductCatalogFilterInteractor
        get() = productCatalogFilterInteractor
    val router: RootRouter
        get() = filterRepository
    val defaultShopType: GenderType
        get() = initialGenderType ?: genderType

    override fun attachView(view: FilterView) {
        super.attachView(view)
        // Runs on every attach, not only the first one.
        filterTracker.showAuthState()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A saved filter wins over building a new one. The when is over a local copy so that each
        // branch smart-casts to its subtype.
        filter = productCatalogFilterInteractor.savedFilter() ?: when (val filtersType = filtersType) {
            is CatalogFilter.BrandFilters ->
                productCatalogFilterInteractor.createBrandFilter(filtersType, genderType, settings.getSortOrder())
            is CatalogFilter.CategoryFilters ->
                productCatalogFilterInteractor.createCategoryFilter(filtersType, genderType, settings.getSortOrder())
            is CatalogFilter.CollectionFilters ->
                productCatalogFilterInteractor.createCollectionFilter(filtersType, genderType, settings.getSortOrder())
            is CatalogFilter.SearchCatalogFilters ->
                productCatalogFilterInteractor.createSearchFilter(filtersType, genderType, settings.getSortOrder())
        }

        viewState.showTitle(filter.defaultConfig.total)
        // A null availableFilters means the data has not loaded yet, so the spinner shows until
        // the first change arrives.
        if (filter.defaultConfig.availableFilters == null) {
            viewState.showLoading()
        }
        // withProgress(false) keeps the base progress indicator off; hideLoading on each emission
        // clears the spinner shown above.
        val obs = productCatalogFilterInteractor.observeFilterChanges()
            .withProgress(false)
            .doOnNext {
                viewState.hideLoading()
            }
        obs.subscribeObservable { PresenterCallback(this, 0)(it) }
    }

    fun showFilterCounts() {
        // Without loaded data no sections are sent to the view, and the current list stays as it
        // is.
        val data = filter.defaultConfig.availableFilters ?: return
        val filterItems = mutableListOf<FilterOption>()

        // The slug only narrows the tree for non-general categories
        val categorySlug = (filtersType as? CatalogFilter.CategoryFilters)?.run {
            // The slug is kept only when the category type is not selected and the slug is not
            // empty; otherwise buildTree gets null.
            categorySlug?.takeIf { categoryType.isSelected().not() && it.isEmpty().not() }
        }
        // If building the tree fails, the error is only logged and the Categories section is
        // skipped, while the other sections are still added.
        try {
            CategoryTree.buildTree(
                currentCategoryId = categorySlug,
                categories = data.categories.orEmpty()
            )?.children
                ?.takeIf { it.isNotEmpty() }
                ?.let { filterItems.add(FilterOption(type = FilterType.Categories, count = filter.categories?.size)) }
        } catch (throwable: Throwable) {
            AppLogger.d(throwable)
        }

        // The Brands section is left out on brand screens.
        if (filtersType !is CatalogFilter.BrandFilters) {
            if (data.brands?.isNotEmpty() == true) {
                filterItems.add(FilterOption(type = FilterType.Brands, count = filter.brands?.size))
            }
        }

        if (data.sizes?.isNotEmpty() == true) {
            filterItems.add(FilterOption(type = FilterType.Size, count = filter.sizes?.size))
        }

        // Price depends on a currency being set, not on the data. Its count is 1 if either bound
        // is chosen, for example min=10 with max=null gives 1, and 0 if neither is.
        if (filter.currency != null) {
            filterItems.add(
                FilterOption(
                    type = FilterType.Price,
                    count = if (filter.selectedMinPrice != null || filter.selectedMaxPrice != null) 1 else 0,
                )
            )
        }

        // blockingGet waits on the calling thread for the flag. Discount is offered only when that
        // flag is true and there are discount buckets.
        if (userSession.isPushEnabled().blockingGet() && data.discountBuckets?.isNotEmpty() == true) {
            filterItems.add(
                FilterOption(
                    type = FilterType.Discount,
                    count = if (filter.discount == null) 0 else 1,
                )
            )
        }

        if (data.colors?.isNotEmpty() == true) {
            filterItems.add(FilterOption(type = FilterType.Colors, count = filter.colors?.size))
        }

        if (data.patterns?.isNotEmpty() == true) {
            filterItems.add(FilterOption(type = FilterType.Pattern, count = filter.patterns?.size))
        }

        // Gender appears only on brand screens that have more than one gender, and it has no
        // count.
        if (filtersType is CatalogFilter.BrandFilters && (data.genders?.size ?: 0) > 1) {
            filterItems.add(FilterOption(type = FilterType.Gender, count = null))
        }

        if (filtersType !is CatalogFilter.BrandFilters) {
            if (!data.goodOnYouScores.isNullOrEmpty()) {
                filterItems.add(
                    FilterOption(
                        type = FilterType.EthicallyRatedBrand,
                        count = filter.goodOnYouScores?.size
                    )
                )
            }
        }

        viewState.showFilterItems(filterItems)
    }

    fun showFilterValues() {
        // With no colors the title is cleared. Otherwise one icon load per color is zipped
        // together on the presenter's schedulers, and the callback gets whether the list was
        // non-empty.
        if (filter.colors.isNullOrEmpty()) {
            viewState.showFilterTitle(type = FilterType.Colors, value = null)
        } else {
            val size = context.getDimensionPixelSize(R.dimen.color_filter_icon_value_size)
            Single.zip(requireNotNull(filter.colors).map { filterColor -> Single.fromCallable(FilterIconLoader(filterColor, this, size)) }) {
                it.isNotEmpty()
            }.applySingleSchedulers().subscribeSingle(ColorIconsCallback(this, 2))
        }
        viewState.showFilterTitle(
            type = FilterType.Brands,
            value = filter.brands?.joinToString { brand -> brand.name }
        )
        viewState.showFilterTitle(
            type = FilterType.Categories,
            value = filter.categories?.joinToString { category -> category.name }
        )
        // Each title is a comma-joined list of names, or null when nothing is selected.
        viewState.showFilterTitle(type = FilterType.Size, value = filter.sizes?.joinToString { sizeName -> sizeName.name })
        viewState.showFilterTitle(type = FilterType.Pattern, value = filter.patterns?.joinToString { pattern -> pattern.name })

        viewState.showFilterTitle(
            type = FilterType.Price,
            value = UiHelper.screenWidth.let {
                val min = filter.selectedMinPrice
                val max = filter.selectedMaxPrice
                val currency = filter.currency

                // For example, min=10 and max=50 formats "10 - 50" with the currency, min=10 alone
                // gives "≥ " plus the formatted 10, and no bounds gives null.
                when {
                    min != null && max != null ->
                        formatPrice("$min - $max", currency)
                    min != null ->
                        ("≥ ").plus(formatPrice(min.toString(), currency))
                    max != null ->
                        ("≤ ").plus(formatPrice(max.toString(), currency))
                    else ->
                        null
                }
            },
        )

        viewState.showFilterTitle(
            type = FilterType.Gender,
            value = context.getString(genderStringRes(filter.shopType)),
        )

        viewState.showFilterTitle(type = FilterType.Discount, filter.discount?.name)
        viewState.showFilterTitle(type = FilterType.EthicallyRatedBrand, filter.goodOnYouScores?.joinToString { it.name })
    }

    /** Opens the values of one filter section. */
    fun onFilterItemClicked(type: FilterType) {
        // Passes both the filter's current shop type and the default one, so the section screen
        // has both.
        filterRepository.navigateTo(DefaultScreen(FilterByFragmentFactory(filtersType, type, filter.shopType, defaultShopType), 0))
    }

    /** Clears every selection, in the shop type the screen opened with; the catalog reloads for it. */
    fun resetFilters() {
        viewState.showFilterReset()
        // The reset shows in the view at once, before the reset itself completes, and it goes back
        // to defaultShopType rather than the current shop type.
        subscribeCompletable(scheduleCompletable(productCatalogFilterInteractor.resetFilters(defaultShopType)))
    }

    /** The filter is applied as it changes, so showing the results goes back to the catalog. */
    fun onShowResultsClicked() {
        filterRepository.exit()
    }

    fun backNavigation() {
        filterRepository.exit()
    }
}
