/*
 * Attaches freshly fetched labels to a fixed list of products, as an RxJava Function applied to
 * the label result.
 */
package app.brands3

import app.dispatch3.ProductLabelsData
import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.functions.Function

class ProductLabelMapper(
    private val productShorts: List<ProductShortData>
) : Function<List<ProductLabelsData>, List<ProductShortData>> {
    /**
     * Matches on productSlug and takes the first hit. A product with no match gets null labels,
     * replacing any it had. Order and size follow productShorts.
     */
    override fun apply(newFiltersData: List<ProductLabelsData>) =
        productShorts.map { product ->
            product.copy(labels = newFiltersData.firstOrNull { it.productSlug == product.productSlug }?.labels)
        }
}
