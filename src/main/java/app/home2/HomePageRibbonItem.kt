/*
 * Places an untyped ribbon list at a given position among the home page items.
 */
package app.home2

data class HomePageRibbonItem(
    override val position: Int,
    override val data: ArrayList<*>
) : HomePageItem<ArrayList<*>>()
