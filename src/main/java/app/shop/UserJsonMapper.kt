/*
 * Turns optionally stored user JSON into an optional User: an empty Optional or an empty string
 * gives an empty Optional, and any other text is decoded with JsonConfig.jsonSerializer and throws
 * if it is not a valid User.
 */
package app.shop

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import app.remoteconfig.JsonConfig

object UserJsonMapper : Function<Optional<String?>, Optional<User>> {
    override fun apply(userJson: Optional<String?>): Optional<User> {
        var result: User? = null
        val userJsonString = userJson.orElse(null)
        if (userJsonString != null && !userJsonString.isEmpty()) {
            result = JsonConfig.jsonSerializer.decodeFromString<User>(userJsonString)
        }
        return Optional.ofNullable<User?>(result)
    }
}
