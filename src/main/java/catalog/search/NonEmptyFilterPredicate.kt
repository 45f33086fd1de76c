/*
 * Rx predicate that passes a catalog filter only while its loadState is Loading; the companion
 * keeps a shared instance.
 */
package catalog.search

import app.product.details.LoadState
import app.product.details.ProductCatalogFilter
import io.reactivex.rxjava3.functions.Predicate

class NonEmptyFilterPredicate<T> : Predicate<ProductCatalogFilter> {
    override fun test(t: ProductCatalogFilter): Boolean = t.loadState == LoadState.Loading

    companion object {
        val instance = NonEmptyFilterPredicate<Any>()
    }
}
