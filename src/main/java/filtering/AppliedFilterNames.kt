package filtering

import app.product.details.ProductCatalogFilter

/**
 * The names of the values selected in [filter], in the filter's own order: categories, brands,
 * sizes, colours, patterns, label, Good On You scores, then discount.
 */
fun appliedFilterNames(filter: ProductCatalogFilter): List<String> = listOfNotNull(
    filter.categories?.map { it.name },
    filter.brands?.map { it.name },
    filter.sizes?.map { it.name },
    filter.colors?.mapNotNull { it.name },
    filter.patterns?.map { it.name },
    filter.label?.let { listOf(it.name) },
    filter.goodOnYouScores?.map { it.name },
    filter.discount?.let { listOf(it.name) },
).flatten()
