/*
 * Puts two unrelated behaviours behind one Function1, chosen by caseIndex. Case 0 reads the street
 * name of a captured cart address. Any other index treats the argument as an error: it shows the
 * unsupported-store dialog on the captured activity when both stores are valid, then logs the
 * error.
 */
package app.dispatch3

import com.dratero.shop.core.exceptions.UnsupportedDeepLinkStoreException
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.presentation.AppActivity
import timber.log.Timber

// Shared lambda body: caseIndex selects which captured behaviour runs.
class DeepLinkErrorHandler(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // A null captured address gives null rather than throwing, because of the nullable
            // cast and the safe call.
            0 -> ((captured as Cart.CartAddress?))?.streetName
            else -> {
                val activity = captured as AppActivity
                val error = p1 as Throwable
                if (error is UnsupportedDeepLinkStoreException) {
                    val deepLinkStore = error.deepLinkStore
                    val currentStore = error.currentStore
                    if (currentStore.isValid() && deepLinkStore.isValid()) {
                        activity.showUnsupportedStoreDialog(deepLinkStore, currentStore)
                    }
                }
                // Logging runs for every error, including those that already showed the dialog.
                Timber.e(error)
                Unit
            }
        }
    }
}
