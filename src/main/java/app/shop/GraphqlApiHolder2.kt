/*
 * Holds a single ShopApi instance, exposed as drateroGraphqlApi, with no other behaviour.
 */
package app.shop

import app.api.ShopApi

internal class GraphqlApiHolder2(val drateroGraphqlApi: ShopApi)
