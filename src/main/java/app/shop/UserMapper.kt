/*
 * Turns an AuthResult into the User stored locally and into a list of user warnings. toUser copies
 * the account fields and reads one flag out of the user token. toTagList converts the warnings one
 * by one, keeping their order.
 */
package app.shop

import app.api.ShopApi
import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.dratero.shop.core.model.local.User
import app.home2.UserWarningsData
import app.brand.AuthResult

class UserMapper {
    val graphqlApi: ShopApi

    constructor(graphqlApi: ShopApi) {
        this.graphqlApi = graphqlApi
    }

    fun toUser(authResult: AuthResult): User {
        val id = authResult.user_id
        val memberId = authResult.member_id
        val name = authResult.name
        val email = authResult.email
        val optIn = authResult.opt_in
        val gender = authResult.gender
        val token = authResult.user_token.token
        // The token is decoded as a JWT and its first_order claim is read. A claim that reads as
        // null gives false, and a token that fails to decode also gives false instead of throwing.
        // The result is stored as hasMadeOrder.
        val isFirstOrder: Boolean = try {
            val jwt: JWT = JWT(token)
            val claim: Claim = jwt.getClaim("first_order")
            claim.asBoolean() ?: false
        } catch (e: DecodeException) {
            false
        }
        val shopPreferences = authResult.shop_preference
        return User(id, memberId, name, email, optIn, gender, token, jwtToken = token, shopPreferences = shopPreferences, hasMadeOrder = isFirstOrder)
    }

    fun toTagList(authResult: AuthResult): ArrayList<UserWarningsData.Warning>? {
        val warnings: List<AuthResult.Warning>? = authResult.warnings
        var warningList: ArrayList<UserWarningsData.Warning>? = null
        // Null warnings give null rather than an empty list, while an empty list gives an empty
        // ArrayList.
        if (warnings != null) {
            warningList = ArrayList(warnings.size)
            for (warningsItem: AuthResult.Warning in warnings) {
                val warningObject: UserWarningsData.Warning =
                    UserWarningsData.Warning(warningsItem.code, warningsItem.type,
                        warningsItem.message)
                warningList.add(warningObject)
            }
        }
        return warningList
    }

    companion object
}
