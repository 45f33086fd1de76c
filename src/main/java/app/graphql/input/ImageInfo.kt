package app.graphql.input

/**
 * A brand's sale type, as the shop schema names it (brand_sale_type); the app's BrandSaleType has
 * the same values.
 */
enum class ImageInfo(val rawValue: String) {
    REGULAR("REGULAR"),
    FLASH_SALE("FLASH_SALE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromRawValue(rawValue: String): ImageInfo = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
