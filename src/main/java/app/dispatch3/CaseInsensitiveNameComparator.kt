/*
 * Orders FilterCategoryData items by name, ignoring letter case, for sorting sibling categories.
 */
package app.dispatch3

import app.home2.FilterCategoryData

class CaseInsensitiveNameComparator<T> : Comparator<FilterCategoryData> {

    override fun compare(o1: FilterCategoryData, o2: FilterCategoryData) =
        String.CASE_INSENSITIVE_ORDER.compare(o1.name, o2.name)
}
