/*
 * Supplies an optional query and index name, either of which may be null.
 */
package app.search2

import com.algolia.search.model.IndexName
import com.algolia.search.model.search.Query

interface SearchProvider {
    fun query(): Query?
    fun indexName(): IndexName?
}
