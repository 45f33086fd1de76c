package catalog

import app.product.details.LoadState
import app.product.details.ProductCatalogFilter
import io.reactivex.rxjava3.functions.Predicate

/** Lets through only the filter states whose first page has loaded. */
object CollectionFilterPredicate : Predicate<ProductCatalogFilter> {
    override fun test(filter: ProductCatalogFilter): Boolean = filter.loadState == LoadState.Success
}
