package search

/** A brand as a search result; the brand hits of the search indexes are of this type. */
interface BrandSearchResult
