/*
 * Adds the facet filters for a product catalog query that asks for the facet values of one
 * attribute. It is passed to Algolia's DSL facet filter builder. Each step adds AND groups to the
 * same DSLFacetFilters. Base filters come first, then filters that depend on the source type and
 * on whether the page is a category page, and last the selected meta attribute filters.
 */
package app.search.algolia

import algolia.ProductCatalogRequestData
import app.algolia.rx.addBrandDepartmentFilter
import app.algolia.rx.addCategoryIdsFilter
import app.algolia.rx.addCategoryPageIdFilter
import app.algolia.rx.addCategoryPageIdsFilter
import app.algolia.rx.addCategoryPathFilter
import app.algolia.rx.addCollectionFilter
import app.algolia.rx.addColorFilter
import app.algolia.rx.addContainerSizeFilter
import app.algolia.rx.addDesignerOnlyFilter
import app.algolia.rx.addDiscountBucketFilter
import app.algolia.rx.addGenderFilter
import app.algolia.rx.addGoodOnYouScoreFilter
import app.algolia.rx.addLabelTypeFilter
import app.algolia.rx.addPatternFilter
import app.algolia.rx.addPromotionFilter
import com.algolia.search.dsl.filtering.DSLFacetFilters
import com.dratero.shop.core.model.ProductCatalogSourceType

/**
 * facetType is the attribute whose facet values are requested. facets holds the selected filters
 * that may narrow that request.
 */
class FacetFilterBuilder(
    private val searchParams: ProductCatalogRequestData,
    private val isCategoryPage: Boolean,
    private val facetType: AttributeFilter,
    private val facets: ArrayList<AttributeFilter>
) : Function1<DSLFacetFilters, Unit> {
    override fun invoke(filterGroupsBuilder: DSLFacetFilters) {
        // This filter and the private sale brand filter below are added on every call, whatever
        // the request data holds.
        filterGroupsBuilder.and { facet("is_deleted", false) }
        searchParams.addCategoryPageIdFilter(filterGroupsBuilder)
        searchParams.addLabelTypeFilter(filterGroupsBuilder)
        searchParams.addBrandDepartmentFilter(filterGroupsBuilder)
        searchParams.addCollectionFilter(filterGroupsBuilder)
        searchParams.addDesignerOnlyFilter(filterGroupsBuilder)
        filterGroupsBuilder.and { facet("brand.is_private_sale", false) }
        // Only the Clearance source type adds a filter here. Other source types add no clearance
        // condition.
        searchParams.sourceType.also { sourceType ->
            if (sourceType == ProductCatalogSourceType.Clearance) {
                filterGroupsBuilder.and { facet("is_clearance_product", true) }
            }
        }
        // Off category pages, gender and category path filters come from the request. On category
        // pages these are skipped and only sourceBrandCategoryPageId is used. It adds nothing when
        // it is null or blank.
        if (!isCategoryPage) {
            searchParams.addGenderFilter(filterGroupsBuilder)
            searchParams.addCategoryPathFilter(filterGroupsBuilder)
        } else {
            searchParams.sourceBrandCategoryPageId?.also { id ->
                if (id.isNotBlank()) {
                    filterGroupsBuilder.and { facet("category_page_id", id, isNegated = false) }
                }
            }
        }
        // When the current facet is the gender facet, the selected facets are not applied
        if (facetType !is AttributeFilter.GenderFilter) {
            // Only MetaAttributeFilter subtypes are matched. Each branch calls an extension on
            // searchParams, so the filter values are read from the request data. The facet object
            // only chooses which extension runs.
            facets.filterIsInstance<AttributeFilter.MetaAttributeFilter>().forEach { facet ->
                when (facet) {
                    is AttributeFilter.GenderFilter -> searchParams.addGenderFilter(filterGroupsBuilder)
                    is AttributeFilter.CategoryIdFilter -> searchParams.addCategoryIdsFilter(filterGroupsBuilder)
                    is AttributeFilter.BrandMetaFilter -> searchParams.addCategoryPageIdsFilter(filterGroupsBuilder)
                    is AttributeFilter.ContainerSizeFilter -> searchParams.addContainerSizeFilter(filterGroupsBuilder)
                    is AttributeFilter.ColorFilter -> searchParams.addColorFilter(filterGroupsBuilder)
                    is AttributeFilter.PatternFilter -> searchParams.addPatternFilter(filterGroupsBuilder)
                    is AttributeFilter.PromotionFilter -> searchParams.addPromotionFilter(filterGroupsBuilder)
                    is AttributeFilter.GoodOnYouScoreFilter -> searchParams.addGoodOnYouScoreFilter(filterGroupsBuilder)
                    is AttributeFilter.DiscountBucketsFilter -> searchParams.addDiscountBucketFilter(filterGroupsBuilder)
                }
            }
        }
    }
}
