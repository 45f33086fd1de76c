/*
 * Extension functions on ProductCatalogRequestData turn request fields into Algolia facet filter
 * groups inside a DSLFacetFilters builder that the caller passes in; both import aliases name that
 * same builder type. Most add functions check their field for null, blank or empty and, only when
 * it is set, append one group. A single value goes into an `and` group, while a list goes into an
 * `or` group, so a product matching any listed value passes. Calls only append, so their order
 * sets only the order of the groups. getCatalogPlpName maps the source type to a page name.
 */
package app.algolia.rx

import algolia.GenderLabels
import algolia.ProductCatalogRequestData
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.LabelType
import com.dratero.shop.core.model.ProductCatalogSourceType
import com.algolia.search.dsl.filtering.DSLGroupFacet
import com.algolia.search.dsl.filtering.DSLFacetFilters as FacetFiltersBuilder
import com.algolia.search.dsl.filtering.DSLFacetFilters as FilterGroupsBuilder

// The facet filters of one group, under the names that the filters below use.
private fun DSLGroupFacet.add(attribute: String, value: String) = facet(attribute, value)

/**
 * The isNegated flag is passed through, so a value can exclude the facet rather than require it.
 */
private fun DSLGroupFacet.addFilter(attribute: String, value: String, isNegated: Boolean) =
    facet(attribute, value, isNegated = isNegated)

/**
 * Boolean facet values, such as brand.designer_only set to false, go through this overload.
 */
private fun DSLGroupFacet.addBooleanFilter(attribute: String, value: Boolean) = facet(attribute, value)

/**
 * Adds one facet per value to the same group, so two values give two facets. An empty list adds
 * nothing, and a duplicate value is added twice.
 */
internal fun DSLGroupFacet.addFacetValues(
    attribute: String,
    values: List<String>,
    isNegated: Boolean = false
) = values.forEach { addFilter(attribute, it, isNegated) }

/**
 * Product is the only source type that yields null, and every other type maps to its own name.
 */
internal fun ProductCatalogRequestData.getCatalogPlpName(): String? =
    when (sourceType) {
        ProductCatalogSourceType.Brand -> "brand_plp"
        ProductCatalogSourceType.Icons -> "icons_plp"
        ProductCatalogSourceType.Designer -> "designer_plp"
        ProductCatalogSourceType.ShopType -> "shop_type_plp"
        ProductCatalogSourceType.Category -> "category_plp"
        ProductCatalogSourceType.HotDeals -> "hot_deals_plp"
        ProductCatalogSourceType.NewIn -> "new_in_plp"
        ProductCatalogSourceType.Clearance -> "clearance_plp"
        ProductCatalogSourceType.Collection -> "collection_plp"
        ProductCatalogSourceType.Product -> null
        ProductCatalogSourceType.SearchCatalog -> "search_catalog_plp"
    }

/**
 * Unlike the other filters, this one is appended on every call, with no null or blank check on
 * shopType.code.
 */
internal fun ProductCatalogRequestData.addGenderFilter(
    facetFilters: FilterGroupsBuilder
) {
    facetFilters.and {
        add(
            attribute = "genders",
            value = shopType.code
        )
    }
}

internal fun ProductCatalogRequestData.addCategoryPathFilter(
    facetFilters: FilterGroupsBuilder
) {
    // The term exists only when sourceBrandCategoryPageId is non-null. For example, a localized
    // gender L and id 12 give "L > 12".
    val term = sourceBrandCategoryPageId?.let {
        GenderLabels.localizedGender(shopType, language) + " > " + it
    }
    // The " > " separator is never blank, so in practice only a null id skips the filter.
    if (!(term == null || term.isBlank())) {
        facetFilters.and {
            addFilter("category_page_id", term, false)
        }
    }
}

internal fun ProductCatalogRequestData.addCategoryIdsFilter(facetFilters: FilterGroupsBuilder) {
    // The local copy of the property lets the compiler smart-cast the list to non-null in the
    // block below.
    val categoryPageIds = categoryPageIds
    if (categoryPageIds?.isNotEmpty() == true) {
        // For example, ids [a, b] match a product whose category_page_id is a or b.
        facetFilters.or { addFacetValues("category_page_id", categoryPageIds) }
    }
}

internal fun ProductCatalogRequestData.addCategoryPageIdFilter(facetFilters: FilterGroupsBuilder) {
    val categoryPageId = sourceCategoryPageId
    // An empty or whitespace-only id adds no group.
    if (!(categoryPageId == null || categoryPageId.isBlank())) {
        facetFilters.and { add("category_page_id", categoryPageId) }
    }
}

