package register

import app.algolia.rx.applyQueryTagsOrDefault
import app.search.algolia.memberToken
import com.algolia.search.model.search.Query

/**
 * Sets up the query for one category by its slug, for the given member. id is the variant number
 * that the caller passes, kept as given.
 */
class RegisterResponseMapper(val id: Int, val memberId: String, val slug: String) : (Query) -> Unit {
    override fun invoke(query: Query) {
        query.query = ""
        query.hitsPerPage = 1
        query.userToken = memberToken(memberId)
        query.analytics = true
        query.applyQueryTagsOrDefault()
        query.ruleContexts = listOf("android", "category_plp")
        query.facetFilters = listOf(listOf("slug:$slug"))
    }
}
