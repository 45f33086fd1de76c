/*
 * Turns each catalog request into a screen and pushes it with NavigationRouter.navigateTo on the
 * held router. Most overrides only normalise their parameters into an argument object and delegate
 * to the private openBrand or openCategory helpers. Those helpers wrap the object in BrandScreen
 * or in a DefaultScreen over CategoryFragmentFactory. Collection, product, search and size chart
 * requests build their screens inline, and createSearchScreen alone returns a screen without
 * navigating.
 */
package app.catalog.di

import app.catalog.CategoryFragmentFactory
import app.catalog.CollectionFragmentFactory
import app.dispatch3.Label
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import app.feature.ProductCatalogAction
import app.home2.DeepLinkQueryParamsData
import app.navigation.args.BrandScreen
import app.navigation.args.CategoryScreenArgs
import app.navigation.args.DefaultScreen
import app.navigation.args.ProductEntry
import app.navigation.args.ScreenArgs
import app.navigation.args.SearchCatalogFragmentFactory
import app.navigation.args.SearchCatalogScreenArgs
import app.navigation.args.SizeChartFragmentFactory
import app.navigation.args.ShopSource
import app.navigation4.NavigationRouter
import app.navigation4.RootRouter
import com.dratero.shop.core.model.GenderType
import com.github.terrakok.cicerone.Screen
import productargs.ProductScreen

/**
 * Opens the catalog screens (brand, category, collection, search and product pages) on top of
 * the current screen of [router].
 *
 * Lists that carry a [Label] open the brand page; slug lists open the category page with the slug's
 * filters; lists named only by a group open the category page for that group.
 */
class CatalogRouterImpl(private val router: RootRouter) : ProductCatalogAction {

    /**
     * Sale links use the fixed Label.TextLabel, as do openBrandProducts and applyFilters. Only
     * openBrandIcons and openLabelProducts pass on a caller's label.
     */
    override fun openSale(slug: String, gender: GenderType, filters: DeepLinkQueryParamsData?, sort: SortOption?) =
        openBrand(gender, slug, Label.TextLabel, sort, filters)

    override fun openBrandProducts(
        slug: String,
        gender: GenderType,
        filterParam: DeepLinkQueryParamsData?,
        sort: SortOption?,
    ) = openBrand(gender, slug, Label.TextLabel, sort, filterParam)

    /**
     * Takes gender before slug, unlike openSale. The arguments are reordered to openBrand's order:
     * gender, slug, label, sort, filters.
     */
    override fun openBrandIcons(
        gender: GenderType,
        slug: String,
        label: Label,
        sortOption: SortOption,
        filter: DeepLinkQueryParamsData?,
    ) = openBrand(gender, slug, label, sortOption, filter)

    override fun openLabelProducts(
        gender: GenderType,
        slug: String,
        label: Label,
        sort: SortOption,
        filters: DeepLinkQueryParamsData?,
    ) = openBrand(gender, slug, label, sort, filters)

    /**
     * brand fills the second slot of CategoryFilterArgs. openGroup and openDesignerCategory fill
     * that slot with a title, and the slug-only openCategory leaves it null.
     */
    override fun openCatalog(
        gender: GenderType,
        slug: String,
        brand: String?,
        group: ProductGroup?,
        sort: SortOption?,
        filters: DeepLinkQueryParamsData?,
    ) = openCategory(CategoryScreenArgs.CategoryFilterArgs(gender, brand, slug, group, sort, filters))

    override fun openGroup(
        gender: GenderType,
        slug: String,
        title: String?,
        group: ProductGroup?,
        filters: DeepLinkQueryParamsData?,
        sort: SortOption?,
    ) = openCategory(CategoryScreenArgs.CategoryFilterArgs(gender, title, slug, group, sort, filters))

    /**
     * CategoryDeepLinkArgs takes title before gender, the reverse of CategoryFilterArgs, and
     * carries no slug.
     */
    override fun openProductGroup(
        title: String,
        gender: GenderType,
        group: ProductGroup,
        filter: DeepLinkQueryParamsData?,
        sort: SortOption?,
    ) = openCategory(CategoryScreenArgs.CategoryDeepLinkArgs(title, gender, group, filter, sort))

