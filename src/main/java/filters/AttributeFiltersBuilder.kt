/*
 * Turns name/value pairs into facet filters and stores them in one set, which filters and build()
 * both return as the same object, not a copy.
 */
package filters

import com.algolia.search.model.Attribute
import com.algolia.search.model.filter.Filter

/** Collects facet filters; [initial], when given, is the set that the filters go into. */
class AttributeFiltersBuilder(initial: MutableSet<Filter.Facet>? = null) :
    AttributeFilterSink {

    /**
     * A caller's set is used as it is, so every filter added here also shows up in that caller's
     * set.
     */
    val attributeFilters =
        initial ?: mutableSetOf<Filter.Facet>()

    /** The filters added so far. */
    val filters: Set<Filter.Facet>
        get() = attributeFilters

    /**
     * The facet overloads are shorthands for the sink methods and never negate.
     */
    fun facet(name: String, value: String) = addFilter(name, value, false)

    fun facet(name: String, value: Boolean) = addBooleanFilter(name, value)

    fun build(): Set<Filter.Facet> {
        return attributeFilters
    }

    override fun addFilter(name: String, value: String, negated: Boolean) {
        attributeFilters.add(
            Filter.Facet(
                Attribute(name),
                value,
                isNegated = negated
            )
        )
    }

    /**
     * Boolean filters are always added as non-negated.
     */
    override fun addBooleanFilter(name: String, value: Boolean) {
        attributeFilters.add(
            Filter.Facet(
                Attribute(name),
                value,
                isNegated = false
            )
        )
    }
}
