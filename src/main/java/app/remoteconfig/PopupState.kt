/*
 * A queue entry: either no pop-up, or an in-app message to show.
 */
package app.remoteconfig

sealed class PopupState {
    object NoPopup : PopupState()

    data class InAppMessage(
        val inAppMessage: app.foreground.InAppMessage
    ) : PopupState()
}
