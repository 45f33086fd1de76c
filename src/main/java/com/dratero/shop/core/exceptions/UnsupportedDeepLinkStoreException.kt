package com.dratero.shop.core.exceptions

import android.net.Uri

import app.dispatch3.Language

/**
 * The message is built from both language names and the full uri; only the two languages stay
 * readable as properties.
 */
class UnsupportedDeepLinkStoreException(
    val userLanguage: Language,
    val deepLinkLanguage: Language,
    uri: Uri,
) : IllegalStateException("User language is ${userLanguage.name} but deep link language is ${deepLinkLanguage.name}, uri=$uri") {
    /** The store of the link, as the unsupported-store dialog names it. */
    val deepLinkStore: Language get() = deepLinkLanguage

    /** The store that the user shops in. */
    val currentStore: Language get() = userLanguage
}
