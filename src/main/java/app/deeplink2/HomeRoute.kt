/*
 * Matches /<language>/home and opens the home screen on reset, passing gender through without the
 * null check the product routes make.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.feature.MainAction

internal class HomeRoute(private val featureMainAction: MainAction) : LocalizedDeepLinkParser() {

    override val pattern: String
        get() = "/$language/home"

    override fun reset() {
        featureMainAction.openHome(gender)
    }
}
