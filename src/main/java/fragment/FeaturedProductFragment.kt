package fragment

/** A featured product card: the catalog product card fragment, read by FragmentReaderFactory(1). */
typealias FeaturedProductFragment = app.brand.CatalogProductResult
