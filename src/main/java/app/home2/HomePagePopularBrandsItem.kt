/*
 * Home page list of brands where products returns the same list as data and subtitle returns url.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData

data class HomePagePopularBrandsItem(
    override val position: Int,
    override val data: List<BrandData>,
    val url: String?,
    override val title: String?,
) : HomePageListItem() {
    override val products: List<BrandData>
        get() = data
    override val subtitle: String?
        get() = url
}
