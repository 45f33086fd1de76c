/*
 * Favourite brands with a nullable total that nothing ties to the list size.
 */
package app.home2

import app.listing.FavouriteBrand

data class FavouriteBrandsData(val items: List<FavouriteBrand>, val total: Int?)
