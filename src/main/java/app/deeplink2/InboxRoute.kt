/*
 * Sends "/inbox" links to the inbox screen. Parsing is left to the parent class.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.inbox.InboxLayoutHolder

class InboxRoute(
    private val inboxAction: InboxLayoutHolder,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/inbox"
    }

    override fun reset() {
        inboxAction.openInbox()
    }

    override fun parseUri(uri: Uri, isEnabled: Boolean) {
        super.parseUri(uri, isEnabled)
        uri.toString()
    }
}
