/*
 * Consumes the delayed check's answer. On true, it pushes an entry to the front of the shared
 * pop-up queue and saves the current time as the last pop-up time.
 */
package app.optin

import io.reactivex.rxjava3.functions.Consumer
import kotlin.concurrent.withLock
import app.remoteconfig.PopupState

class PopupEnqueuer(val checker: OptInPopupChecker) :
    Consumer<Boolean> {

    override fun accept(stillNeedToShowOptInPopUp: Boolean) {
        if (!stillNeedToShowOptInPopUp) return
        val popupQueue = checker.popupQueue
        val popup = PopupState.NoPopup
        // The lock keeps the read, insert and republish of the queue together.
        popupQueue.lock.withLock {
            val popups = requireNotNull(popupQueue.popups.value)
            popups.offerFirst(popup)
            popupQueue.popups.onNext(popups)
        }
        // The check shows the pop-up again only three months after this.
        checker.preferences.preferences.edit().putLong("LAST_OPTIN_POPUP_TIME", checker.dateStore.currentTimeMillis()).apply()
    }
}
