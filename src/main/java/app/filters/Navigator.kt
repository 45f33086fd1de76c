package app.filters

import app.home2.DesignerHomePageItem

/**
 * Opens the categories of the shop from a categories row's header (GenderCategoriesPreviewDelegate);
 * the home page's is PresenterCallback kind 4.
 */
interface Navigator {

    fun openCategories(category: DesignerHomePageItem)
}
