/*
 * Keeps the product catalog's current filter, turns a filter plus any deep-link filters still
 * pending into a catalog request, and publishes each filter's load state through a
 * BehaviorSubject, so new subscribers get the latest one. A create*Filter call must come first,
 * because applyFilter and resetFilters read currentFilter. applyFilter disposes the previous load
 * and emits the new filter as Loading on subscribe. On a first-page success, RestoreConsumer makes
 * that filter current, marks it Success and emits it again. applyDeferred resolves deep-link slugs
 * to page ids and parks them in savedState. buildRequest uses them for any selection the filter
 * lacks, and RestoreConsumer maps them onto the loaded options once and then clears them.
 */
package app.brands3

import app.home2.DeepLinkFiltersData
import app.home2.DeepLinkQueryParamsData
import app.home2.ProductCatalogData
import app.home2.ProductCatalogRequestData
import app.dispatch3.Label
import app.dispatch3.ProductLabelsData
import app.graphql.input.PageContentType
import com.dratero.shop.core.model.remote.ProductShortData
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.LabelType
import com.dratero.shop.core.model.ProductCatalogSourceType
import app.remoteconfig.LanguageManager
import app.product.details.LoadState
import app.product.details.ProductCatalogFilter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import mapper.ApiResponseMapper
import app.repository.BrandRepository3
import app.repository.CategoryRepository
import app.repository.RibbonSource
import analytics2.ListIdParam
import analytics2.ListTypeParam
import app.util.MapConverter

/**
 * [currentFilter] holds the filter of the last loaded catalog.
 * Calling [applyFilter] loads the catalog for a new filter and publishes its state to [filterSubject].
 */
