/*
 * Recovers from a failed prefs refresh by logging the error with the user's id and emitting the
 * unchanged user. This keeps the tracker's identify chain on its success path.
 */
package analytics

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class UserPrefsRefreshErrorHandler(val user: User) : Function<Throwable, SingleSource<User>> {
    override fun apply(error: Throwable): SingleSource<User> {
        Timber.e(error, "Failed to refresh user prefs during identifying in Segment analytics, userId=${user.id}")
        return Single.just(user)
    }
}
