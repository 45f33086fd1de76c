/*
 * Extracts a filter's defaultConfig flag, which may be null, as an RxJava mapping function.
 */
package app.catalog

import app.product.details.ProductCatalogFilter
import io.reactivex.rxjava3.functions.Function

object DefaultConfigMapper : Function<ProductCatalogFilter, Boolean?> {
    override fun apply(filter: ProductCatalogFilter): Boolean? {
        return filter.defaultConfig
    }
}
