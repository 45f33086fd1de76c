/*
 * Lets the user edit one criterion of a product catalog filter at a time, such as brands, sizes,
 * colours, price or gender, and writes each change back through ProductCatalogFilterInteractor as
 * it happens. The four lateinit settings fields must be set before the first view attach, because
 * onFirstViewAttach reads them to build or restore the filter and to pick which criterion to
 * render. Each per-criterion method updates the selection count and empty state, and when
 * shouldApply is true it copies the interactor's current filter with only that criterion replaced.
 * Initial rendering passes shouldApply as false, so opening the screen changes nothing. onClearTap
 * sends null through the same methods to drop the criterion.
 */
package com.dratero.shop.catalog.presentation.filters

import app.account2.AccountRepository
import app.product.details.FilterType
import app.product.details.ProductCatalogFilter
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.BasePresenter
import app.remoteconfig.LanguageManager
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.ShopConfig
import app.di.providers.ErrorMessageMapper
import exceptions.MigrationException
import app.home2.FilterBrandData
import app.home2.FilterCategoryData
import app.home2.FilterColor
import app.home2.FilterDiscountBucketData
import app.home2.FilterGoodOnYouScoreData
import app.home2.FilterPatternData
import app.home2.FilterSizeData
import app.filters.BrandFilterView
import app.filters.DispatchFunction
import app.filters.FilterTreeFunction
import app.brands3.ProductCatalogFilterInteractor
import app.brands3.currentFilter
import logging.AppLogger
import moxy.InjectViewState
import app.navigation4.RootRouter
import app.repository.CategoryRepository
import app.feature.MainAction as SessionManager
import kotlin.math.max
import kotlin.math.min

/**
 * Moxy injects a BrandFilterView view state, so the viewState calls below reach whichever view is
 * attached, including one attached later.
 */
