/*
 * Designer home page section that exposes its category previews as BrandsSectionItem items taken
 * directly from data.
 */
package app.home2

import app.brands.BrandsSectionItem

data class DesignerHomePageCategoriesItem(
    override val position: Int,
    override val data: ArrayList<CategoryPreviewData>,
    val link: String
): DesignerHomePageItem(), BrandsSectionItem {
    override val items: List<CategoryPreviewData>
        get() = data
}
