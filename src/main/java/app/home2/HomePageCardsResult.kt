/*
 * Base type for home page items whose data is a list of cards.
 */
package app.home2

abstract class HomePageCardsResult: HomePageItem<List<HomePageCardData>>()
