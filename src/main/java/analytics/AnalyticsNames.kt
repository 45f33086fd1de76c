package analytics

// Analytics names that this package's callers import, each standing for the class that holds it.
typealias ProductIdParam = analytics2.ProductIdParam
