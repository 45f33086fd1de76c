/*
 * Only holds a ShopApi, exposed as graphqlApi; it declares no methods.
 */
package app.shop

import app.api.ShopApi

class GraphqlRepository(
    val graphqlApi: ShopApi
)
