package query

import com.algolia.search.model.search.Query

/** A new search query with the parameters that the block sets. */
fun buildQuery(block: Query.() -> Unit): Query = Query().apply(block)

/** The same builder, for callers that reach it through an object. */
object QueryBuilder {
    fun buildQuery(block: Query.() -> Unit): Query = query.buildQuery(block)
}
