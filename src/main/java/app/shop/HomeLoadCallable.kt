/*
 * Every kind takes the same branch. The target must be a store whose payload is AppPreferences, or
 * the casts throw.
 */
package app.shop

import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import java.util.concurrent.Callable
import app.shop.CartMutationAdapter as UserSessionStore

class HomeLoadCallable(val target: Any, val kind: Int) : Callable<Any> {

    /**
     * Clears the stored session (kind 0, the only kind that callers build).
     */
    override fun call(): Any = when (kind) {
        else -> {
            val preferences = (target as UserSessionStore).payload as AppPreferences
            val editor = preferences.sharedPreferences.edit()
            editor.remove("USER")
            (preferences.userSubject.value as BehaviorSubject<Optional<Any>>).onNext(Optional.empty())
            editor.remove("USER_CART_COUNT")
            editor.remove("USER_PUSH_NOTIFICATIONS_ENABLED")
            editor.remove("USER_FAVOURITES_PRODUCTS_IDS")
            editor.remove("USER_FAVOURITES_BRAND_SLUGS")
            editor.remove("NEW_INBOX_MESSAGES_IDS")
            editor.remove("LAST_INBOX_NOTIFICATION_TIME")
            editor.remove("LAST_OPTIN_POPUP_TIME")
            editor.apply()
            // Unit is returned because Callable<Any> needs a non-null value.
            Unit
        }
    }
}
