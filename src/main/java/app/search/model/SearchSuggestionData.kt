package app.search.model

import com.dratero.shop.core.model.remote.search.SearchSuggestionType

/**
 * slug, url and parentPath may be null.
 */
data class SearchSuggestionData(
    val id: String,
    val query: String,
    val type: SearchSuggestionType,
    val entityId: String,
    val slug: String?,
    val url: String?,
    val parentPath: List<String>?
) {
    /** The suggestion's text, which analytics reports as the suggested brand's or category's name. */
    val name: String
        get() = query
}
