/*
 * Rx mapping function that rebuilds a fixed product list, attaching labels taken from freshly
 * fetched label data.
 */
package app.member

import app.dispatch3.ProductLabelsData
import app.search.model.SearchProduct
import io.reactivex.rxjava3.functions.Function

class FilterMerger(private val filters: List<SearchProduct>) : Function<List<ProductLabelsData>, List<SearchProduct>> {

    override fun apply(newFiltersData: List<ProductLabelsData>) : List<SearchProduct> {
        // Matches on slug and the first hit wins; a product with no match gets null labels, so any
        // earlier labels are cleared, and data for unknown slugs is ignored.
        return filters.map { product ->
            product.copy(
                extra = product.extra.copy(
                    labels = newFiltersData.find { it.productSlug == product.slug }?.labels
                )
            )
        }
    }
}
