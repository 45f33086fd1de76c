/*
 * Home page list row for featured brands that can also be handled as a card item, built from
 * brands with an optional url and title.
 */
package app.home2

import app.home3.HomePageCardItem
import com.dratero.shop.core.model.remote.BrandData

data class HomePageFeaturedBrandsItem(
    override val position: Int,
    override val data: List<BrandData>,
    val url: String? = null,
    override val title: String? = null,
) : HomePageListItem(), HomePageCardItem {

    override val products: List<BrandData>
        get() = data
    /**
     * Subtitle returns the url, and products returns the same list as data.
     */
    override val subtitle: String?
        get() = url
}
