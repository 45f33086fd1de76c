package app.home2

import app.home2.HomePageProductsCarouselData as CategoryContent

/**
 * Extends HomePageItemBase rather than HomePageItem, so it does not carry backgroundColor from
 * there.
 */
data class HomePageNewProductsCarouselItem(
    override val isPersonalized: Boolean,
    override val position: Int,
    override val data: CategoryContent
): HomePageItemBase()
