/*
 * Home page list item holding brands; it passes its fields to BaseListItem and exposes data as
 * products and url as subtitle.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData

data class DesignerHomePageBrandsItem(
    override val position: Int,
    override val data: List<BrandData>,
    val url: String?,
    override val title: String?
): BaseListItem(url, title, position, data) {
    override val products: List<BrandData> get() {
        return data
    }

    override val subtitle: String? get() {
        return url
    }
}
