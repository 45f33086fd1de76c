/*
 * Groups the sections of one home page. The banner, new-product carousels, meet-brand and brands
 * items may be null, while the card collection and carousel lists are untyped but always present.
 */
package app.home2

data class ConsciousHomePageData(
    val promotionBannersItem: HomePagePromotionBannerItem?,
    val newProductsItems: List<HomePageNewProductsCarouselItem>?,
    val cardCollectionItems: ArrayList<*>,
    val cardCarouselItems: ArrayList<*>,
    val meetBrandItem: PavilionHomePageMeetBrandItem?,
    val brandsItem: ConsciousHomePageBrandsItem?
)
