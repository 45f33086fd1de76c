package app.mapping

import app.api.WishlistAllResult
import app.home2.FavouriteBrandsData
import app.home2.FavouriteProductsData
import app.home2.FavouritesData
import app.listing.FavouriteBrand
import app.listing.FavouriteProduct
import com.algolia.search.model.search.Query
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.KidGenderType
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import com.algolia.search.model.filter.FilterGroupsConverter
import app.log.AppLogger
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import json.JsonWritable
import json.JsonWriter
import filters.FilterGroupsBuilder

/**
 * Maps a wishlist result into favourites data, turning its products section and its brands section
 * into product and brand lists; the companion object holds static helpers that do not depend on
 * the mapping.
 */
class ResponseMapper() : Function<WishlistAllResult, FavouritesData>, JsonWritable {

    constructor(@Suppress("UNUSED_PARAMETER") ignored: Any?) : this()

    /**
     * Products and brands are mapped independently, so a null section in the response gives an
     * empty item list and a null total for that section only.
     */
    override fun apply(response: WishlistAllResult): FavouritesData {
        val productsResponse = response.products
        val brandsResponse = response.brands
        
        // Shop types keep every non-null code through GenderType.fromCode, while kid genders also
        // drop any code that KidGenderType.findByCode maps to null.
        val productsData = FavouriteProductsData(
            items = productsResponse?.let {
                // Items that are null or whose fragments lack a product result are dropped, so the
                // list can be shorter than the response's items; the order of the remaining items
                // is kept.
                it.items.mapNotNull { item -> item?.fragments?.wishlistProductResult }.map { wishlistProduct ->
                        FavouriteProduct(
                            id = wishlistProduct.id,
                            slug = wishlistProduct.slug,
                            favouriteItemId = wishlistProduct.user_wishlist_item_id,
                            createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).let {
                                // A new formatter is built for each item, so no formatter instance
                                // is shared between calls; an offset written as +0100 matches the
                                // Z pattern letter.
                                try {
                                    it.parse(wishlistProduct.created_at)?.time
                                } catch (exc: ParseException) {
                                    // A timestamp that does not match the pattern is only logged,
                                    // and the null result becomes -1 through the elvis operator
                                    // below.
                                    AppLogger.d(exc)
                                    null
                                }
                            } ?: -1,
                            name = wishlistProduct.name,
                            price = wishlistProduct.price.toFloat(),
                            regularPrice = wishlistProduct.regular_price.toFloat(),
                            currency = wishlistProduct.currency.let {
                                CurrencyData(
                                    code = it.code,
                                    symbol = it.symbol,
                                    position = CurrencyPosition.fromCode(it.position)
                                )
                            },
                            brand = BrandShortData(
                                id = wishlistProduct.brand.id,
                                name = wishlistProduct.brand.name
                            ),
                            sizes = wishlistProduct.available_sizes_label,
                            thumbnail = wishlistProduct.thumbnail,
                            labels = wishlistProduct.labels?.map { it.let {
                                // A null label list stays null; each label's type becomes the id
                                // and its value becomes the name.
                                LabelData(
                                    priority = it.priority,
                                    id = it.type,
                                    name = it.value,
                                    color = it.color,
                                    textColor = it.text_color,
                                    startsAt = it.starts_at,
                                    expiresAt = it.expires_at,
                                    backgroundColor = it.background_color
                                )
                            } },
                            sku = wishlistProduct.sku,
                            isPersonalised = wishlistProduct.is_personalised,
                            productDiscount = wishlistProduct.product_discount,
                            productShopTypes = wishlistProduct.product_shop_type?.filterNotNull()?.map { GenderType.fromCode(it) },
                            productKidsGenders = wishlistProduct.product_kids_gender?.filterNotNull()?.mapNotNull { KidGenderType.findByCode(it) },
                            url = wishlistProduct.url,
                            available = wishlistProduct.availability
                        )
                    }
            } ?: emptyList(),
            total = productsResponse?.total
        )
        
