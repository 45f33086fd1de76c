package app.remoteconfig

import app.dispatch3.Language
import app.dispatch3.SortOption

/**
 * Small, broadly-reused configuration values that don't warrant their own file.
 */
object ShopConfig {
    val baseHost: String get() = ApiUrls.GRAPHQL_URL

    val cdnHost: String get() = ApiUrls.CT_GRAPHQL_URL

    /** Default sort option. */
    val defaultSort: SortOption = SortOption.Popularity

    /**
     * The base URL for the given language. US English uses `https://` directly; every other
     * language uses the `www.` subdomain.
     */
    fun buildBaseUrl(language: Language): String {
        val prefix = if (language == Language.EnglishUs) "https://" else "https://www."
        return prefix + language.domain
    }

    /** The base URL for the given language, under the name that the post-code lookup uses. */
    fun baseUrl(language: Language): String = buildBaseUrl(language)

    /**
     * The ordered column headers of the size chart. The order of the regional size systems
     * depends on the language; the body measurements always come last.
     */
    object SizeChartColumns {

        /**
         * The body measurement columns, spread at the end of every list, so they always follow the
         * seven size systems.
         */
        private val POSITION_FINAL: Array<String> = arrayOf(
            "Chest", "Waist", "Cup", "Height",
        )

        // Selected by the position of the language in its enum.
        fun columnsFor(language: Language): List<String> = when (language.ordinal) {
            // Ordinal 7 and any ordinal past 9 fall through to the else order.
            0, 1, 5, 6 -> listOf("INT", "EU", "FR", "IT", "DE", "UK", "US", *POSITION_FINAL)
            2 -> listOf("INT", "DE", "EU", "FR", "IT", "UK", "US", *POSITION_FINAL)
            3 -> listOf("INT", "FR", "EU", "IT", "DE", "UK", "US", *POSITION_FINAL)
            4 -> listOf("INT", "IT", "EU", "FR", "DE", "UK", "US", *POSITION_FINAL)
            8 -> listOf("INT", "UK", "EU", "US", "FR", "IT", "DE", *POSITION_FINAL)
            9 -> listOf("INT", "US", "EU", "UK", "FR", "IT", "DE", *POSITION_FINAL)
            else -> listOf(
                "INT", "EU", "UK", "FR", "IT", "DE", "US", *POSITION_FINAL,
            )
        }
    }
}
