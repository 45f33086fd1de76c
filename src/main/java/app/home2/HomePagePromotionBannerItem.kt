/*
 * Places a promotion banner at a home list position.
 */
package app.home2

import app.home3.HomePageCardContent

data class HomePagePromotionBannerItem(
    override val position: Int,
    override val data: PromotionBanner,
) : HomePageItem<PromotionBanner>(), HomePageCardContent {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; starts false.
     */
    var visible: Boolean = false
}
