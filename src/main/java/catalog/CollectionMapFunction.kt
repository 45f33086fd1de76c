package catalog

import app.home2.ProductCatalogData
import app.product.details.ProductCatalogFilter
import io.reactivex.rxjava3.functions.Function

/** The first page that a loaded filter holds. */
object CollectionMapFunction : Function<ProductCatalogFilter, ProductCatalogData> {
    override fun apply(filter: ProductCatalogFilter): ProductCatalogData = filter.defaultConfig
}
