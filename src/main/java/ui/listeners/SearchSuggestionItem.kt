/*
 * Row model holding a suggestion, the typed query, and whether to show its parent path.
 */
package ui.listeners

import app.search.model.SearchSuggestion

data class SearchSuggestionItem(
    val suggestion: SearchSuggestion,
    val queryString: String,
    val shouldShowParentPath: Boolean
)
