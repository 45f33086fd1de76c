package mapper

/**
 * The catalog page mapper that adds the "All" label filter to a non-empty page, built with the
 * product dependencies (their resources give the label's title): BrandsSearchCallbacks' mapping role.
 */
typealias ApiResponseMapper = app.brandsearch.BrandsSearchCallbacks
