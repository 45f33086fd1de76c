package app.repository

/** One page of a product catalog search, as the catalog supplier hands it on. */
typealias ProductPage = app.home2.ProductCatalogData
