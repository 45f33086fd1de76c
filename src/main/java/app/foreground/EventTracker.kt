package app.foreground

import com.iterable.iterableapi.IterableApi

/** Where an in-app message was shown, under the name that the app's callers import. */
typealias MessageSource = com.iterable.iterableapi.IterableInAppLocation

/** How an in-app message was closed, under the name that the app's callers import. */
typealias MessageCategory = com.iterable.iterableapi.IterableInAppCloseAction

/**
 * Reports what the user does with an in-app message to Iterable: a link click, or the message
 * being closed.
 */
object EventTracker {

    fun trackLinkClick(message: InAppMessage, link: String, source: MessageSource) {
        IterableApi.getInstance().trackInAppClick(message, link, source)
    }

    fun trackMessage(message: InAppMessage, clickedUrl: String?, category: MessageCategory, source: MessageSource) {
        IterableApi.getInstance().trackInAppClose(message, clickedUrl, category, source)
    }

    /** Push registration state, read from the Iterable SDK. */
    fun enable() = IterableApi.getInstance().enablePush()

    fun isRegistered(): Boolean = IterableApi.getInstance().isRegistered()

    val appKey: String? get() = IterableApi.getInstance().appKey
    val deviceId: String get() = IterableApi.getInstance().deviceId
    val pushToken: String? get() = IterableApi.getInstance().pushToken
    val config get() = IterableApi.getInstance().config
    val context get() = IterableApi.getInstance().context
}
