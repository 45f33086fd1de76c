package app.ui.callbacks

import app.api.ShopApi
import app.collection.CollectionSingleFunction
import app.graphql.StorefrontCollectionQuery
import app.home2.CollectionData
import app.shop.CollectionMapper
import io.reactivex.rxjava3.core.Single

/**
 * The collection screen's data: a storefront collection by its slug, from the shop API. A slug the
 * API does not know fails with CollectionNotFoundException (CollectionSingleFunction kind 1), on
 * which the collection screen closes.
 */
class CollectionInteractor(private val shopApi: ShopApi) {

    @Suppress("UNCHECKED_CAST")
    fun getCollection(slug: String): Single<CollectionData> =
        shopApi.fetchStorefrontCollection(StorefrontCollectionQuery(slug))
            .map(CollectionMapper)
            .onErrorResumeNext { error -> CollectionSingleFunction(1, this, slug).apply(error) as Single<CollectionData> }
}
