/*
 * Converts a wishlist item into FavouriteShortData, parsing its creation timestamp to epoch
 * milliseconds; the companion holds the default order sort.
 */
package app.shop

import app.api.ShopApi
import app.brand.WishlistItemBasic
import app.dispatch3.FavouriteType
import app.graphql.input.OrderSort
import app.home2.FavouriteShortData
import logging.AppLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class OrderRepository(val graphqlApi: ShopApi) {

    fun mapOrder(item: WishlistItemBasic): FavouriteShortData {
        val id = item.id
        val itemId = item.item_id
        val itemType = FavouriteType.of(item.item_type)
        // The timestamp is parsed with pattern yyyy-MM-dd'T'HH:mm:ssZ using a new formatter in the
        // default locale; a ParseException is logged and, like a null parse result, yields -1L
        // instead of failing the mapping.
        val createdAt = item.created_at.let { createdAt ->
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            try {
                format.parse(createdAt)?.time
            } catch (e: ParseException) {
                AppLogger.logger.d(e)
                null
            } ?: -1L
        }

        return FavouriteShortData(id, itemId, itemType, createdAt)
    }

    companion object {
        val DEFAULT_SORTING = OrderSort.CREATED_DATE_DESC
    }
}
