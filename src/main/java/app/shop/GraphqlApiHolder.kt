/*
 * Holds a single ShopApi reference and has no behaviour of its own.
 */
package app.shop

import app.api.ShopApi

class GraphqlApiHolder(
    val graphqlApi: ShopApi
)
