/*
 * RxJava predicate that passes only filters whose loadState is LoadState.Loading and rejects every
 * other state.
 */
package app.catalog

import app.product.details.LoadState
import app.product.details.ProductCatalogFilter
import io.reactivex.rxjava3.functions.Predicate

object LoadingStatePredicate : Predicate<ProductCatalogFilter> {
    override fun test(filter: ProductCatalogFilter): Boolean {
        return filter.loadState == LoadState.Loading
    }
}
