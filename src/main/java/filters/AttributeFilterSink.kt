/*
 * Receives attribute filters; the two-argument overloads add non-negated string filters or forward
 * booleans to addBooleanFilter.
 */
package filters

interface AttributeFilterSink {

    fun addFilter(name: String, value: String, negated: Boolean)

    fun addBooleanFilter(name: String, value: Boolean)

    fun addFilter(name: String, value: String) {
        addFilter(name, value, false)
    }

    fun addFilter(name: String, value: Boolean) {
        addBooleanFilter(name, value)
    }
}
