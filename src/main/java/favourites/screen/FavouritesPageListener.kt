package favourites.screen

/**
 * The favourites screen as its tabs see it: a tab that starts or ends a long action (moving a
 * favourite to the bag) asks the screen to cover or uncover the pager with its progress overlay.
 */
interface FavouritesPageListener {
    fun showProgressOverlay()

    fun hideProgressOverlay()
}
