/*
 * Copies a storefront collection from the GraphQL query into CollectionData field for field, as a
 * stateless singleton usable as an RxJava map function.
 */
package app.shop

import app.graphql.StorefrontCollectionQuery
import app.home2.CollectionData
import io.reactivex.rxjava3.functions.Function

internal object CollectionMapper : Function<StorefrontCollectionQuery.StorefrontCollection, CollectionData>
{
    /**
     * mobileImage is the only field renamed, becoming imageUrl.
     */
    override fun apply(collection: StorefrontCollectionQuery.StorefrontCollection) = CollectionData(
        id = collection.id,
        name = collection.name,
        slug = collection.slug,
        url = collection.url,
        imageUrl = collection.mobileImage,
        title = collection.title,
        subtitle = collection.subtitle
    )
}