        val brandsData = FavouriteBrandsData(
            items = brandsResponse?.let {
                // A missing overlay logo becomes an empty string, and every rating and
                // certification field is set to null for each brand.
                it.items.mapNotNull { item -> item?.fragments?.wishlistBrandResult }.map { wishlistBrand ->
                        FavouriteBrand(
                            id = wishlistBrand.id,
                            favouriteItemId = wishlistBrand.user_wishlist_item_id,
                            slug = wishlistBrand.slug,
                            createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).let {
                                try {
                                    it.parse(wishlistBrand.created_at)?.time
                                } catch (exc: ParseException) {
                                    AppLogger.d(exc)
                                    null
                                }
                            } ?: -1,
                            name = wishlistBrand.name,
                            logoUrl = wishlistBrand.overlay_logo ?: "",
                            imageUrl = wishlistBrand.image,
                            coverUrl = wishlistBrand.cover_image,
                            genders = wishlistBrand.genders,
                            designer = wishlistBrand.designer_brand,
                            animalsRating = null,
                            peopleRating = null,
                            planetRating = null,
                            overallRating = null,
                            certifications = null
                        )
                    }
            } ?: emptyList(),
            total = brandsResponse?.total
        )
        
        return FavouritesData(
            productsData = productsData,
            brandsData = brandsData
        )
    }

    override fun writeTo(writer: JsonWriter) {
        writer.writeString("name", null)
        throw NullPointerException()
    }

    companion object {

        /**
         * The lower bound is checked first, so clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10)
         * gives 0; if min is greater than max, any value below min returns min.
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        // No-op: only copies the arguments.
        @JvmStatic
        fun logDebug(message: String, vararg args: Any?) {
            args.copyOf()
        }

        // No-op: only copies the arguments.
        @JvmStatic
        fun logInfo(message: String, vararg args: Any?) {
            args.copyOf()
        }

        /**
         * The block fills a fresh builder, and its groups are converted with
         * FilterGroupsConverter.SQL and assigned to the query, replacing whatever filters the
         * query held before.
         */
        @JvmStatic
        fun applyFilters(query: Query, block: FilterGroupsBuilder.() -> Unit) {
            val builder = FilterGroupsBuilder(null)
            builder.block()
            val groups = builder.groups
            query.filters = FilterGroupsConverter.SQL(groups)
        }

        // Length of the root prefix: a leading separator, a UNC "\\host\share\" prefix or a drive like "C:".
        @JvmStatic
        fun getRootLength(path: String): Int {
            val separatorChar = File.separatorChar
            val first = path.indexOf(separatorChar, 0)
            // With the separator '\', "\\host\share\dir" finds hostEnd 6 and shareEnd 12 and
            // returns 13, so the root is "\\host\share\"; "\\host\share" with no trailing
            // separator returns the whole length.
            if (first == 0) {
                if (path.length > 1 && path[1] == separatorChar) {
                    val hostEnd = path.indexOf(separatorChar, 2)
                    if (hostEnd >= 0) {
                        val shareEnd = path.indexOf(separatorChar, hostEnd + 1)
                        if (shareEnd >= 0) {
                            return shareEnd + 1
                        }
                        return path.length
                    }
                }
                // A single leading separator, or a doubled one with no host separator after it
                // such as "\\host", gives a root of length 1.
                return 1
            }
            // Only the character right before the first separator is checked: "C:\dir" returns 3,
            // while "ab\c" returns 0.
            if (first > 0 && path[first - 1] == ':') {
                return first + 1
            }
            // A path with a colon but no separator, such as "C:dir", is treated as all root and
            // returns 5.
            if (first == -1 && path.contains(':')) {
                return path.length
            }
            // Relative paths and the empty string have no root.
            return 0
        }

        @JvmStatic
        fun buildQuery(block: Query.() -> Unit): Query {
            val query = Query()
            query.block()
            return query
        }

        /**
         * With the separator '/', "/a/b" gives root "/" and segments "a" and "b"; a trailing or
         * doubled separator adds an empty segment, and an empty path gives an empty root with no
         * segments.
         */
        @JvmStatic
        fun toComponents(file: File): FilePathComponents {
            val path = file.path
            val rootLength = getRootLength(path)
            val rootName = path.substring(0, rootLength)
            val subPath = path.substring(rootLength)
            val segments = if (subPath.isEmpty()) {
                emptyList()
            } else {
                subPath.split(File.separatorChar).map { File(it) }
            }
            return FilePathComponents(File(rootName), segments)
        }

        // Lower-cases ASCII letters directly and falls back to Character.toLowerCase for other characters.
        @JvmStatic
        fun toLowerCaseAscii(value: String): String {
            // The first pass only looks for the first character whose lower-case form differs; if
            // there is none, the same string instance is returned and nothing is allocated.
            var firstIndex = -1
            for (index in value.indices) {
                val ch = value[index]
                // Adding 32 moves 'A' (65) to 'a' (97); other ASCII characters stay unchanged, and
                // non-ASCII characters are converted one UTF-16 unit at a time.
                val lower = if (ch in 'A'..'Z') ch + 32 else if (ch < '\u0080') ch else Character.toLowerCase(ch)
                if (lower != ch) {
                    firstIndex = index
                    break
                }
            }
            if (firstIndex == -1) {
                return value
            }
            val builder = StringBuilder(value.length)
            // The prefix before firstIndex needs no change and is copied as is, so "abC" copies
            // "ab" and then appends 'c'.
            builder.append(value, 0, firstIndex)
            for (index in firstIndex..value.lastIndex) {
                val ch = value[index]
                builder.append(if (ch in 'A'..'Z') ch + 32 else if (ch < '\u0080') ch else Character.toLowerCase(ch))
            }
            return builder.toString()
        }
    }
}
