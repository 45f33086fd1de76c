/*
 * Parses a "||"-delimited brand meta string into id, name and slug, logging an error and returning
 * null when any of the three is missing or blank.
 */
package algolia

import logging.AppLogger
import com.dratero.shop.core.exceptions.filters.InvalidFilterBrandException

data class AlgoliaFilterBrandData(
    val id: String,
    val name: String,
    val slug: String
) {
    internal companion object {

        /* #region Format deff

        "<id>||<name>||<slug>"

        #endregion */

        fun parse(meta: String): AlgoliaFilterBrandData? {
            // Fields beyond the third are ignored; for "12||Blue" the slug is absent, so the
            // result is null.
            val split = meta.split("||")
            val id: String? = split.getOrNull(0)
            val name: String? = split.getOrNull(1)
            val slug: String? = split.getOrNull(2)

            return if (
                id.isNullOrBlank()
                || name.isNullOrBlank()
                || slug.isNullOrBlank()
            ) {
                AppLogger.errorLogger.logError(
                    exception = InvalidFilterBrandException("Brand Filter has invalid data: meta=$meta")
                )
                null

            } else {
                AlgoliaFilterBrandData(id, name, slug)
            }
        }
    }
}
