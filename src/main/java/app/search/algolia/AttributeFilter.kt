package app.search.algolia

/**
 * A filter that the user can set on a catalog page, named by the attribute that the search counts
 * its values on. Meta filters are facets; facet filters such as price are numeric ranges.
 */
sealed class AttributeFilter(val attribute: String) {

    sealed class FacetFilter(attribute: String) : AttributeFilter(attribute)

    object PriceFilter : FacetFilter("price")

    sealed class MetaAttributeFilter(attribute: String) : AttributeFilter(attribute)

    object GenderFilter : MetaAttributeFilter("genders")

    object CategoryIdFilter : MetaAttributeFilter("categories.categoryPageId")

    object BrandMetaFilter : MetaAttributeFilter("brand.meta")

    object ContainerSizeFilter : MetaAttributeFilter("container_sizes.meta")

    object ColorFilter : MetaAttributeFilter("color.meta")

    object PatternFilter : MetaAttributeFilter("pattern.meta")

    object PromotionFilter : MetaAttributeFilter("promotion_filter.meta")

    object GoodOnYouScoreFilter : MetaAttributeFilter("brand.good_on_you_info.score_meta")

    object DiscountBucketsFilter : MetaAttributeFilter("discount_buckets.meta")
}
