/*
 * A home page row listing new brands that serves as a card block, exposing its brand list as
 * products and its url as subtitle.
 */
package app.home2

import app.home3.HomePageCardItem as BrandsBlock
import com.dratero.shop.core.model.remote.BrandData

data class HomePageNewBrandsItem(
    override val position: Int,
    override val data: List<BrandData>,
    val url: String?,
    override val title: String?,
) : HomePageListItem(), BrandsBlock {
    override val products: List<BrandData>
        get() = data

    override val subtitle: String? get() = url
}
