package app.repository

/** The search service under the name that the app graphs import; it is search.SearchService. */
typealias SearchService = search.SearchService
