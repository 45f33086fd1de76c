/*
 * Gives a user's shipping country, falling back to "NL" when there is no address or country.
 */
package app.shop

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function

private object UserCountryExtractor : Function<User, String> {
    override fun apply(t: User): String {
        return t.shippingAddress?.country ?: "NL"
    }
}
