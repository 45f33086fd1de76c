/*
 * Stores a user as JSON under the "USER" preference, pushes the same string to a subject so
 * observers receive it, and returns the user unchanged.
 */
package app.shop

import androidx.core.content.edit
import app.remoteconfig.JsonConfig.jsonSerializer as json
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.serialization.encodeToString
import java.util.Optional
import java.util.concurrent.Callable

/** Callable for saving data to Preferences **/
class UserSaveCallable(private val store: CartMutationAdapter,
                       private val user: User?) : Callable<User?> {
    override fun call(): User? {
        val preferences = store.payload as AppPreferences
        // A null user stores a null string under the key, and the subject then gets an empty
        // Optional.
        val serializedUser = if (user != null) json.encodeToString(user) else null

        preferences.preferences.edit {
            putString("USER", serializedUser)
        }

        (preferences.lazyValue.value as BehaviorSubject<Optional<String>>).onNext(Optional.ofNullable(serializedUser))

        return user
    }
}
