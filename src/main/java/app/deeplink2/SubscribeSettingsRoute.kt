/*
 * Handles "/settings/subscribe" links. When enabled, it first switches to the account tab, passing
 * false. It then navigates the router held by menuAction to the ProtoWriterProvider instance.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.di.providers2.ProtoWriterProvider
import app.data.InvalidationObserver
import app.feature.MainAction
import app.navigation4.NavigationRouter
import app.navigation4.RootRouter

class SubscribeSettingsRoute(
    private val menuAction: InvalidationObserver,
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/settings/subscribe"
    }

    override fun reset() {
        if (enabled) {
            mainAction.openAccountTab(false)
        }
        // menuAction.target must be a RootRouter, or the cast throws a ClassCastException.
        NavigationRouter.navigateTo(
            menuAction.target as RootRouter,
            ProtoWriterProvider.instance
        )
    }
}
