/*
 * Orders brand filter entries alphabetically by name, ignoring letter case.
 */
package app.filters

import app.home2.FilterBrandData

class NameComparator<T> : Comparator<FilterBrandData> {
    override fun compare(data1: FilterBrandData, data2: FilterBrandData): Int =
        data1.name.compareTo(data2.name, ignoreCase = true)
}
