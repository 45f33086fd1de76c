/*
 * A home page row at a position whose data is a list of elements of any type.
 */
package app.home2

data class HomePageMarketingBlocksItem(
    override val position: Int,
    override val data: ArrayList<out Any>
) : HomePageItem<ArrayList<out Any>>()
