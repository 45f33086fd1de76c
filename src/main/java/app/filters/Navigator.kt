package app.filters

import app.home2.DesignerHomePageItem

/**
 * Opens the categories of the shop from a categories row's header (GenderCategoriesPreviewDelegate).
 */
fun interface Navigator {

    fun openCategories(category: DesignerHomePageItem)
}
