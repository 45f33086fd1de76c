/*
 * Holds popular category previews at a position; items returns the same list as data.
 */
package app.home2

import app.brands.BrandsSectionItem

data class HomePagePopularCategoriesItem(
    override val position: Int,
    override val data: ArrayList<CategoryPreviewData>,
) : DesignerHomePageItem(), BrandsSectionItem {

    override val items: List<CategoryPreviewData>
        get() = this.data
}
