/*
 * Names the listing a catalog filter screen works on: a category, a collection, a brand or a
 * search query, each with its own filterScopeName, and all parcelable so they can travel in a
 * Bundle.
 */
package com.dratero.shop.catalog.presentation.filters

import android.os.Parcelable
import app.dispatch3.Label
import app.dispatch3.ProductGroup
import kotlinx.parcelize.Parcelize

sealed class CatalogFilter : Parcelable {
    @Parcelize
    data class CategoryFilters(
        val categorySlug: String?,
        var categoryPageId: String?,
        val categoryType: ProductGroup,
        val filterScopeName: String,
    ) : CatalogFilter()

    @Parcelize
    data class CollectionFilters(
        val collectionId: String?,
        val filterScopeName: String,
    ) : CatalogFilter()

    @Parcelize
    data class BrandFilters(
        val brandSlug: String?,
        val brandCategoryPageId: String?,
        val brandType: Label,
        val filterScopeName: String,
    ) : CatalogFilter()

    @Parcelize
    data class SearchCatalogFilters(
        val query: String,
        val filterScopeName: String,
    ) : CatalogFilter()
}
