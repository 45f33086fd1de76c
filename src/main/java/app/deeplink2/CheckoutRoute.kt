/*
 * Matches "/checkout" links. When the route is reset, it opens the main screen and then hands the
 * whole link, saved as a string during parseUri, to the checkout flow of AuthInteractor.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.feature.CartAction as AuthInteractor
import app.feature.MainAction

class CheckoutRoute(
    private val cartAction: AuthInteractor,
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/checkout"
    }

    override fun reset() {
        mainAction.openMainScreen()
        cartAction.openCheckout(checkoutPath)
    }

    override fun parseUri(uri: Uri, isEnabled: Boolean) {
        super.parseUri(uri, isEnabled)
        checkoutPath = uri.toString()
    }

    /**
     * The full URI text. It is lateinit, so parseUri has to run before reset.
     */
    private lateinit var checkoutPath: String
}
