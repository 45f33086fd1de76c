/*
 * Callbacks a favourites page can raise when its items change or are cleared.
 */
package app.shop.favourites

interface FavouritesPageListener {
    fun onItemsChanged()

    fun onItemsCleared()
}