    /**
     * overrideSlug wins when given: slug "dresses" with overrideSlug "sale-dresses" opens
     * "sale-dresses", while a null overrideSlug keeps "dresses".
     */
    override fun openCategory(
        gender: GenderType,
        slug: String,
        overrideSlug: String?,
        specialType: ProductGroup?,
        sortOption: SortOption?,
        filters: DeepLinkQueryParamsData?,
    ) = openCategory(
        CategoryScreenArgs.CategoryFilterArgs(gender, null, overrideSlug ?: slug, specialType, sortOption, filters),
    )

    /**
     * Differs from openGroup only in parameter order and in requiring a non-null group.
     */
    override fun openDesignerCategory(
        gender: GenderType,
        slug: String,
        title: String?,
        group: ProductGroup,
        sort: SortOption?,
        filter: DeepLinkQueryParamsData?,
    ) = openCategory(CategoryScreenArgs.CategoryFilterArgs(gender, title, slug, group, sort, filter))

    override fun openCollection(slug: String, gender: GenderType?, filters: DeepLinkQueryParamsData?, sort: SortOption?) {
        // A link without a gender opens the collection in the first shop (women).
        val args = ShopSource.CollectionShopSource(slug, gender ?: GenderType.Women, filters, sort)
        // CollectionFragmentFactory reads the shop type back from this CollectionShopSource to set
        // the fragment's genderType.
        NavigationRouter.navigateTo(router, DefaultScreen(CollectionFragmentFactory(args), 0))
    }

    /**
     * Same deep-link args as openProductGroup, but with no title and ProductGroup.DefaultGroup as
     * the group.
     */
    override fun openProducts(gender: GenderType, filters: DeepLinkQueryParamsData?, sort: SortOption?) =
        openCategory(CategoryScreenArgs.CategoryDeepLinkArgs(null, gender, ProductGroup.DefaultGroup, filters, sort))

    override fun applyFilters(slug: String, gender: GenderType, sort: SortOption?, filters: DeepLinkQueryParamsData?) =
        openBrand(gender, slug, Label.TextLabel, sort, filters)

    /**
     * The sku, possibly null, is handed on unchanged inside ProductSlugEntry beside the slug.
     */
    override fun openProductDetail(slug: String, sku: String?) =
        NavigationRouter.navigateTo(router, ProductScreen(ProductEntry.ProductSlugEntry(slug, sku)))

    /** Same page as [openProductDetail] (the product link's name for it). */
    override fun openProductDetails(slug: String, sku: String?) = openProductDetail(slug, sku)

    /**
     * Navigates with the very screen createSearchScreen builds, so both paths give the search
     * fragment identical arguments.
     */
    override fun openSearch(queryString: String, gender: GenderType, filters: DeepLinkQueryParamsData?, sort: SortOption?) =
        NavigationRouter.navigateTo(router, createSearchScreen(queryString, gender, filters, sort))

    /**
     * Only builds the screen; pushing it is left to the caller.
     */
    override fun createSearchScreen(
        queryString: String,
        gender: GenderType,
        filters: DeepLinkQueryParamsData?,
        sort: SortOption?,
    ): Screen = DefaultScreen(SearchCatalogFragmentFactory(SearchCatalogScreenArgs(queryString, gender, filters, sort)), 0)

    /** The size chart of [brandId]'s products for [gender]. */
    override fun openSizeChart(gender: GenderType, brandId: String) =
        NavigationRouter.navigateTo(router, DefaultScreen(SizeChartFragmentFactory(gender, brandId), 0))

    /**
     * Shared end of every brand-page request: the values go into BrandFilterArgs in this order and
     * BrandScreen is pushed.
     */
    private fun openBrand(
        gender: GenderType,
        slug: String,
        label: Label,
        sort: SortOption?,
        filters: DeepLinkQueryParamsData?,
    ) = NavigationRouter.navigateTo(router, BrandScreen(ScreenArgs.BrandFilterArgs(gender, slug, label, sort, filters)))

    /**
     * Shared end of the category-page requests. Whichever args type the caller chose reaches
     * CategoryFragmentFactory unchanged.
     */
    private fun openCategory(args: CategoryScreenArgs) =
        NavigationRouter.navigateTo(router, DefaultScreen(CategoryFragmentFactory(args), 0))
}
