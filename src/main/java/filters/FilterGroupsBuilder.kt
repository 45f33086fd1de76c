package filters

import com.algolia.search.model.filter.Filter
import com.algolia.search.model.filter.FilterGroup

/** Collects groups of facet filters; [initial], when given, is the set that the groups go into. */
class FilterGroupsBuilder(initial: MutableSet<FilterGroup<Filter.Facet>>? = null) {

    val groups =
        initial ?: mutableSetOf<FilterGroup<Filter.Facet>>()

    /** The groups added so far. */
    val filterGroups: Set<FilterGroup<Filter.Facet>>
        get() = groups

    /** Adds a group whose filters must all match. */
    fun and(block: (AttributeFiltersBuilder) -> Any?) = addGroup { block(this) }

    fun addGroup(block: AttributeFiltersBuilder.() -> Unit) {
        val filters = AttributeFiltersBuilder().apply(block).build()
        val group: FilterGroup.And<Filter.Facet> = FilterGroup.And.Facet(filters)
        // Groups whose filter set is empty are dropped, so the result never holds an empty group.
        if (group.isNotEmpty()) {
            groups.add(group)
        }
    }
}
