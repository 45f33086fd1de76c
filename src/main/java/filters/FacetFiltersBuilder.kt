/*
 * build() returns the private set itself, not a copy.
 */
package filters

class FacetFiltersBuilder() :
    co.a_2(0) {

    private val facetFilters =
        mutableSetOf<g4.a_2.b_2>()

    fun build(): Set<g4.a_2.b_2> {
        return facetFilters
    }
}
