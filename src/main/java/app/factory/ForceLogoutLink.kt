/*
 * Handles force-logout deep links: when reset runs, it fetches the ConfigInteractor from its
 * provider and subscribes to a logout tagged with ProductPhotosAdapter.DeepLink.
 */
package app.factory

import app.deeplink.HostDeepLinkParser
import session.LogoutReason as ProductPhotosAdapter
import app.feature.ConfigInteractor
import app.inject.ActionProvider
import app.util.subscribeSafely

class ForceLogoutLink(
    private val authActionProvider: ActionProvider<ConfigInteractor>,
) : HostDeepLinkParser() {
    override val host = "force-logout"
    override val pattern = ""

    override fun reset() {
        authActionProvider.get().logout(ProductPhotosAdapter.DeepLink).subscribeSafely()
    }
}
