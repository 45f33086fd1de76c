/*
 * Holds a ShopApi and a CartMutationAdapter and has no behaviour of its own.
 */
package app.shop

import app.api.ShopApi

class WishlistGateway(
    val graphqlApi: ShopApi,
    val wishlistStore: CartMutationAdapter
)
