package app.deeplink4

import android.net.Uri
import handling.DeepLinkHandler
import deeplink2.DeepLinkOnSubscribe
import io.reactivex.rxjava3.core.Single
import navigation.DeepLinkEntry

/**
 * Exposes [DeepLinkHandler] through the [DeepLinkEntry] interface.
 */
class DeepLinkRouter(
    private val deepLinkHandler: DeepLinkHandler
) : DeepLinkEntry {

    override fun canHandle(uri: Uri): Boolean {
        // Each parser is prepared with the uri before it is asked whether it can handle it
        return deepLinkHandler.parsers.any { parser ->
            parser.prepare(uri, false)
            parser.canHandle(uri)
        }
    }

    /**
     * The Single does nothing until subscribed; DeepLinkOnSubscribe runs the handler then, with
     * the notification flag passed through unchanged.
     */
    override fun handleAsync(uri: Uri, isFromNotification: Boolean): Single<Boolean> {
        return Single.create(DeepLinkOnSubscribe(deepLinkHandler, uri, isFromNotification))
    }

    override fun handlePendingDeepLink() {
        // The pending uri is cleared before handling, so a handle call that stores a new pending
        // uri is not wiped out afterwards and the same link is not replayed.
        val pendingUri = deepLinkHandler.pendingUri
        if (pendingUri != null) {
            deepLinkHandler.pendingUri = null
            // Pending links are always handled with a back stack and no additional path.
            deepLinkHandler.handle(pendingUri, true, null, null)
        }
    }

    override fun handle(
        uri: Uri,
        withBackStack: Boolean,
        additionalPath: String?
    ): Boolean {
        return deepLinkHandler.handle(uri, withBackStack, additionalPath, null)
    }

}
