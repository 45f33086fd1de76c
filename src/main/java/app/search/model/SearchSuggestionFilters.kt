/*
 * Splits a result's suggestions by type into collection, category or brand lists. Each list is a
 * new ArrayList and keeps the suggestions' original order.
 */
package app.search.model

import com.dratero.shop.core.model.remote.search.SearchSuggestionType

/**
 * Like the other two filters, this returns null when the result has no suggestions list, but an
 * empty list when none match the type.
 */
fun SearchResultsData.collectionSuggestions(): ArrayList<SearchSuggestionData>? {
    return suggestions?.filterTo(ArrayList()) { suggestion -> suggestion.type == SearchSuggestionType.Collection }
}

fun SearchResultsData.categorySuggestions(): ArrayList<SearchSuggestionData>? {
    return suggestions?.filterTo(ArrayList()) { suggestion -> suggestion.type == SearchSuggestionType.Category }
}

fun SearchResultsData.brandSuggestions(): ArrayList<SearchSuggestionData>? {
    return suggestions?.filterTo(ArrayList()) { suggestion -> suggestion.type == SearchSuggestionType.Brand }
}
