/*
 * Banner-list row for home and brands sections; position defaults to 0.
 */
package app.banner

import app.home2.HomePageItem
import app.brands.BrandsSectionItem

data class HomePageIterableBannersUiItem(
    override val position: Int = 0,
    override val data: List<Any>
) : HomePageItem<List<Any>>(),
    BrandsSectionItem
