/*
 * Rx function that maps a catalog filter to its defaultConfig, shared through one stateless
 * instance.
 */
package catalog.search

import app.product.details.ProductCatalogFilter
import io.reactivex.rxjava3.functions.Function

class FilterStateMapper<T, R> : Function<ProductCatalogFilter, Any> {

    override fun apply(t: ProductCatalogFilter): Any = t.defaultConfig

    companion object {
        val instance = FilterStateMapper<Any, Any>()
    }
}
