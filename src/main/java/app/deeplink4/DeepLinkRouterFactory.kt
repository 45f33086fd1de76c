/*
 * Builds a DeepLinkRouter around whatever the injected provider returns. A provider of any other
 * type makes get() throw ClassCastException.
 */
package app.deeplink4

import deeplink.DeepLinksModule
import deeplink2.DeepLinkRouter as DeepLinkHandler

class DeepLinkRouterFactory(
    module: DeepLinksModule,
    private val deepLinkHandlerProvider: inject.Provider<*>
) : inject.Provider<DeepLinkRouter> {
    override fun get(): DeepLinkRouter {
        return DeepLinkRouter(deepLinkHandlerProvider.get() as DeepLinkHandler)
    }
}
