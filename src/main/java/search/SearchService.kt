package search

import app.search.algolia.AlgoliaSearchService

/** The search queries of the app under the name that the components hand on. */
interface SearchService : AlgoliaSearchService
