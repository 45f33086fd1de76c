/*
 * RxJava predicate that lets a ProductCatalogFilter through only while its load state equals
 * LoadState.Loading.
 */
package brand

import app.product.details.LoadState
import app.product.details.ProductCatalogFilter
import io.reactivex.rxjava3.functions.Predicate

object ActiveBrandPredicate : Predicate<ProductCatalogFilter> {
    override fun test(filter: ProductCatalogFilter): Boolean {
        return filter.loadState == LoadState.Loading
    }
}
