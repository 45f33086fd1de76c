package app.deeplink

import android.net.Uri
import navigation.DeepLinkEntry

/**
 * Opens [uri] in the app, with the back stack of its screen; false when no parser takes it.
 */
fun DeepLinkEntry.handleDeepLink(uri: Uri): Boolean = handle(uri, true, null)
