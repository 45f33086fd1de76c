/*
 * Handles checkout deep links: parseUri captures payment_id and step, matches gates on them, and
 * reset reports the payment to the cart action. parseUri must run first because both fields are
 * lateinit.
 */
package app.factory

import android.net.Uri
import app.deeplink.HostDeepLinkParser
import app.feature.CartAction as AuthInteractor

class CheckoutLink(private val cartAction: AuthInteractor) : HostDeepLinkParser() {
    override val host = "checkout"
    override val pattern = ""

    private lateinit var paymentId: String
    private lateinit var step: String

    override fun matches(uri: Uri): Boolean {
        // A missing or non-numeric step defaults to 2 and passes, while step=5 fails the 1..3
        // check.
        val expectedStep = (step.toIntOrNull() ?: 2)
        return super.matches(uri) && !paymentId.isBlank() && expectedStep in 1..3
    }

    override fun reset() {
        cartAction.injectToContent(false)
        cartAction.paymentCompleted(paymentId, step)
    }

    override fun parseUri(uri: Uri, seamlessRoutingEnabled: Boolean) {
        super.parseUri(uri, seamlessRoutingEnabled)
        paymentId = uri.getQueryParameter("payment_id") ?: ""
        step = uri.getQueryParameter("step") ?: ""
    }
}
