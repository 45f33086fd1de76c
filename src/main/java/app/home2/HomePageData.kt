/*
 * Snapshot of every section the home page can show for one shop type. Nearly all section lists are
 * nullable, while the two card lists are always present as non-null ArrayLists of untyped entries.
 */
package app.home2

import com.dratero.shop.core.model.GenderType

/**
 * Data class copy() is shallow, so the two mutable card ArrayLists stay shared between a copy and
 * its source.
 */
data class HomePageData(
    val isFromCache: Boolean,
    val shopType: GenderType,
    val ribbonsItems: List<HomePageRibbonItem>?,
    val promotionBannersItem: HomePagePromotionBannerItem?,
    val referFriendBannersItems: List<Any>?,
    val featuredBrandsItems: List<HomePageFeaturedBrandsItem>?,
    val newBrandsItems: List<HomePageNewBrandsItem>?,
    val popularBrandsItems: List<HomePagePopularBrandsItem>?,
    val favouritedBrandsItems: List<HomePageFavouritedBrandsItem>?,
    val consciousBrandsItems: List<HomePageConsciousBrandsItem>?,
    val popularCategoriesItems: List<HomePagePopularCategoriesItem>?,
    val categoriesItems: List<HomePageCategoryItem>?,
    val departmentsItems: List<HomePageDepartmentItem>?,
    val actionBlocks: List<HomePageActionBlockItem>?,
    val cardCollectionItems: ArrayList<Any>,
    val cardCarouselItems: ArrayList<Any>,
    val newProductsItems: List<HomePageNewProductsCarouselItem>?,
    val marketingBlocksItems: List<HomePageMarketingBlocksItem>?,
)
