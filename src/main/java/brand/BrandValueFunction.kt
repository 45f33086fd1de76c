/*
 * RxJava mapper that replaces a ProductCatalogFilter with its defaultConfig, which may be null.
 */
package brand

import app.product.details.ProductCatalogFilter
import io.reactivex.rxjava3.functions.Function

object BrandValueFunction : Function<ProductCatalogFilter, Any?> {
    override fun apply(filter: ProductCatalogFilter): Any? {
        return filter.defaultConfig
    }
}
