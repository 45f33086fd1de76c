package filters

import com.algolia.search.model.Attribute

class AttributeFiltersBuilder :
    co.a_2(0), AttributeFilterSink {

    private val attributeFilters =
        mutableSetOf<g4.a_2.a_3>()

    fun build(): Set<g4.a_2.a_3> {
        // The live mutable set is returned, not a copy, so later adds remain visible.
        return attributeFilters
    }

    override fun addFilter(name: String, value: String, negated: Boolean) {
        // Duplicate filters are collapsed by the set, assuming value equality.
        attributeFilters.add(
            g4.a_2.a_3(
                Attribute(name),
                negated,
                g4.a_2.a_3.a_4.c_2(value)
            )
        )
    }

    override fun addBooleanFilter(name: String, value: Boolean) {
        attributeFilters.add(
            g4.a_2.a_3(
                Attribute(name),
                false,
                g4.a_2.a_3.a_4.a_5(value)
            )
        )
    }
}
