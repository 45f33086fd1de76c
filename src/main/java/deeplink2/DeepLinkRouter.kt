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
        // it still had its callback invoked with false.
        val deepLink = handlers.find { deepLinkParser ->
            deepLinkParser.callback = callback
            deepLinkParser.prefix = prefix
            deepLinkParser.parseUri(uri, external)
            deepLinkParser.matches(uri).also {
                // Each parser checked reports its own result, so a callback can fire several times
                // during one routing call.
                deepLinkParser.callback?.invoke(it)
                if (it) {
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
