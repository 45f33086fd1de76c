/*
 * Home page item carrying just a position, since its data can only be null.
 */
package app.home2

data class HomePageNotesItem(
    override val position: Int,
    override val data: Nothing? = null,
) : HomePageItem<Nothing?>()