@InjectViewState
class FilterByPresenter(
    val settings: AccountRepository,
    val productCatalogFilterInteractor: ProductCatalogFilterInteractor,
    val catalogRepository: CategoryRepository,
    val shopRepository: RootRouter,
    val sessionManager: SessionManager,
    val analytics: AnalyticsManager,
    val featureFlags: RemoteConfigProvider,
    val resourceProvider: LanguageManager,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<BrandFilterView>(schedulerProvider, errorMessageMapper) {

    /**
     * Chooses which create*Filter factory builds the filter when nothing is saved, and the cast
     * used with it.
     */
    lateinit var filtersType: CatalogFilter
    /**
     * Chooses the single criterion this screen renders, counts and clears, and supplies the title
     * resource passed to showPosition.
     */
    lateinit var filterByType: FilterType
    lateinit var genderType: GenderType
    /**
     * The gender that counts as no selection: selecting it marks the gender view empty, and
     * onClearTap resets to it.
     */
    lateinit var defaultShopType: GenderType

    /**
     * Set in onFirstViewAttach, so reading it before the first attach throws
     * UninitializedPropertyAccessException. Later reads such as the available brands and absolute
     * prices use this snapshot, while applied changes start from currentFilter().
     */
    lateinit var filter: ProductCatalogFilter

    /**
     * Moxy calls attachView for every attached view but onFirstViewAttach only once, so the auth
     * state is shown again each time a view attaches.
     */
    override fun attachView(view: BrandFilterView) {
        super.attachView(view)
        sessionManager.showAuthState()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A saved filter takes priority. Otherwise the when expression has no else and must cover
        // every CatalogFilter kind. The explicit casts are needed because a lateinit var cannot be
        // smart-cast.
        filter = productCatalogFilterInteractor.savedFilter() ?: when (filtersType) {
            is CatalogFilter.BrandFilters -> {
                productCatalogFilterInteractor.createBrandFilter(
                    filtersType as CatalogFilter.BrandFilters,
                    genderType,
                    settings.getSortOrder()
                )
            }
            is CatalogFilter.CategoryFilters -> {
                productCatalogFilterInteractor.createCategoryFilter(
                    filtersType as CatalogFilter.CategoryFilters,
                    genderType,
                    settings.getSortOrder()
                )
            }
            is CatalogFilter.CollectionFilters -> {
                productCatalogFilterInteractor.createCollectionFilter(
                    filtersType as CatalogFilter.CollectionFilters,
                    genderType,
                    settings.getSortOrder()
                )
            }
            is CatalogFilter.SearchCatalogFilters -> {
                productCatalogFilterInteractor.createSearchFilter(
                    filtersType as CatalogFilter.SearchCatalogFilters,
                    genderType,
                    settings.getSortOrder()
                )
            }
        }

        // Mark the brands that the user has in favourites
        if (filterByType == FilterType.Brands) {
            // Favourites are matched by brand slug, not by name.
            val favoriteBrands = settings.getFavoriteIds()
            // Flags both the selected brands and the available brands, so the two lists passed to
            // the view agree on inFavourites.
            filter.brands = filter.brands?.map { brand ->
                brand.copy(inFavourites = favoriteBrands.contains(brand.slug))
            }
            // Skipped when there are no available filters, leaving defaultConfig unchanged.
            filter.defaultConfig.availableFilters?.let {
                filter.defaultConfig = filter.defaultConfig.copy(
                    availableFilters = it.copy(
                        brands = it.brands?.map { brand ->
                            brand.copy(inFavourites = favoriteBrands.contains(brand.slug))
                        }
                    )
                )
            }
        }

        // Filter change events are passed to a DispatchFunction built with this presenter for as
        // long as the subscription lasts.
        subscribeObservable(
            scheduleObservable(productCatalogFilterInteractor.observeFilterChanges(), false),
            onNext = DispatchFunction(this, 0)::invoke
        )

        // The options the user can pick from. Each branch below shows these options next to the
        // current selection, then calls its matching method with shouldApply false to set the
        // count and empty state.
        val filters = filter.defaultConfig.availableFilters
        when (filterByType) {
            // Categories are rendered only after the size counts load, through FilterTreeFunction
            // with the available filters.
            FilterType.Categories -> subscribeSingle(
                scheduleSingle(catalogRepository.getSizeCounts()),
                onSuccess = FilterTreeFunction(this, filters)::invoke
            )
            FilterType.Brands -> {
                viewState.showBrands(
                    filters?.brands.orEmpty().sortedWith(NameComparator()),
                    filter.brands.orEmpty()
                )
                showItems(filter.brands, false)
            }
            FilterType.Size -> {
                viewState.showFilters(
                    filters?.sizes.orEmpty(),
                    filter.sizes.orEmpty(),
                    ShopConfig.SizeChartColumns.columnsFor(resourceProvider.language),
                    featureFlags.isGuestCheckoutEnabled()
                )
                setSizes(filter.sizes, false)
            }
            FilterType.Colors -> {
                viewState.showCategories(
                    filters?.colors.orEmpty(),
                    filter.colors.orEmpty()
                )
                showColors(filter.colors, false)
            }
            FilterType.Pattern -> {
                viewState.showBrandItems(
                    filters?.patterns.orEmpty(),
                    filter.patterns.orEmpty()
                )
                showBrands(filter.patterns, false)
            }
            FilterType.Price -> {
                // Both absolute bounds and, below, the currency must be present. requireNotNull
                // throws IllegalArgumentException otherwise.
                val remoteMinPrice = requireNotNull(filter.absoluteMinPrice)
                val remoteMaxPrice = requireNotNull(filter.absoluteMaxPrice)
                val selectedMinPrice = filter.selectedMinPrice
                val selectedMaxPrice = filter.selectedMaxPrice
                // Widens the slider bounds to take in a saved selection that lies outside them.
                // For example, absolute 10 to 100 with a selected minimum of 5 gives a range of 5
                // to 100.
                val minPrice = if (selectedMinPrice != null) {
                    min(remoteMinPrice, selectedMinPrice)
                } else {
                    remoteMinPrice
                }
                val maxPrice = if (selectedMaxPrice != null) {
                    max(remoteMaxPrice, selectedMaxPrice)
                } else {
                    remoteMaxPrice
                }
                viewState.showPriceRange(
                    minPrice,
                    maxPrice,
                    selectedMinPrice,
                    selectedMaxPrice,
                    requireNotNull(filter.currency)
                )
                // Passes the raw selection, so null bounds count as the default range.
                applyPriceRange(selectedMinPrice, selectedMaxPrice, false)
            }
            FilterType.Gender -> {
                // Shows the options with filter.shopType preselected, then marks the view empty if
                // that equals defaultShopType.
                viewState.showGenders(filters?.genders.orEmpty(), filter.shopType)
                selectGender(filter.shopType, false)
            }
            FilterType.Discount -> {
                viewState.showSelectedItem(
                    filters?.discountBuckets.orEmpty(),
                    filter.discount
                )
                showOption(filter.discount, false)
            }
            FilterType.EthicallyRatedBrand -> {
                viewState.showFilterBrands(
                    filters?.goodOnYouScores.orEmpty(),
                    filter.goodOnYouScores.orEmpty()
                )
                showTags(filter.goodOnYouScores, false)
            }
            else -> AppLogger.e(
                MigrationException("Unhandled filterByType=$filterByType")
            )
        }
    }

    /**
     * Handles the categories list. The same count, empty-state and apply pattern repeats in each
     * list method below.
     */
    fun showCollections(collections: List<FilterCategoryData>?, shouldApply: Boolean) {
        viewState.showPosition(
            filterByType.titleRes,
            collections?.size ?: 0
        )
        // A null list and an empty list are both treated as no selection.
        setEmptyViewVisible(collections == null || collections.isEmpty())

        if (shouldApply) {
            subscribeCompletable(
                scheduleCompletable(
                    productCatalogFilterInteractor.applyFilter(
                        productCatalogFilterInteractor.currentFilter().copy(
                            categories = collections?.takeIf { it.isNotEmpty() }
                        )
                    )
                )
            )
        }
    }

    fun showColors(colors: List<FilterColor>?, shouldApply: Boolean) {
        viewState.showPosition(
            filterByType.titleRes,
            colors?.size ?: 0
        )
        setEmptyViewVisible(colors == null || colors.isEmpty())

        if (shouldApply) {
            subscribeCompletable(
                scheduleCompletable(
                    productCatalogFilterInteractor.applyFilter(
                        productCatalogFilterInteractor.currentFilter().copy(
                            colors = colors?.takeIf { it.isNotEmpty() }
                        )
                    )
                )
            )
        }
    }

    /**
     * Despite its name, this method counts and applies patterns.
     */
    fun showBrands(patterns: List<FilterPatternData>?, shouldApply: Boolean) {
        viewState.showPosition(
            filterByType.titleRes,
            patterns?.size ?: 0
        )
        setEmptyViewVisible(patterns == null || patterns.isEmpty())

        if (shouldApply) {
            subscribeCompletable(
                scheduleCompletable(
                    productCatalogFilterInteractor.applyFilter(
                        productCatalogFilterInteractor.currentFilter().copy(
                            patterns = patterns?.takeIf { it.isNotEmpty() }
                        )
                    )
                )
            )
        }
    }

    fun showTags(scores: List<FilterGoodOnYouScoreData>?, shouldApply: Boolean) {
        viewState.showPosition(
            filterByType.titleRes,
            scores?.size ?: 0
        )
        setEmptyViewVisible(scores == null || scores.isEmpty())

        if (shouldApply) {
            subscribeCompletable(
                scheduleCompletable(
                    productCatalogFilterInteractor.applyFilter(
                        productCatalogFilterInteractor.currentFilter().copy(
                            goodOnYouScores = scores?.takeIf { it.isNotEmpty() }
                        )
                    )
                )
            )
        }
    }

    /**
     * A discount is a single choice, so the count is 1 or 0.
     */
    fun showOption(option: FilterDiscountBucketData?, shouldApply: Boolean) {
        viewState.showPosition(
            filterByType.titleRes,
            if (option != null) 1 else 0
        )
        setEmptyViewVisible(option == null)

        if (shouldApply) {
            subscribeCompletable(
                scheduleCompletable(
                    productCatalogFilterInteractor.applyFilter(
                        productCatalogFilterInteractor.currentFilter().copy(discount = option)
                    )
                )
            )
        }
    }

    /**
     * Handles brands and also re-renders the full brand list sorted by name with the selection, on
     * every call including clears.
     */
    fun showItems(items: List<FilterBrandData>?, shouldApply: Boolean) {
        viewState.showPosition(
            filterByType.titleRes,
            items?.size ?: 0
        )
        setEmptyViewVisible(items == null || items.isEmpty())

        // Uses the snapshot's available brands. These carry the favourite flags set in
        // onFirstViewAttach.
        val allItems = filter.defaultConfig.availableFilters?.brands ?: emptyList()
        viewState.showBrandsList(allItems.sortedWith(NameComparator()), items.orEmpty())

        if (shouldApply) {
            subscribeCompletable(
                scheduleCompletable(
                    productCatalogFilterInteractor.applyFilter(
                        productCatalogFilterInteractor.currentFilter().copy(
                            brands = items.takeUnless { it.isNullOrEmpty() }
                        )
                    )
                )
            )
        }
    }

    fun setSizes(sizes: List<FilterSizeData>?, shouldApply: Boolean) {
        viewState.showPosition(
            filterByType.titleRes,
            sizes?.size ?: 0
        )
        setEmptyViewVisible(sizes == null || sizes.isEmpty())

        if (shouldApply) {
            subscribeCompletable(
                scheduleCompletable(
                    productCatalogFilterInteractor.applyFilter(
                        productCatalogFilterInteractor.currentFilter().copy(
                            sizes = sizes?.takeIf { it.isNotEmpty() }
                        )
                    )
                )
            )
        }
    }

    /**
     * The gender is treated as empty when it equals defaultShopType.
     */
    fun selectGender(optionType: GenderType, shouldApply: Boolean) {
        setEmptyViewVisible(optionType == defaultShopType)

        if (shouldApply) {
            subscribeCompletable(
                scheduleCompletable(
                    productCatalogFilterInteractor.applyFilter(
                        ProductCatalogFilter(
                            productCatalogFilterInteractor.currentFilter().type,
                            productCatalogFilterInteractor.currentFilter().sortBy,
                            shopType = optionType
                        )
                    )
                )
            )
        }
    }

    /**
     * Apply selected price range. If [minPrice] and [maxPrice] equal
     * [ProductCatalogFilter.absoluteMinPrice] and [ProductCatalogFilter.absoluteMaxPrice] then
     * remove prices to apply the control reset.
     */
    fun applyPriceRange(minPrice: Int?, maxPrice: Int?, shouldApply: Boolean) {
        // Each bound counts as default when it is null or equals the matching absolute bound in
        // the snapshot. For example, min null and max 100 with an absolute max of 100 gives true
        // and a count of 0.
        val isDefaultPrices = minPrice?.equals(filter.absoluteMinPrice) != false &&
            maxPrice?.equals(filter.absoluteMaxPrice) != false
        viewState.showPosition(filterByType.titleRes, if (isDefaultPrices) 0 else 1)
        setEmptyViewVisible(isDefaultPrices)

        if (shouldApply) {
            // Applying needs both bounds. A null bound throws IllegalArgumentException here.
            val requiredMinPrice = requireNotNull(minPrice)
            val requiredMaxPrice = requireNotNull(maxPrice)
            val minPriceToApply: Int?
            val maxPriceToApply: Int?
            if (requiredMinPrice == productCatalogFilterInteractor.currentFilter().absoluteMinPrice && requiredMaxPrice == productCatalogFilterInteractor.currentFilter().absoluteMaxPrice) {
                minPriceToApply = null
                maxPriceToApply = null
            } else {
                minPriceToApply = requiredMinPrice
                maxPriceToApply = requiredMaxPrice
            }

            subscribeCompletable(
                scheduleCompletable(
                    productCatalogFilterInteractor.applyFilter(
                        productCatalogFilterInteractor.currentFilter().copy(
                            selectedMinPrice = minPriceToApply,
                            selectedMaxPrice = maxPriceToApply
                        )
                    )
                )
            )
        }
    }

    /**
     * Gives read access to the same router used by presentResults.
     */
    val router: RootRouter get() = shopRepository

    /** The filter is applied as it changes, so showing the results goes back to the catalog. */
    fun presentResults() {
        shopRepository.exit()
    }

    /** Drops this screen's criterion from the filter and clears the lists' selection. */
    fun onClearTap() {
        // The view's empty state is shown before the criterion-specific clear below.
        viewState.showEmptyState()
        when (filterByType) {
            // Each list criterion is cleared by passing null with shouldApply true, which writes
            // null into the current filter.
            FilterType.Categories -> showCollections(null, true)
            FilterType.Brands -> showItems(null, true)
            FilterType.Size -> setSizes(null, true)
            FilterType.Colors -> showColors(null, true)
            FilterType.Pattern -> showBrands(null, true)
            // Price only hides loading here. It applies nothing, so any stored price range stays
            // in the filter.
            FilterType.Price -> viewState.hideLoading()
            FilterType.Gender -> {
                // The view is moved back to the default gender before it is applied, so the
                // displayed option matches the filter.
                viewState.setGender(defaultShopType)
                selectGender(defaultShopType, true)
            }
            FilterType.Discount -> showOption(null, true)
            FilterType.EthicallyRatedBrand -> showTags(null, true)
            else -> Unit
        }
    }

    /**
     * Orders brands by name without regard to case. "adidas" and "Adidas" compare as equal, and
     * sortedWith is stable, so their input order is kept.
     */
    class NameComparator : Comparator<FilterBrandData> {
        override fun compare(b1: FilterBrandData, b2: FilterBrandData): Int {
            return String.CASE_INSENSITIVE_ORDER.compare(b1.name, b2.name)
        }
    }

    /**
     * true calls showLoading on the view and false calls hideContent. Every count method routes
     * its empty or non-empty result through here.
     */
    fun setEmptyViewVisible(empty: Boolean) {
        when (empty) {
            true -> viewState.showLoading()
            else -> viewState.hideContent()
        }
    }
}
