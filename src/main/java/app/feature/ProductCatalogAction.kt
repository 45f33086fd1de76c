package app.feature

import app.dispatch3.Label
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import com.dratero.shop.core.model.GenderType
import com.github.terrakok.cicerone.Screen

/**
 * Opens the product lists and product pages that deep links name. [filters] and [sort] come from
 * the link's query; null leaves the screen's defaults.
 */
interface ProductCatalogAction {

    fun openSale(slug: String, gender: GenderType, filters: DeepLinkQueryParamsData?, sort: SortOption?)

    fun openBrandProducts(
        slug: String,
        gender: GenderType,
        filterParam: DeepLinkQueryParamsData? = null,
        sort: SortOption?,
    )

    fun openBrandIcons(
        gender: GenderType,
        slug: String,
        label: Label,
        sortOption: SortOption,
        filter: DeepLinkQueryParamsData?,
    )

    fun openLabelProducts(
        gender: GenderType,
        slug: String,
        label: Label,
        sort: SortOption,
        filters: DeepLinkQueryParamsData?,
    )

    /** Opens a product list by slug; [brand] and [group] narrow it when the slug names a group. */
    fun openCatalog(
        gender: GenderType,
        slug: String,
        brand: String?,
        group: ProductGroup?,
        sort: SortOption?,
        filters: DeepLinkQueryParamsData?,
    )

    fun openGroup(
        gender: GenderType,
        slug: String,
        title: String?,
        group: ProductGroup?,
        filters: DeepLinkQueryParamsData?,
        sort: SortOption?,
    )

    fun openProductGroup(
        title: String,
        gender: GenderType,
        group: ProductGroup,
        filter: DeepLinkQueryParamsData?,
        sort: SortOption?,
    )

    /** Opens a category; [overrideSlug] and [specialType] replace the slug for a special group. */
    fun openCategory(
        gender: GenderType,
        slug: String,
        overrideSlug: String?,
        specialType: ProductGroup?,
        sortOption: SortOption?,
        filters: DeepLinkQueryParamsData?,
    )

    fun openDesignerCategory(
        gender: GenderType,
        slug: String,
        title: String?,
        group: ProductGroup,
        sort: SortOption?,
        filter: DeepLinkQueryParamsData?,
    )

    fun openCollection(slug: String, gender: GenderType?, filters: DeepLinkQueryParamsData?, sort: SortOption?)

    fun openProducts(gender: GenderType, filters: DeepLinkQueryParamsData?, sort: SortOption?)

    fun applyFilters(slug: String, gender: GenderType, sort: SortOption?, filters: DeepLinkQueryParamsData?)

    fun openProductDetail(slug: String, sku: String?)

    fun openProductDetails(slug: String, sku: String?)

    fun openSearch(queryString: String, gender: GenderType, filters: DeepLinkQueryParamsData?, sort: SortOption?)

    /** The search results screen for [queryString], to open inside the main screen. */
    fun createSearchScreen(
        queryString: String,
        gender: GenderType,
        filters: DeepLinkQueryParamsData?,
        sort: SortOption?,
    ): Screen

    /** The size chart of a brand ([brandId]) for [gender]. */
    fun openSizeChart(gender: GenderType, brandId: String)
}
