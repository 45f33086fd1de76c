package extensions

import com.algolia.search.model.Attribute
import com.algolia.search.model.response.ResponseSearch

// True when the search has no hits and the given attribute is the only one with facets or facet stats.
internal fun ResponseSearch.hasOnlyAttribute(attribute: Attribute): Boolean =
    (hitsPerPageOrNull ?: lengthOrNull ?: 0) <= 0 && ((facetsOrNull?.keys ?: emptySet()).union(
        facetStatsOrNull?.keys ?: emptySet()
    )).let { attributes -> attributes.size == 1 && attributes.single() == attribute }
