package app.dispatch3

/**
 * The home feed's analytics events: each value is the list-item type that the visible-item
 * callables attach (ListItem.type) and the prefix of the promotion tracking ids.
 */
enum class AnalyticsEvents(val value: String) {
    InspirationalSections("inspirational_sections"),
    ActionBlocks("action_blocks"),
    PopularBrands("popular_brands"),
    NewBrands("new_brands"),
    FavouritedBrands("favourited_brands"),
    ConsciousBrands("conscious_brands"),
    DesignerBrands("designer_brands"),
    FeaturedBrands("featured_brands"),
    PromotionBanner("promotion_banner"),
    ImageBanners("image_banners"),
    Ribbon("ribbon");

    companion object {
        /** The event whose value is [type]; null for a null or unknown type. */
        @JvmStatic
        fun fromType(type: String?): AnalyticsEvents? = entries.firstOrNull { it.value == type }
    }
}
