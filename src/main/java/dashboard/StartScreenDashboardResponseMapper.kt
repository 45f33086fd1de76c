package dashboard

import app.algolia.rx.applyQueryTagsOrDefault
import com.algolia.search.model.search.Query

/**
 * Sets up the query that lists every category: no text, up to 1000 hits, with ranking info. id is
 * the variant number that the caller passes, kept as given.
 */
class StartScreenDashboardResponseMapper(val id: Int) : (Query) -> Unit {
    override fun invoke(query: Query) {
        query.query = ""
        query.hitsPerPage = 1000
        query.getRankingInfo = true
        query.applyQueryTagsOrDefault()
        query.ruleContexts = listOf("android", "all_categories")
    }
}
