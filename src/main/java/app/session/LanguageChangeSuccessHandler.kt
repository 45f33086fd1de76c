package app.session

import app.util.logRequest
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import member.MemberSource

/**
 * Run with the signed-in user once the shop language has changed (kind 1, the only one that
 * callers build): the switch cleared the session store, so the account's member id is stored
 * again (as di.LanguageChangeAction does through TaggedCallback kind 3).
 */
class LanguageChangeSuccessHandler(
    private val appDependencies: AppDependencies,
    val kind: Int,
) : Consumer<User> {
    override fun accept(user: User) {
        appDependencies.brandsRepository.storeMember(user.memberId, MemberSource.ACCOUNT)
    }
}

/** Subscribes, logging the error; as app.util's logRequest does for Maybe and Completable. */
internal fun <T : Any> Single<T>.logRequest(): Disposable = toMaybe().logRequest()
