/*
 * Holds only a public mutable set of facet filter groups.
 */
package filters

class FacetGroupsBuilder {

    val groups =
        mutableSetOf<com.algolia.search.model.filter.FilterGroup<com.algolia.search.model.filter.Filter.Facet>>()

}
