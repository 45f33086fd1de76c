/*
 * Sets up an Algolia Query for a category-listing request. It clears the text query, limits the
 * result to one hit, sets the user token from key, turns on analytics and applies query tags. It
 * also sets the android and category_plp rule contexts and a facet filter built from query.
 */
package app.ui.catalog2

import app.algolia.rx.applyQueryTagsOrDefault
import app.rx.handlers.CarouselDispatchFunction1
import com.algolia.search.model.insights.UserToken
import com.algolia.search.model.search.Query
import dsl.StringsBuilder
import filtergroups.FilterGroupConverter
import filters.FilterGroupsBuilder

class ProductActionFunction(val key: String, val query: String) : (Query) -> Unit {
    override operator fun invoke(t: Query) {
        // The search text is cleared. The query argument is used only for the facet filter below.
        t.query = ""
        t.hitsPerPage = 1
        t.userToken = UserToken(key)
        t.analytics = true
        t.applyQueryTagsOrDefault()
        t.ruleContexts = StringsBuilder(null).apply {
            add("android")
            add("category_plp")
        }.values
        val groups = FilterGroupsBuilder(null).apply {
            and(CarouselDispatchFunction1(query, 1))
        }.filterGroups
        // The converted groups replace any facet filters already on the query.
        t.facetFilters = FilterGroupConverter.Facets.convert(groups, false)
    }
}
