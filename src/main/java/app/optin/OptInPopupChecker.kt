/*
 * Decides whether the opt-in pop-up is due and, after a delay, queues it. The check waits for
 * popupShown to hold true, then loads the current user. It answers false for users who ordered or
 * opted in, and otherwise answers whether three months have passed since the saved time.
 * saveResult repeats the check later and hands the answer to PopupEnqueuer, which saves the time
 * the next check reads.
 */
package app.optin

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.shop.AppPreferences
import app.remoteconfig.PopupQueue
import app.repository.AccountRepository
import time.TimeProvider

class OptInPopupChecker(
    val preferences: AppPreferences,
    val dateStore: TimeProvider,
    val userRepository: AccountRepository,
    val popupQueue: PopupQueue
) {
    /**
     * Starts as true, so the first check doesn't wait; while it holds false, checks stay pending
     * until true is pushed.
     */
    val popupShown: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    object TrueFilter : Predicate<Boolean> {
        override fun test(t: Boolean): Boolean = t
    }

    fun shouldShowOptInPopup(): Single<Boolean> {

        return popupShown
            .filter(TrueFilter)
            .elementAtOrError(0)
            .flatMapMaybe {
                // With no current user the Maybe is empty, and defaultIfEmpty turns the result
                // into false.
                return@flatMapMaybe userRepository.currentUser
            }
            .map { user: User ->
                if (user.hasMadeOrder || user.optIn) {
                    false
                } else {
                    // If no time was ever saved the value is -1, one millisecond before the epoch.
                    // Three months later is still long past, so the check returns true.
                    val lastPopupTime =
                        preferences.preferences.getLong("LAST_OPTIN_POPUP_TIME", -1)
                    val lastPopupCalendar = Calendar.getInstance()
                    lastPopupCalendar.timeInMillis = lastPopupTime
                    val now = Calendar.getInstance()
                    // The popup is shown again at most once every three months
                    lastPopupCalendar.add(Calendar.MONTH, 3)
                    return@map now.after(lastPopupCalendar)
                }
            }
            .defaultIfEmpty(false)
    }

    /**
     * When the pop-up is due, waits 30 seconds, checks again and, if it is still due, puts it in
     * front of the pop-up queue; otherwise completes at once.
     */
    fun saveResult(needToShowOptInPopUp: Boolean): Completable =
        if (needToShowOptInPopUp) {
            // The timer runs first, so the check reads user and saved time as they are 30 seconds
            // later.
            Completable.timer(30L, TimeUnit.SECONDS).andThen(shouldShowOptInPopup())
                .doOnSuccess(PopupEnqueuer(this)).ignoreElement()
        } else {
            Completable.complete()
        }
}
