package app.algolia.rx

import com.algolia.search.model.search.Query
import com.dratero.shop.core.model.GenderType

internal fun Query.applyQueryTags(gender: GenderType? = null, hasQuery: Boolean) {
    // Each call replaces the whole tag list rather than adding to it. For example, a search with
    // text and a gender gives "android", "logged-in", "non-empty-search" and then the gender code.
    analyticsTags = mutableListOf<String>().apply {
        add("android")
        add("logged-in")
        if (hasQuery) {
            add("non-empty-search")
        }
        if (gender != null) {
            add(gender.code)
        }
    }
}

/** The tags of a query whose text decides whether it counts as a search. */
fun Query.applyQueryTagsOrDefault(gender: GenderType? = null) = applyQueryTags(gender, !query.isNullOrBlank())
