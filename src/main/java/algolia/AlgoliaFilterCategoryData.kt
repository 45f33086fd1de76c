/*
 * Parses a five-field "||"-delimited category meta string into name, slug, parent slug, shop type
 * and page id, logging an error and returning null when any field is missing or unusable.
 */
package algolia

import com.dratero.shop.core.exceptions.filters.InvalidFilterCategoryException
import com.dratero.shop.core.model.GenderType
import logging.AppLogger

data class AlgoliaFilterCategoryData(
    val name: String,
    val slug: String,
    val parentSlug: String,
    val shopType: GenderType,
    val categoryPageId: String
) {
    internal companion object {

        /* #region Format def

           "<category-name>||<category-slug>||<parent-category-slug>||<shop-type>||<category-page-id>"

        #endregion */

        fun parse(meta: String): AlgoliaFilterCategoryData? {
            // For "Dresses||dresses||women" only three fields exist, so shop type and page id are
            // null and parse returns null.
            val split = meta.split("||")
            val name: String? = split.getOrNull(0)
            val slug: String? = split.getOrNull(1)
            val parentSlug: String? = split.getOrNull(2)
            val shopTypeCode: String? = split.getOrNull(3)
            // If GenderType.fromCode throws, the shop type becomes null, which rejects the whole
            // entry below.
            val shopType: GenderType? = shopTypeCode?.let { runCatching { GenderType.fromCode(it) }.getOrNull() }
            val categoryPageId: String? = split.getOrNull(4)

            // A slug of "0" or one equal to its parent slug is rejected as invalid.
            return if (
                slug.isNullOrBlank() || slug == "0" || slug == parentSlug
                || name.isNullOrBlank()
                || parentSlug.isNullOrBlank()
                || shopType == null
                || categoryPageId.isNullOrBlank()
            ) {
                // The exception is only logged, never thrown, so a bad entry yields null rather
                // than aborting parsing.
                AppLogger.errorLogger.logError(
                    exception = InvalidFilterCategoryException("Category Filter has invalid data: meta=$meta")
                )
                null

            } else {
                AlgoliaFilterCategoryData(name, slug, parentSlug, shopType, categoryPageId)
            }
        }
    }
}
