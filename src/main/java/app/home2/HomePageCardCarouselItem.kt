/*
 * Carries a positioned list of card data as a cards result that also counts as a card item.
 */
package app.home2

import app.home3.HomePageCardItem

data class HomePageCardCarouselItem(
    override val position: Int,
    override val data: ArrayList<HomePageCardData>
) : HomePageCardsResult(), HomePageCardItem
