/*
 * Reads deep-link query parameters from an Android Uri into a sort option and a bundle of catalog
 * filters. The object keeps no state. parseFilter turns every absent or empty parameter into null,
 * and returns null when no filter parameter is present at all, so callers can tell a plain link
 * from a filtered one.
 */
package deeplink

import android.net.Uri
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import java.net.URLDecoder
import kotlin.math.max
import kotlin.math.min

object UriParser {

    /**
     * This returns null when orderBy is missing, when no option key matches, or when several
     * match, because singleOrNull yields null both for an empty list and for more than one
     * element.
     */
    fun findSortOrder(uri: Uri): SortOption? {
        val orderBy = uri.getQueryParameter("orderBy") ?: return null
        return SortOption.options.filter {
            it.key == orderBy
        }.singleOrNull()
    }

    fun parseFilter(uri: Uri): DeepLinkQueryParamsData? {
        val brandSlugs = uri.getQueryParameters("brand_slug").ifEmpty { null }
        val categorySlugs = uri.getQueryParameters("cat_slug").ifEmpty { null }
        val sizes = uri.getQueryParameters("sizes").ifEmpty { null }
        val colors = uri.getQueryParameters("colors").ifEmpty { null }
        // Each pattern is URL-decoded once more. A value with a malformed percent escape throws
        // IllegalArgumentException and is kept unchanged.
        val patterns = uri.getQueryParameters("patterns")
            .map { try { URLDecoder.decode(it, "UTF-8") } catch (e: IllegalArgumentException) { it } }
            .ifEmpty { null }
        // The text is parsed as a double and truncated toward zero, so "49.99" becomes 49. Text
        // that is not a number becomes null.
        val maxPrice = uri.getQueryParameter("max_price")?.toDoubleOrNull()?.toInt()
        val minPrice = uri.getQueryParameter("min_price")?.toDoubleOrNull()?.toInt()

        // When both prices are given, the lower one is used as the minimum
        val (lowerMinPrice, upperMaxPrice) = if (maxPrice != null && minPrice != null) {
            // For example, min_price=100 and max_price=20 give the pair (20, 100).
            Pair(
                min(minPrice, maxPrice),
                max(minPrice, maxPrice)
            )
        } else {
            Pair(minPrice, maxPrice)
        }

        val label = uri.getQueryParameter("label")
        val score = uri.getQueryParameters("goodOnYouScore").ifEmpty { null }
        val discount = uri.getQueryParameter("discount")

        // The check uses the unswapped prices. The swap never changes which of them is null, so
        // the result is the same.
        return if (
            brandSlugs == null &&
            categorySlugs == null &&
            sizes == null &&
            colors == null &&
            patterns == null &&
            minPrice == null &&
            maxPrice == null &&
            label == null &&
            score == null &&
            discount == null
        ) {
            null
        } else {
            DeepLinkQueryParamsData(
                brandSlugs,
                categorySlugs,
                sizes,
                colors,
                patterns?.let { ArrayList(it) },
                lowerMinPrice,
                upperMaxPrice,
                label,
                score,
                discount,
            )
        }
    }
}
