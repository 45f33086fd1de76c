/*
 * Is a home page item whose data is a single integer at a given position.
 */
package app.home2

data class HomePageSpacingItem(
    override val position: Int,
    override val data: Int
) : HomePageItem<Int>()
