/*
 * Home page list row showing favourited brands, built from a list of BrandData with an optional
 * url and title.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData

data class HomePageFavouritedBrandsItem(
    override val position: Int,
    override val data: List<BrandData>,
    val url: String? = null,
    override val title: String? = null,
) : HomePageListItem() {

    override val products: List<BrandData>
        get() = data
    /**
     * The url is exposed as the subtitle, and products returns the same brand list as data.
     */
    override val subtitle: String?
        get() = url
}
