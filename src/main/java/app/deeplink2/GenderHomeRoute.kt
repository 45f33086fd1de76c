/*
 * Matches a bare "/<segment>" path and opens the main screen for the parsed gender. Unlike the
 * other routes, it passes the gender on without a null check.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.feature.MainAction

class GenderHomeRoute(
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/$segment"
    }

    override fun reset() {
        mainAction.openMainScreen(gender)
    }
}
