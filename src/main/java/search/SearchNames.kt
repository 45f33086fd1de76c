package search

/** The search queries under the name that the mappers import. */
typealias AlgoliaSearchApi = SearchService
