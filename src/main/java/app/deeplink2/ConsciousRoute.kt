/*
 * Matches "/shop/<segment>/conscious" links and opens the conscious screen for the parsed gender.
 * The reset method throws when the gender is null.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.feature.HomeAction

class ConsciousRoute(
    private val homeAction: HomeAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/shop/$segment/conscious"
    }

    override fun reset() {
        homeAction.openConscious(requireNotNull(gender))
    }
}
