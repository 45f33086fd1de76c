package deeplink2

import android.net.Uri
import app.deeplink.DeepLinkParser
import app.remoteconfig.AppStartup
import app.remoteconfig.ShopConfig
import com.dratero.shop.core.exceptions.UnsupportedDeepLinkException

class DeepLinkRouter(
    val handlers: Set<DeepLinkParser>,
    private val loggerProvider: javax.inject.Provider<AppStartup>,
) {

    var currentUri: Uri? = null

    fun route(
        uri: Uri,
        external: Boolean,
        prefix: String?,
        callback: ((Boolean) -> Unit)?
    ): Boolean {
        // find stops at the first parser whose matches() returns true; every parser checked before
        // it leaves the callback alone.
        val deepLink = handlers.find { deepLinkParser ->
            deepLinkParser.callback = callback
            deepLinkParser.prefix = prefix
            deepLinkParser.parseUri(uri, external)
            deepLinkParser.matches(uri).also {
                if (it) {
                    // The callback takes an error flag; it hears that the link is handled before the
                    // parser opens the link's screens.
                    deepLinkParser.callback?.invoke(false)
                    deepLinkParser.reset()
                }
            }
        }

        val supported = deepLink != null
        if (!supported) {
            // Unsupported links are reported, not thrown, and the caller receives false.
            timber.log.Timber.e(UnsupportedDeepLinkException("The deep link isn't supported, uri=$uri"))
        }
        ShopConfig.baseHost
        return supported
    }
}
