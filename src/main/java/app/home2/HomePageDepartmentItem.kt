/*
 * Department entry acting as both home list item and card item, with a slug, a designer flag and
 * an optional url.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData
import app.home3.HomePageCardItem

data class HomePageDepartmentItem(
    override val title: String,
    override val subtitle: String,
    val slug: String,
    val isDesigner: Boolean,
    override val position: Int,
    override val data: List<BrandData>,
    val url: String?
) : HomePageListItem(), HomePageCardItem {
    override val products: List<BrandData>? get() = data
}
