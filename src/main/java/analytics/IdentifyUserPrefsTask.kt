/*
 * Turns user prefs data into a save of the captured user with only its memberId replaced by the
 * prefs' memberId. It serves as a flatMap step in the tracker's identify chain.
 */
package analytics

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.home2.UserPrefsData

class IdentifyUserPrefsTask(
    private val tracker: HighTouchAnalyticsTracker,
    private val user: User,
) : Function<UserPrefsData, Single<User>> {

    override fun apply(prefs: UserPrefsData): Single<User> {
        return tracker.userRepository.updateUser(
            user.copy(
                memberId = prefs.memberId,
            ),
        )
    }
}
