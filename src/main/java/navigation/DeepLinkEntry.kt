package navigation

import android.net.Uri
import io.reactivex.rxjava3.core.Single

/**
 * Entry point for deep links: checks and handles a link, or the one kept while the user was
 * signed out.
 */
interface DeepLinkEntry {

    fun canHandle(uri: Uri): Boolean

    /** Handles [uri] when subscribed; the result says whether a parser took the link. */
    fun handleAsync(uri: Uri, isFromNotification: Boolean): Single<Boolean>

    fun handlePendingDeepLink()

    fun handle(uri: Uri, withBackStack: Boolean, additionalPath: String?): Boolean
}
