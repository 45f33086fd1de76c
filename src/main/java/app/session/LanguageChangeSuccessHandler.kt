package app.session

import app.util.logRequest
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Run with the signed-in user once the shop language has changed (kind 1, the only one that
 * callers build): the switch cleared the favourites cache, so the user's favourites are synced
 * again for the new store. The sync runs on its own and logs its error.
 */
class LanguageChangeSuccessHandler(
    private val appDependencies: AppDependencies,
    val kind: Int,
) : Consumer<User> {
    override fun accept(user: User) {
        appDependencies.favouritesRepository.syncFavourites().logRequest()
    }
}

/** Subscribes, logging the error; as app.util's logRequest does for Maybe and Completable. */
internal fun <T : Any> Single<T>.logRequest(): Disposable = toMaybe().logRequest()
