/*
 * Maps a user to a Single that passes users with an id straight through and routes anonymous ones
 * through the cart request.
 */
package analytics

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class UserSingleMapper(
    private val analyticsManager: HighTouchAnalyticsTracker,
) : Function<User, Single<User>> {

    override fun apply(user: User): Single<User> {
        // Users without an id go through the repository first
        val isAnonymous = user.id.isNullOrEmpty()
        return if (isAnonymous) {
            analyticsManager.userRepository.cart().flatMap(IdentifyUserPrefsTask(analyticsManager, user)).onErrorResumeNext(UserPrefsRefreshErrorHandler(user))
        } else {
            Single.just(user)
        }
    }
}
