/*
 * Bundles a ShopApi with a CartMutationAdapter and has no behaviour of its own.
 */
package app.shop

import app.api.ShopApi

class CatalogGateway(
    val graphqlApi: ShopApi,
    val wishlistStore: CartMutationAdapter
)
