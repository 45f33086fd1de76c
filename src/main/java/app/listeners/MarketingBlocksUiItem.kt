/*
 * Holds one marketing carousel's input: shop type, page position and banner blocks, each a list of
 * candidates from which one banner is chosen; data returns blocks.
 */
package app.listeners

import app.home3.HomePageCardItem
import com.dratero.shop.core.model.GenderType
import app.home2.HomePageItem
import app.home2.ImageBannerItem

data class MarketingBlocksUiItem(
    val shopType: GenderType,
    override val position: Int,
    val blocks: List<List<ImageBannerItem>>
) : HomePageItem<Any>(), HomePageCardItem {

    override val data: Any get() = blocks

    override fun toString(): String =
        "HomePageMarketingBlocksUiItem(shopType=$shopType, position=$position, data=$blocks)"
}
