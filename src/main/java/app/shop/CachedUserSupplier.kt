/*
 * Supplies the user cached in app preferences as a Maybe, so callers get either the stored user or
 * an empty result.
 */
package app.shop

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier

class CachedUserSupplier(private val storage: AppComponent) : Supplier<Maybe<User>> {
    override fun get(): Maybe<User> {
        val user = storage.appPreferences.getJsonObject<User>("USER")
        return if (user != null) Maybe.just(user) else Maybe.empty()
    }
}
