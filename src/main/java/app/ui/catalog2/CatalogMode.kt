package app.ui.catalog2

/** The search tab's gender selector row under the names its view and view state use. */
typealias CatalogMode = ShopTypeSelectorItem

typealias SearchState = ShopTypeSelectorItem