internal fun ProductCatalogRequestData.addCategoryPageIdsFilter(facetFilters: FilterGroupsBuilder) {
    val brandCategoryPageIds = brandCategoryPageIds
    // Each brand's page id is its "<localized gender> > <id>" term, as the brand page's own.
    if (brandCategoryPageIds?.isNotEmpty() == true) {
        // For example, ids [a, b] give the terms "L > a" and "L > b", and either one matches.
        facetFilters.or { addFacetValues("category_page_id", brandCategoryPageIds.map { GenderLabels.localizedGender(shopType, language) + " > " + it }) }
    }
}

internal fun ProductCatalogRequestData.addContainerSizeFilter(facetFilters: FilterGroupsBuilder) {
    val sizeSlugs = sizeSlugs
    if (sizeSlugs?.isNotEmpty() == true) {
        // Sizes are matched by container_sizes.id, using the request's sizeSlugs.
        facetFilters.or { addFacetValues("container_sizes.id", sizeSlugs) }
    }
}

internal fun ProductCatalogRequestData.addColorFilter(facetFilters: FilterGroupsBuilder) {
    val colorIds = colorIds
    if (colorIds?.isNotEmpty() == true) {
        // Colors and patterns each get their own `or` group, so a product must match one color and
        // also one pattern when both are set.
        facetFilters.or { addFacetValues("color.id", colorIds) }
    }
}

internal fun ProductCatalogRequestData.addPatternFilter(facetFilters: FilterGroupsBuilder) {
    val patternIds = patternIds
    if (patternIds?.isNotEmpty() == true) {
        facetFilters.or { addFacetValues("pattern.id", patternIds) }
    }
}

internal fun ProductCatalogRequestData.addCollectionFilter(facetFilters: FilterGroupsBuilder) {
    val collection = collection
    if (!(collection == null || collection.isBlank())) {
        facetFilters.and {
            add(
                attribute = "collections",
                value = collection
            )
        }
    }
}

internal fun ProductCatalogRequestData.addGoodOnYouScoreFilter(facetFilters: FilterGroupsBuilder) {
    val goodOnYouScoreIds = goodOnYouScoreIds
    if (goodOnYouScoreIds?.isNotEmpty() == true) {
        // Scores are matched on the brand's nested good_on_you_info, not on the product itself.
        facetFilters.or { addFacetValues("brand.good_on_you_info.score_id", goodOnYouScoreIds) }
    }
}

internal fun ProductCatalogRequestData.addDiscountBucketFilter(facetFilters: FilterGroupsBuilder) {
    val discountId = discountId
    if (!(discountId == null || discountId.isBlank())) {
        facetFilters.and {
            add(
                attribute = "discount_buckets.id",
                value = discountId
            )
        }
    }
}

/**
 * The request's builder runs with the new `and` group as its receiver. When the builder is null,
 * nothing is invoked inside the group.
 */
internal fun ProductCatalogRequestData.addCustomFilters(facetFilters: FacetFiltersBuilder) {
    facetFilters.and {
        customFiltersBuilder?.invoke(this)
    }
}

internal fun ProductCatalogRequestData.addPromotionFilter(facetFilters: FilterGroupsBuilder) {
    val promotionFilterId = promotionFilterId
    // A promotion id equal to LabelType.All.id adds no filter, the same as a blank or null id.
    if (!(promotionFilterId == null || promotionFilterId.isBlank()) && promotionFilterId != LabelType.All.id) {
        facetFilters.and {
            add(
                attribute = "promotion_filter.id",
                value = promotionFilterId
            )
        }
    }
}

internal fun ProductCatalogRequestData.addLabelTypeFilter(facetFilters: FilterGroupsBuilder) {
    val labelType = labelType
    if (!(labelType == null || labelType.isBlank())) {
        facetFilters.and {
            add(
                attribute = "labels.type",
                value = labelType
            )
        }
    }
}

internal fun ProductCatalogRequestData.addBrandDepartmentFilter(facetFilters: FilterGroupsBuilder) {
    // The local copy is needed for the smart cast, like the other fields above.
    val department = department
    if (!(department == null || department.isBlank())) {
        facetFilters.and {
            add(
                attribute = "brand.departments",
                value = department
            )
        }
    }
}

internal fun ProductCatalogRequestData.addDesignerOnlyFilter(facetFilters: FilterGroupsBuilder) {
    // Brand, Icons, Designer and ShopType give null, which adds no filter. Every other source
    // type, for example Category, keeps only products whose brand.designer_only is false.
    val designerOnly = when (sourceType) {
        ProductCatalogSourceType.Brand, ProductCatalogSourceType.Icons,
        ProductCatalogSourceType.Designer, ProductCatalogSourceType.ShopType -> null
        else -> false
    }
    if (designerOnly != null) {
        facetFilters.and {
            addBooleanFilter(
                attribute = "brand.designer_only",
                value = designerOnly
            )
        }
    }
}

