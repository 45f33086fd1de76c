/*
 * Stand-in, not the Algolia service or client: a small in-process replacement for the Algolia
 * search that the app queries. The Algolia Kotlin client 2.1.1 (served) gives the model classes
 * (Query, IndexQuery, ResponseSearch...), but its client needs ktor 2, which the rest of the app
 * (ktor 1) can't take. This client answers the calls that the app makes (initIndex, search,
 * getObject, multipleQueries) from the indexes of SearchDataSet: text queries, facet counts, facet
 * stats, facet, numeric and filter-string filters, paging.
 */
package stubs.algolia

import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.ObjectID
import com.algolia.search.model.QueryID
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.response.ResponseSearches
import com.algolia.search.model.search.Facet
import com.algolia.search.model.search.FacetStats
import com.algolia.search.model.search.Query
import com.dratero.shop.core.exceptions.response.NotFoundException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.UUID

/** The search endpoint of an index. */
interface QuerySearcher {
    suspend fun search(query: Query = Query()): ResponseSearch
}

/** The object endpoint of an index. */
interface ObjectFetcher {
    suspend fun <T : Any> getObject(serializer: KSerializer<T>, objectID: ObjectID): T
}

class AlgoliaSearchClient(private val dataSet: SearchDataSet = SearchDataSet.load()) {

    /**
     * Every call builds a new index over the data set, so any name answers. Searching an index
     * that does not exist does not fail here, unlike Algolia, which returns a not-found error.
     */
    fun initIndex(indexName: IndexName): LocalIndex = LocalIndex(indexName, dataSet.records(indexName.raw))

    suspend fun multipleQueries(queries: List<IndexQuery>): ResponseSearches =
        ResponseSearches(queries.map { initIndex(it.indexName).search(it.query) })
}

/** One index; the app reaches its search endpoint through k and its object endpoint through l. */
class LocalIndex(val indexName: IndexName, private val records: List<JsonObject>) : QuerySearcher, ObjectFetcher {

    val k: QuerySearcher get() = this
    val l: ObjectFetcher get() = this

    override suspend fun <T : Any> getObject(serializer: KSerializer<T>, objectID: ObjectID): T {
        // A missing object throws the app's own NotFoundException here. The Algolia client fails
        // with its own HTTP 404 error instead.
        val record = records.firstOrNull { (it["objectID"] as? JsonPrimitive)?.content == objectID.raw }
            ?: throw NotFoundException("ObjectID ${objectID.raw} does not exist in ${indexName.raw}")
        return json.decodeFromJsonElement(serializer, record)
    }

    override suspend fun search(query: Query): ResponseSearch {
        val filter = FilterExpression.parse(query.filters)
        // Matching is plain prefix or substring, with no typo tolerance, and hits keep the order
        // of the records. Algolia ranks hits by relevance.
        val matched = records.filter { record ->
            matchesText(record, query.query) &&
                filter.matches(record) &&
                matchesGroups(record, query.facetFilters, ::matchesFacet) &&
                matchesGroups(record, query.numericFilters, ::matchesNumeric)
        }
        val requested = query.facets.orEmpty().map { it.raw }
        // "*" takes every leaf path of the matched records. Algolia gives only the attributes that
        // the index declares for faceting.
        val facetNames = if ("*" in requested) matched.flatMap { leafPaths(it) }.distinct() else requested
        // All values of each facet come back here. Algolia caps them at maxValuesPerFacet, which
        // is 100 by default.
        val facets = facetNames.associate { name ->
            Attribute(name) to matched.flatMap { values(it, name) }.filterIsInstance<JsonPrimitive>()
                .map { it.content }.groupingBy { it }.eachCount().entries
                .sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
                .map { Facet(it.key, it.value, null) }
        }.filterValues { it.isNotEmpty() }
        val facetStats = facetNames.mapNotNull { name ->
            val numbers = matched.flatMap { values(it, name) }.filterIsInstance<JsonPrimitive>()
                .filter { !it.isString }.mapNotNull { it.content.toFloatOrNull() }
            if (numbers.isEmpty()) null
            else Attribute(name) to FacetStats(numbers.min(), numbers.max(), numbers.average().toFloat(), numbers.sum())
        }.toMap()
        val hitsPerPage = query.length ?: query.hitsPerPage ?: 20
        val page = query.page ?: 0
        val from = query.offset ?: (page * hitsPerPage)
        val hits = matched.drop(from).take(hitsPerPage).map { ResponseSearch.Hit(it) }
        // Every response carries a new queryID, and processingTimeMS and params are fixed. Algolia
        // returns a queryID only when clickAnalytics is set.
        return ResponseSearch(
            hitsOrNull = hits,
            nbHitsOrNull = matched.size,
            pageOrNull = page,
            hitsPerPageOrNull = hitsPerPage,
            offsetOrNull = query.offset,
            lengthOrNull = query.length,
            nbPagesOrNull = if (hitsPerPage > 0) (matched.size + hitsPerPage - 1) / hitsPerPage else 0,
            processingTimeMSOrNull = 0L,
            exhaustiveNbHitsOrNull = true,
            queryOrNull = query.query.orEmpty(),
            paramsOrNull = "",
            indexUsedOrNull = indexName,
            facetsOrNull = facets,
            facetStatsOrNull = facetStats,
            indexNameOrNull = indexName,
            queryIDOrNull = QueryID(UUID.randomUUID().toString().replace("-", "")),
        )
    }

