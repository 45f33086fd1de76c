/*
 * Matches the fixed path /favourites and opens the favourites screen on reset, using neither
 * language nor gender.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.feature.MainAction

class FavouritesRoute(private val featureMainAction: MainAction) : LocalizedDeepLinkParser() {

    override val pattern: String = "/favourites"

    override fun reset() {
        featureMainAction.openFavourites()
    }
}
