package app.search.model

// The search models under the shorter names that many callers import.
typealias SearchBrand = SearchBrandData

typealias SearchProduct = SearchProductData

typealias SearchProductExtra = SearchProductData.Extra

typealias SearchResults = SearchResultsData

typealias SearchSuggestion = SearchSuggestionData

typealias SearchPopularResults = SearchPopularResultsData
