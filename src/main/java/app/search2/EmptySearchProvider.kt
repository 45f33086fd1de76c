/*
 * A SearchProvider that returns null for both the query and the index name.
 */
package app.search2

import com.algolia.search.model.IndexName
import com.algolia.search.model.search.Query

class EmptySearchProvider : SearchProvider {
    override fun query(): Query? = null
    override fun indexName(): IndexName? = null
}
