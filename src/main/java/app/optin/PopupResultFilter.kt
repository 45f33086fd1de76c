/*
 * Filter predicate that lets only NoPopup states pass.
 */
package app.optin

import io.reactivex.rxjava3.functions.Predicate
import app.remoteconfig.PopupState

object PopupResultFilter : Predicate<PopupState> {
    override fun test(popupResult: PopupState): Boolean = popupResult is PopupState.NoPopup
}