class ProductCatalogFilterInteractor(
    private val analytics: AnalyticsManager,
    private val repository: ProductDependencies,
    private val catalogApi: CategoryRepository,
    private val settings: BrandRepository3,
    private val countryRepository: LanguageManager,
    private val localeProvider: RibbonSource,
) {

    /** Filters from the last deep link, applied on the next catalog load. */
    private var savedState: DeepLinkFiltersData? = null

    /** The deep link's filters kept for the next catalog load, as the deep link task sets them. */
    var cachedFilters: DeepLinkFiltersData?
        get() = savedState
        set(value) {
            // applyDeferred and SaveFiltersConsumer write this state; RestoreConsumer sets it back
            // to null after the next first-page load succeeds.
            savedState = value
        }

    /** Resolve a deep link's brand and category slugs to page ids, in the app's language. */
    val brandRepository: BrandRepository3
        get() = settings
    /**
     * The same repository that applyDeferredSingle uses for category slug lookups.
     */
    val categoryRepository: CategoryRepository
        get() = catalogApi
    /**
     * Supplies the language for slug lookups and, in RestoreConsumer, the last fallback currency.
     */
    val languageManager: LanguageManager
        get() = countryRepository

    /** The ribbons shown over the catalog, per gender. */
    val ribbonRepository: RibbonSource
        get() = localeProvider

    /** The filter subject that produces new filter states. */
    val filterSubject: BehaviorSubject<ProductCatalogFilter> by lazy { BehaviorSubject.create() }

    /** The current filter state. */
    lateinit var currentFilter: ProductCatalogFilter
        /**
         * Only the create methods and RestoreConsumer assign it; reading it before either has run
         * throws UninitializedPropertyAccessException.
         */
        private set

    /** The current filter state if initialized, or null otherwise. */
    val currentFilterOrNull: ProductCatalogFilter?
        get() = if (::currentFilter.isInitialized) currentFilter else null

    /** The current filter, or null before any is set. */
    fun savedFilter(): ProductCatalogFilter? = currentFilterOrNull

    /** Each filter state that [applyFilter] publishes. */
    fun observeFilterChanges(): Observable<ProductCatalogFilter> = filterSubject

    // subscription of the last applyFilter call, disposed on the next one.
    private var pendingDisposable: Disposable? = null

    /** The last [applyFilter] load, disposed by the catalog presenter when its screen goes. */
    val filterDisposable: Disposable?
        get() = pendingDisposable

    /**
     * One of the create*Filter methods must be called before applyFilter or resetFilters.
     */
    fun createBrandFilter(filtersType: CatalogFilter.BrandFilters, shopType: GenderType, defaultSortBy: SortOption): ProductCatalogFilter {
        // Each create method only replaces the current filter; nothing is emitted to filterSubject
        // until applyFilter runs.
        currentFilter = ProductCatalogFilter(filtersType, defaultSortBy, shopType = shopType)
        return currentFilter
    }

    fun createCategoryFilter(filtersType: CatalogFilter.CategoryFilters, shopType: GenderType, defaultSortBy: SortOption): ProductCatalogFilter {
        currentFilter = ProductCatalogFilter(filtersType, defaultSortBy, shopType = shopType)
        return currentFilter
    }

    fun createCollectionFilter(filtersType: CatalogFilter.CollectionFilters, shopType: GenderType, defaultSortBy: SortOption): ProductCatalogFilter {
        currentFilter = ProductCatalogFilter(filtersType, defaultSortBy, shopType = shopType)
        return currentFilter
    }

    fun createSearchFilter(filtersType: CatalogFilter.SearchCatalogFilters, shopType: GenderType, defaultSortBy: SortOption): ProductCatalogFilter {
        currentFilter = ProductCatalogFilter(filtersType, defaultSortBy, shopType = shopType)
        return currentFilter
    }

    /**
     * Loads the first catalog page for [filter] and publishes its load state.
     */
    fun applyFilter(filter: ProductCatalogFilter): Completable {
        pendingDisposable?.dispose()
        // Carries the last response and currency over, because a newly built filter lacks them
        // until its own load succeeds; currentFilter must already be set or this throws.
        filter.currency = currentFilter.currency
        filter.defaultConfig = currentFilter.defaultConfig

        // Always page 0, so on success RestoreConsumer updates and publishes this filter.
        return buildRequest(0, filter)
            .doOnSubscribe {
                // Emits the requested filter as Loading on each subscription, before the request
                // starts.
                filter.loadState = LoadState.Loading
                filterSubject.onNext(filter)
            }
            .doOnError {
                // A failure marks the previous current filter as Failed, not the requested one,
                // because the requested filter only becomes current after a successful load.
                val f = currentFilter
                f.loadState = LoadState.Failed(it)
                filterSubject.onNext(f)
            }
            .ignoreElement()
            .lift { observer -> ResetObserver(observer, this) }
    }

    /**
     * Clear all filters.
     */
    fun resetFilters(newShopType: GenderType): Completable {
        // The id sent to analytics is the brand or category page id, the collection id or the
        // search query; the when has no else, so every CatalogFilter subtype must be listed.
        val filterId = when (val type = currentFilter.type) {
            is CatalogFilter.BrandFilters -> type.brandCategoryPageId
            is CatalogFilter.CategoryFilters -> type.categoryPageId
            is CatalogFilter.CollectionFilters -> type.collectionId
            is CatalogFilter.SearchCatalogFilters -> type.query
        }
        // The category case reports "shop_type_plp" when its group is UnselectedGroup, the same
        // group that buildRequest loads as the ShopType source.
        val filterType = when (val type = currentFilter.type) {
            is CatalogFilter.BrandFilters -> "brand"
            is CatalogFilter.CategoryFilters -> if (type.categoryType == ProductGroup.UnselectedGroup) "shop_type_plp" else "category"
            is CatalogFilter.CollectionFilters -> "collection"
            is CatalogFilter.SearchCatalogFilters -> "search catalog"
        }
        // The metadata values come from the last loaded response kept in defaultConfig; each is
        // null when that response had no metadata.
        analytics.trackEventWithParams(
            AnalyticsEvent.ProductListFilterReset,
            MapConverter.toLinkedHashMap(
                mapOf(
                    AnalyticsParam.ShopTypeParam to newShopType.code,
                    ListIdParam to filterId,
                    ListTypeParam to filterType,
                    AnalyticsParam.QueryIdParam to currentFilter.defaultConfig.metadata?.productsQueryId,
                    AnalyticsParam.IndexParam to currentFilter.defaultConfig.metadata?.productsIndexName,
                    AnalyticsParam.AbTestIdParam to currentFilter.defaultConfig.metadata?.abTestId,
                    AnalyticsParam.AbTestVariantIdParam to currentFilter.defaultConfig.metadata?.abTestVariantId,
                    AnalyticsParam.IndexUsedParam to currentFilter.defaultConfig.metadata?.indexUsed
                )
            )
        )
        // Only the type, sort, label and the new shop type carry over; every other selection is
        // left to the constructor's defaults.
        val newFilter = ProductCatalogFilter(type = currentFilter.type, sortBy = currentFilter.sortBy, shopType = newShopType, label = currentFilter.label)
        return applyFilter(newFilter)
    }

    /**
     * Store filters from the last navigation.
     * They are applied on the next catalog load.
     */
    fun applyDeferred(filters: DeepLinkQueryParamsData): Completable {
        // defer runs the slug lookups on each subscription rather than when this method is called,
        // so nothing is fetched until the caller subscribes.
        return Completable.defer {
            val filterData = filters
            // The zipped pair is destructured into brand and category ids, and an empty Optional
            // becomes null so buildRequest treats it as unset. The arguments are positional, so
            // their order has to follow DeepLinkFiltersData's constructor.
            applyDeferredSingle(filters).doOnSuccess { (brands, categories) ->
                savedState = DeepLinkFiltersData(
                    brands.orElse(null),
                    categories.orElse(null),
                    filterData.sizes,
                    filterData.colors,
                    filterData.patterns,
                    filterData.minPrice,
                    filterData.maxPrice,
                    filterData.label,
                    filterData.goodOnYouScores,
                    filterData.discount
                )
            }.ignoreElement()
        }
    }

    private fun applyDeferredSingle(deferredFilters: DeepLinkQueryParamsData): Single<Pair<Optional<List<String>>, Optional<List<String>>>> {
        val brands = deferredFilters.brandSlugs
        val subcategories = deferredFilters.categorySlugs

        val brandIds: Single<Optional<List<String>>>
        // Null or empty slug lists skip the lookup and yield an empty Optional at once.
        if (brands.isNullOrEmpty()) {
            brandIds = Single.just(Optional.empty())
        } else {
            // Only the map's values are kept, in the map's iteration order; the slug keys are
            // dropped.
            brandIds = settings.resolvePageIds(countryRepository.getLanguage(), brands, true)
                .map { Optional.of(it.values.toList()) }
        }

        val categoryIds: Single<Optional<List<String>>>
        if (subcategories.isNullOrEmpty()) {
            categoryIds = Single.just(Optional.empty())
        } else {
            // Same as the brand lookup, through the category repository's translations.
            categoryIds = catalogApi.getTranslations(countryRepository.getLanguage(), subcategories, true)
                .map { Optional.of(it.values.toList()) }
        }
        // zip waits for both lookups; if either one fails, the whole Single fails and
        // applyDeferred stores nothing.
        return Single.zip(
            brandIds, categoryIds,
            BiFunction { t1, t2 -> t1 to t2 }
        )
    }

    /**
     * The labels of the products that carry any, fetched again for the page; each product gets
     * the labels fetched under its slug, or none.
     */
    fun applyLabels(products: List<ProductShortData>, pageContentType: PageContentType?): Single<List<ProductShortData>> {
        // Products with null or empty labels are left out of the request instead of being sent
        // with an empty list.
        val labels = products.mapNotNull { product ->
            product.labels?.takeIf { it.isNotEmpty() }?.let { ProductLabelsData(product.slug, it) }
        }
        return repository.labelsRepository.fetchLabels(labels, pageContentType).map(ProductLabelMapper(products))
    }

    /**
     * Maps the filter's type to a source type and to the id lists the API takes, filling each
     * unset selection from savedState. It then fetches the page and adapts the label filters to
     * the type's label. page is sent as the offset, and only page 0 updates the filter afterward.
     */
    fun buildRequest(page: Int, newFilter: ProductCatalogFilter): Single<ProductCatalogData> {
        val sourceType: ProductCatalogSourceType
        var categoryPageId: String? = null
        var brandCategoryPageIds: List<String>? = null
        var categoryPageIds: List<String>? = null
        // Stays All unless the filter type carries a label; with All the response is not narrowed
        // below.
        var label: LabelType = LabelType.All
        var department: String? = null
        var collection: String? = null
        var query: String? = null

        when (val filters = newFilter.type) {
            is CatalogFilter.BrandFilters -> {
                // Only Label.IconsLabel switches the source to Icons. A brand page sends its own
                // page id and never reads newFilter.brands.
                sourceType = if (filters.brandType == Label.IconsLabel) ProductCatalogSourceType.Icons else ProductCatalogSourceType.Brand
                // A null page id becomes [""], which the check below turns into null, so no brand
                // id is sent.
                brandCategoryPageIds = listOf(filters.brandCategoryPageId ?: "")
                // Selected categories win. savedState's ids apply only when categories is null,
                // not when it is an empty list.
                categoryPageIds = newFilter.categories?.mapNotNull { it.categoryPageId }
                    ?: savedState?.categoryPageIds

                if (filters.brandType is Label.TypedLabel) {
                    label = filters.brandType.type
                }
            }
            is CatalogFilter.CategoryFilters -> {
                // Known groups map to their own source types; any other group is loaded as a plain
                // category.
                sourceType = when (filters.categoryType) {
                    is ProductGroup.SelectedGroup -> ProductCatalogSourceType.Clearance
                    is ProductGroup.HotDealsGroup -> ProductCatalogSourceType.HotDeals
                    is ProductGroup.NewGroup -> ProductCatalogSourceType.NewIn
                    is ProductGroup.DesignerGroup -> ProductCatalogSourceType.Designer
                    is ProductGroup.UnselectedGroup -> ProductCatalogSourceType.ShopType
                    else -> ProductCatalogSourceType.Category
                }
                brandCategoryPageIds = newFilter.brands?.map { it.id } ?: savedState?.brandCategoryPageIds
                categoryPageIds = newFilter.categories?.mapNotNull { it.categoryPageId }
                    ?: savedState?.categoryPageIds
                // A label group sets only the label; any other group also sends the page's
                // category id as the source.
                if (filters.categoryType is ProductGroup.LabelGroup) {
                    label = filters.categoryType.labelType
                } else {
                    categoryPageId = filters.categoryPageId
                    // without selected categories, the page's own category is requested
                    if (categoryPageIds.isNullOrEmpty() && !categoryPageId.isNullOrEmpty()) {
                        // For example, with no categories selected and a page id "c1", the request
                        // sends ["c1"].
                        categoryPageIds = listOf(categoryPageId)
                    }
                }
                // A department group also sets the department, on top of the branch above.
                if (filters.categoryType is ProductGroup.DepartmentGroup) {
                    department = filters.categoryType.department
                }
            }
            is CatalogFilter.CollectionFilters -> {
                sourceType = ProductCatalogSourceType.Collection

                brandCategoryPageIds = newFilter.brands?.map { it.id } ?: savedState?.brandCategoryPageIds
                categoryPageIds = newFilter.categories?.mapNotNull { it.categoryPageId }
                    ?: savedState?.categoryPageIds
                // The collection id is passed through as is; brand and category ids fall back as
                // in the other branches.
                collection = filters.collectionId
            }
            is CatalogFilter.SearchCatalogFilters -> {
                sourceType = ProductCatalogSourceType.SearchCatalog

                brandCategoryPageIds = newFilter.brands?.map { it.id } ?: savedState?.brandCategoryPageIds
                categoryPageIds = newFilter.categories?.mapNotNull { it.categoryPageId }
                    ?: savedState?.categoryPageIds
                // The search query is passed through as is.
                query = filters.query
            }
        }

        // A list that is empty or holds an empty id is dropped whole: [] and ["", "a"] both become
        // null, so the API gets no filter for it.
        categoryPageIds = categoryPageIds?.takeIf { it.isNotEmpty() && !it.contains("") }
        brandCategoryPageIds = brandCategoryPageIds?.takeIf { it.isNotEmpty() && !it.contains("") }

        // Each selection falls back to savedState only when the filter's own value is null.
        val sizes = newFilter.sizes?.map { it.slug } ?: savedState?.sizes
        val colors = newFilter.colors?.mapNotNull { it.id } ?: savedState?.colors
        val patterns = newFilter.patterns?.map { it.patternId } ?: savedState?.patterns
        val minPrice = newFilter.selectedMinPrice ?: savedState?.minPrice
        val maxPrice = newFilter.selectedMaxPrice ?: savedState?.maxPrice
        val sortBy = newFilter.sortBy
        val shopType = newFilter.shopType
        // Label priority: the filter's selected label, then the deep link's, then the type's label
        // id, which is LabelType.All's by default.
        val labelId = newFilter.label?.labelId ?: savedState?.label ?: label.id
        val goodOnYouScores = newFilter.goodOnYouScores?.map { it.id } ?: savedState?.goodOnYouScores
        val discount = newFilter.discount?.id ?: savedState?.discount

        val request = ProductCatalogRequestData(sourceCategoryPageId = categoryPageId, categoryPageIds = categoryPageIds, brandCategoryPageIds = brandCategoryPageIds, sizeSlugs = sizes, colorIds = colors, patternIds = patterns, minPrice = minPrice, maxPrice = maxPrice, offset = page, sortBy = sortBy, shopType = shopType, labelId = labelId, department = department, collection = collection, searchQuery = query, goodOnYouScoreIds = goodOnYouScores, discountId = discount, sourceType = sourceType)
        // The user is fetched first and its value is not used, but a failure there fails the
        // catalog load.
        return repository.userRepository.getUser().flatMap { request.getCatalog(repository) }
            .map(ApiResponseMapper(repository))
            .map { product ->
                val avalaibleFilter = product.availableFilters
                // Flags in place the offered label whose id matches the type's label, before any
                // copy below.
                avalaibleFilter?.labels?.forEach { it.selected = it.labelId == label.id }
                // All returns the response as mapped. Icons removes the Icons label from each
                // product and keeps the available filters. Any other label keeps only that label
                // among the available label filters.
                when (label) {
                    LabelType.All -> product
                    LabelType.Icons -> product.copy(
                        products = product.products?.map { it.copy(labels = it.labels?.filter { !it.id.contentEquals(LabelType.Icons.id) }) }
                    )
                    else -> product.copy(
                        availableFilters = avalaibleFilter?.copy(labels = avalaibleFilter.labels?.filter { it.labelId == label.id })
                    )
                }
            }
            .doOnSuccess(RestoreConsumer(page, this, newFilter))
    }

    /** Forwards all events and keeps the subscription, so the next [applyFilter] can dispose it. */
    class ResetObserver(
        private val observer: CompletableObserver,
        private val interactor: ProductCatalogFilterInteractor,
    ) : CompletableObserver by observer {

        /**
         * Stores the subscription before passing it on, so pendingDisposable already refers to
         * this load when any event arrives.
         */
        override fun onSubscribe(d: Disposable) {
            interactor.pendingDisposable = d
            observer.onSubscribe(d)
        }
    }

    /**
     * Keeps a deep link's filters for the next catalog load, with the brand and category page ids
     * that the slug lookups gave (empty when the link named none).
     */
    class SaveFiltersConsumer(
        private val interactor: ProductCatalogFilterInteractor,
        private val filters: DeepLinkFiltersData,
    ) : Consumer<Pair<Optional<String>, Optional<String>>> {
        override fun accept(pageIds: Pair<Optional<String>, Optional<String>>) {
            // Each present page id becomes a one-element list and an empty one becomes null; the
            // deep link's other filters are kept by the copy.
            interactor.cachedFilters = filters.copy(
                brandCategoryPageIds = pageIds.first.map { listOf(it) }.orElse(null),
                categoryPageIds = pageIds.second.map { listOf(it) }.orElse(null),
            )
        }
    }

    /** A Rx-consumer that updates the filter with the loaded catalog data. */
    class RestoreConsumer(
        private val page: Int,
        private val interactor: ProductCatalogFilterInteractor,
        private val filter: ProductCatalogFilter,
    ): Consumer<ProductCatalogData> {

        /**
         * Called when catalog request completes.
         */
        override fun accept(response: ProductCatalogData) {
            // Later pages leave the filter, savedState and the subject untouched.
            if (page != 0) {
                return
            }

            val availableFilters = response.availableFilters
            // The first-page response is kept as defaultConfig; applyFilter copies it to the next
            // filter, and resetFilters reads its metadata.
            filter.defaultConfig = response
            // A currency already on the filter wins, for example one that applyFilter copied;
            // otherwise the response's is used, and failing that the language's.
            filter.currency = filter.currency ?: response.currency ?: interactor.countryRepository.getLanguage().currency.toCurrencyData()
            // Missing bounds default to 0 and 500.
            filter.absoluteMinPrice = availableFilters?.minPrice ?: 0
            filter.absoluteMaxPrice = availableFilters?.maxPrice ?: 500

            // restore filters
            interactor.savedState?.apply {
                // Inside apply, the bare names are savedState's fields. Each selection becomes the
                // offered options whose ids the deep link named, so ids that the response doesn't
                // offer are dropped, and the result replaces whatever the filter held.
                filter.brands = availableFilters?.brands?.filter { f -> f.id in brandCategoryPageIds.orEmpty() }
                filter.categories = availableFilters?.categories?.filter { f -> f.categoryPageId in categoryPageIds.orEmpty() }
                filter.sizes = availableFilters?.sizes?.filter { f -> f.slug in sizes.orEmpty() }
                filter.colors = availableFilters?.colors?.filter { f -> f.id in colors.orEmpty() }
                filter.patterns = availableFilters?.patterns?.filter { f -> f.patternId in patterns.orEmpty() }
                // label is savedState's label id here; if no offered label matches, the filter
                // ends up without one.
                filter.label = availableFilters?.labels?.firstOrNull { f -> f.labelId == label }
                filter.goodOnYouScores = availableFilters?.goodOnYouScores?.filter { f -> f.id in goodOnYouScores.orEmpty() }
                // Saved prices are clamped to the loaded bounds, so a saved minimum of 900 with
                // bounds 0..500 becomes 500; requireNotNull holds because both bounds were just
                // set.
                filter.selectedMinPrice = minPrice?.coerceIn(requireNotNull(filter.absoluteMinPrice), requireNotNull(filter.absoluteMaxPrice))
                filter.selectedMaxPrice = maxPrice?.coerceIn(requireNotNull(filter.absoluteMinPrice), requireNotNull(filter.absoluteMaxPrice))
                // A saved discount id that isn't among the offered buckets leaves the discount
                // null.
                filter.discount = availableFilters?.discountBuckets?.firstOrNull { f -> f.id == discount }
                // cleanup
                interactor.savedState = null
            }

            // Only here does a loaded filter become current, after its state is filled in, so
            // subscribers and later applyFilter calls see the completed filter.
            interactor.currentFilter = filter

            // update rx subject
            interactor.currentFilter.loadState = LoadState.Success
            // The same filter that applyFilter emitted as Loading is emitted again, now marked
            // Success.
            interactor.filterSubject.onNext(interactor.currentFilter)
        }
    }
}

/** The current filter, once one of the create*Filter methods has set it. */
fun ProductCatalogFilterInteractor.currentFilter(): ProductCatalogFilter = currentFilter
