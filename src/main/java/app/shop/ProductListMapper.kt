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

/**
 * Maps wishlist products, skipping items or fragments that are null.
 */
class ProductListMapper : Function<WishlistProductsQuery.WishlistProducts, FavouriteProductsData> {
    override fun apply(t: WishlistProductsQuery.WishlistProducts) = FavouriteProductsData(
        total = t.total,
        items = t.items.mapNotNull { it?.fragments?.wishlistProduct }.map { product ->
            // Unparseable dates fall back to -1
            val timestamp = try {
                // A new formatter per item, because SimpleDateFormat keeps state between calls.
                // The Z pattern expects an offset like +0100, not a trailing Z or +01:00.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    .parse(product.createdAt)
                    ?.time
            } catch (exception: ParseException) {
                AppLogger.logError(exception)
                null
            } ?: -1L

            FavouriteProduct(
                id = product.id,
                slug = product.slug,
                favouriteItemId = product.userWishlistItemId,
                createdAt = timestamp,
                name = product.name,
                price = product.price.toFloat(),
                regularPrice = product.regularPrice.toFloat(),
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
                sizes = product.availableSizesLabel,
                thumbnail = product.thumbnail,
                labels = product.labels?.map { label ->
                    LabelData(
                        labelId = label.type,
                        name = label.value,
                        color = label.color,
                        textColor = label.textColor,
                        priority = label.priority,
                        startsAt = label.startsAt,
                        expiresAt = label.expiresAt,
                        backgroundColor = label.backgroundColor
                    )
                },
                sku = product.sku,
                personalised = product.isPersonalised,
                productDiscount = product.productDiscount,
                productShopTypes = product.productShopType?.filterNotNull()?.map { GenderType.fromCode(it) },
                productKidsGenders = product.productKidsGender?.filterNotNull()?.mapNotNull { KidGenderType.fromCode(it) },
                url = product.url,
                available = product.availability,
            )
        },
    )
}
