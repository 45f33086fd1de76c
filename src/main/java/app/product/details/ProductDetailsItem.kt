package app.product.details

/**
 * Pairs a title with its description text for one product detail entry.
 */
data class ProductDetailsItem(val title: String, val description: String)
