/*
 * Adapts a DeepLinkHandler to the DeepLinkEntry interface. Matching, synchronous routing,
 * asynchronous routing and replay of a stored pending link all go through that one handler.
 */
package app.deeplink4

import android.net.Uri
import deeplink2.DeepLinkRouter as DeepLinkHandler
import deeplink2.DeepLinkOnSubscribe
import io.reactivex.rxjava3.core.Single
import navigation.DeepLinkEntry

/**
 * Exposes [DeepLinkHandler] through the [DeepLinkEntry] interface.
 */
class DeepLinkRouter(
    val deepLinkHandler: DeepLinkHandler
) : DeepLinkEntry {

    /**
     * any stops at the first parser that matches, so parsers after it are never prepared with this
     * uri.
     */
    override fun canHandle(uri: Uri): Boolean {
        // Each parser is prepared with the uri before it is asked whether it can handle it
        return deepLinkHandler.handlers.any { parser ->
            parser.parseUri(uri, false)
            // Only matches() decides the answer; the result of parseUri is not used.
            parser.matches(uri)
        }
    }

    /**
     * Routing is deferred until the Single is subscribed; DeepLinkOnSubscribe does the work.
     */
    override fun handleAsync(uri: Uri, isFromNotification: Boolean): Single<Boolean> {
        return Single.create(DeepLinkOnSubscribe(deepLinkHandler, uri, isFromNotification))
    }

    /**
     * The stored uri is cleared before routing, so any uri that route() stores again is kept
     * rather than wiped afterwards. The pending link is always routed with a back stack.
     */
    override fun handlePendingDeepLink() {
        val pendingUri = deepLinkHandler.currentUri
        if (pendingUri != null) {
            deepLinkHandler.currentUri = null
            deepLinkHandler.route(pendingUri, true, null, null)
        }
    }

    override fun handle(
        uri: Uri,
        withBackStack: Boolean,
        additionalPath: String?
    ): Boolean {
        return deepLinkHandler.route(uri, withBackStack, additionalPath, null)
    }

}
