/*
 * Maps a User to an app-login Uri under baseUrl. The Uri carries a token read from the user's JWT
 * and the redirect value as query parameters.
 */
package cart.ui

import android.net.Uri
import com.auth0.android.jwt.DecodeException
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function

class LoginUrlFactory<T, R>(
        private val baseUrl: String,
        private val redirect: String
) : Function<User, Uri> {
    override fun apply(user: User): Uri {
        val jwtToken = user.jwtToken
        // A null JWT, or one for which the check returns true, is reported and leaves token null.
        // The same happens when decoding throws DecodeException, so token handling ends in a null
        // token rather than an exception.
        val token = if (jwtToken != null && !ln.q_2.I(jwtToken)) {
            try {
                val jwt = p5.d_2(jwtToken)
                // The token value is the string form of the JWT's shop_token claim.
                jwt.c("shop_token").asString()
            } catch (e: DecodeException) {
                hp.a_2.a.d(e)
                null
            }
        } else {
            hp.a_2.a.d(IllegalArgumentException("Jwt token can't be null"))
            null
        }
        return Uri.parse("$baseUrl/app-login/")
                .buildUpon()
                .appendQueryParameter("token", token)
                .appendQueryParameter("redirect", redirect)
                .build()
    }
}
