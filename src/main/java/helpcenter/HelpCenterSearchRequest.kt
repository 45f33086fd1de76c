package helpcenter

import app.algolia.rx.applyQueryTagsOrDefault
import com.algolia.search.model.search.Query

/**
 * Sets up the query for the brands whose slug is the given one. id is the variant number that the
 * caller passes, kept as given.
 */
class HelpCenterSearchRequest(val slug: String, val id: Int) : (Query) -> Unit {
    override fun invoke(query: Query) {
        query.query = ""
        query.applyQueryTagsOrDefault()
        query.ruleContexts = listOf("android", "brand_plp")
        query.facetFilters = listOf(listOf("slug:$slug"))
    }
}
