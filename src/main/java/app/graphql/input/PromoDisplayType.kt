package app.graphql.input

/**
 * How a promotion is shown, as the shop schema names it (promo_display_type); the codes match the
 * app's CatalogPromotionData.PromoType. A value that this build does not know reads as UNKNOWN__.
 */
enum class PromoDisplayType(val rawValue: String) {
    DEFAULT("DEFAULT"),
    FLASH_SALE("FLASH_SALE"),
    LIGHTNING_DEAL("LIGHTNING_DEAL"),
    UNKNOWN__("UNKNOWN__");
}
