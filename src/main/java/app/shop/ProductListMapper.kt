/*
 * Converts a wishlist GraphQL result into FavouriteProductsData. The total is kept, and each
 * wishlist product fragment is mapped to a FavouriteProduct. Null items and items without the
 * fragment are dropped, so items can be shorter than the total suggests. Creation dates become
 * epoch milliseconds, while currency, brand and labels are rebuilt as the app's own model types.
 */
package app.shop

import app.graphql.WishlistProductsQuery
import app.home2.FavouriteProductsData
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.KidGenderType
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import logging.AppLogger
import io.reactivex.rxjava3.functions.Function
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.listing.FavouriteProduct

class ProductListMapper : Function<WishlistProductsQuery.WishlistProducts, FavouriteProductsData> {
    override fun apply(t: WishlistProductsQuery.WishlistProducts) = FavouriteProductsData(
        total = t.total,
        items = t.items.mapNotNull { it?.fragments?.wishlistProductResult }.map { product ->
            // Unparseable dates fall back to -1
            val timestamp = try {
                // A new formatter is built for each item. Z in the pattern accepts offsets written
                // like +0100. A null result from parse also ends at -1 through the elvis below.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    .parse(product.created_at)
                    ?.time
            } catch (exception: ParseException) {
                // The error is logged and not rethrown, so one bad date never fails the whole
                // list.
                AppLogger.logError(exception)
                null
            } ?: -1L

            // Each field comes straight from the fragment except createdAt, which is the parsed
            // timestamp.
            FavouriteProduct(
                id = product.id,
                slug = product.slug,
                favouriteItemId = product.user_wishlist_item_id,
                createdAt = timestamp,
                name = product.name,
                price = product.price.toFloat(),
                regularPrice = product.regular_price.toFloat(),
                currency = product.currency.let { currency ->
                    CurrencyData(
                        code = currency.code,
                        symbol = currency.symbol,
                        position = CurrencyPosition.fromCode(currency.position)
                    )
                },
                brand = product.brand.let { brand ->
                    BrandShortData(
                        id = brand.id,
                        name = brand.name
                    )
                },
                sizes = product.available_sizes_label,
                thumbnail = product.thumbnail,
                labels = product.labels?.map { label ->
                    LabelData(
                        id = label.type,
                        name = label.value,
                        color = label.color,
                        textColor = label.text_color,
                        priority = label.priority,
                        startsAt = label.starts_at,
                        expiresAt = label.expires_at,
                        backgroundColor = label.background_color
                    )
                },
                sku = product.sku,
                isPersonalised = product.is_personalised,
                productDiscount = product.product_discount,
                productShopTypes = product.product_shop_type?.filterNotNull()?.map { GenderType.fromCode(it) },
                productKidsGenders = product.product_kids_gender?.filterNotNull()?.mapNotNull { KidGenderType.findByCode(it) },
                url = product.url,
                available = product.availability,
            )
        },
    )
}
