/*
 * Immutable bundle of a designer home page's sections; every section except the two card lists may
 * be null.
 */
package app.home2

data class DesignerHomePageData(
    val promotionBannersItem: HomePagePromotionBannerItem?,
    val newProductsItems: List<HomePageNewProductsCarouselItem>?,
    val cardCollectionItems: ArrayList<Any>,
    val cardCarouselItems: ArrayList<Any>,
    val meetBrandItem: PavilionHomePageMeetBrandItem?,
    val brandsItem: DesignerHomePageBrandsItem?,
    val categoriesItem: DesignerHomePageCategoriesItem?
)
