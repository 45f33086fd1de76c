/*
 * Routes a response to listener.b when it carries an error; otherwise it caches the response JSON
 * in c0_2.a under accessToken and passes it to listener.a.
 */
package app.auth2

import app.auth2.c0_2
import app.auth2.h0_2
import org.json.JSONObject
import r6.a0_2
import r6.u_2

class AccessTokenCallback(
    val listener: h0_2.a_2,
    val accessToken: String
) : u_2.b_2 {

    override fun a(apiResponse: a0_2) {
        val json: JSONObject? = apiResponse.d
        val error = apiResponse.c
        if (error != null) {
            this.listener.b(error.s)
            return
        }
        // Throws IllegalStateException when a response has neither an error nor JSON, so neither
        // listener method is then called.
        c0_2.a[this.accessToken] = checkNotNull(json)
        this.listener.a(json)
    }

}
