package app.session

import com.iterable.iterableapi.IterableApi
import io.reactivex.rxjava3.core.Completable

/**
 * The in-app message store that sign-out and a language change clear: the messages that Iterable
 * holds for this process belong to the signed-in user and the shop language, so both drop them.
 */
class IterableMessageManager {

    fun clearMessages(): Completable =
        Completable.fromAction {
            val manager = IterableApi.getInstance().inAppManager
            for (message in manager.getMessages()) {
                manager.removeMessage(message)
            }
        }
}
