/*
 * Holds the wishlist products and brands together; either may be null.
 */
package app.api

import app.graphql.WishlistAllQuery

data class WishlistAllResult(val products: WishlistAllQuery.WishlistProducts?, val brands:
WishlistAllQuery.WishlistBrands?)
