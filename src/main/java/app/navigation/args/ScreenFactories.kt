package app.navigation.args

/** Screens whose fragment factory is given, as the screens that open filters, brand pages and
 *  product photos name them. */
typealias FiltersScreenFactory = DefaultScreen

typealias BrandScreenFactory = DefaultScreen

typealias PhotoGalleryScreen = DefaultScreen
