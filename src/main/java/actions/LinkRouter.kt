package actions

import android.net.Uri

/**
 * Opens a link inside the app when it is one of the app's own deep links.
 */
interface LinkRouter {

    /**
     * Returns true when the link was opened in the app, false when the caller has to open it
     * itself.
     */
    fun handleUri(uri: Uri): Boolean

    fun handle(uri: Uri): Boolean = handleUri(uri)
}