    private fun matchesText(record: JsonObject, text: String?): Boolean {
        val words = text.orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        if (words.isEmpty()) return true
        val haystack = strings(record).map { it.lowercase() }
        return words.all { word -> haystack.any { value -> value.split(' ', '-').any { it.startsWith(word) } || value.contains(word) } }
    }

    private fun matchesGroups(record: JsonObject, groups: List<List<String>>?, single: (JsonObject, String) -> Boolean): Boolean =
        groups.orEmpty().all { group -> group.isEmpty() || group.any { single(record, it) } }

    private fun matchesFacet(record: JsonObject, filter: String): Boolean {
        var text = filter.trim()
        var negated = false
        if (text.startsWith("-")) { negated = true; text = text.substring(1) }
        val colon = separatorIndex(text)
        // A facet filter with no colon passes every record here. Algolia rejects a malformed
        // filter with an error.
        if (colon < 0) return true
        val attribute = unquote(text.substring(0, colon))
        var value = text.substring(colon + 1).trim()
        if (value.startsWith("-")) { negated = !negated; value = value.substring(1) }
        return hasValue(record, attribute, unquote(value)) != negated
    }

    private fun matchesNumeric(record: JsonObject, filter: String): Boolean {
        // A numeric filter that does not fit this pattern passes every record instead of failing
        // the request.
        val match = Regex("^\\s*\"?([^\"<>=!]+?)\"?\\s*(<=|>=|!=|=|<|>)\\s*(-?[0-9.]+)\\s*$").find(filter) ?: return true
        val (attribute, op, number) = match.destructured
        return compareNumber(record, attribute, op, number.toDouble())
    }

    companion object {
        internal val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

        internal fun values(element: JsonElement, path: String): List<JsonElement> {
            var current = listOf(element)
            for (key in path.split('.')) {
                current = current.flatMap { if (it is JsonArray) it.toList() else listOf(it) }
                    .mapNotNull { (it as? JsonObject)?.get(key) }
            }
            return current.flatMap { if (it is JsonArray) it.toList() else listOf(it) }
        }

        internal fun hasValue(record: JsonObject, attribute: String, value: String): Boolean =
            values(record, attribute).any { it is JsonPrimitive && it.content.equals(value, ignoreCase = true) }

        internal fun compareNumber(record: JsonObject, attribute: String, op: String, number: Double): Boolean =
            values(record, attribute.trim()).mapNotNull { (it as? JsonPrimitive)?.content?.toDoubleOrNull() }.any {
                when (op) {
                    "<" -> it < number
                    "<=" -> it <= number
                    ">" -> it > number
                    ">=" -> it >= number
                    "!=" -> it != number
                    else -> it == number
                }
            }

        internal fun unquote(text: String): String {
            val trimmed = text.trim()
            return if (trimmed.length >= 2 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
                trimmed.substring(1, trimmed.length - 1).replace("\\\"", "\"")
            } else trimmed
        }

        /** The colon between attribute and value, outside quotes. */
        internal fun separatorIndex(text: String): Int {
            var quoted = false
            text.forEachIndexed { index, char ->
                if (char == '"') quoted = !quoted
                if (char == ':' && !quoted) return index
            }
            return -1
        }

        private fun strings(element: JsonElement): List<String> = when (element) {
            is JsonObject -> element.values.flatMap { strings(it) }
            is JsonArray -> element.flatMap { strings(it) }
            is JsonPrimitive -> if (element.isString) listOf(element.content) else emptyList()
        }

        private fun leafPaths(element: JsonElement, prefix: String = ""): List<String> = when (element) {
            is JsonObject -> element.entries.flatMap { (key, value) -> leafPaths(value, if (prefix.isEmpty()) key else "$prefix.$key") }
            is JsonArray -> element.flatMap { leafPaths(it, prefix) }
            is JsonPrimitive -> listOf(prefix)
        }.distinct()
    }
}
