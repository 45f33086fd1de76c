/*
 * When the URI's section query parameter is opt-in, opens the URI itself through RouteCallback
 * type 0, which later opens home; otherwise it opens home at once.
 */
package app.deeplink2

import android.content.Context
import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.remoteconfig.openUrl
import app.feature.MainAction

class OptInRoute(
    private val context: Context,
    val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern = ""

    private var optInUrl: String? = null

    override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        // Reassigned on each parse, so an earlier opt-in URL is cleared when the next URI lacks
        // the parameter.
        optInUrl = uri.takeIf { it.getQueryParameter("section") == "opt-in" }?.toString()
    }

    override fun reset() {
        optInUrl?.let {
            context.openUrl(it, RouteCallback(this, 0))
        } ?: mainAction.openHome()
    }
}
