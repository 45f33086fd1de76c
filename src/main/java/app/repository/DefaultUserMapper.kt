/*
 * Ignores the User it receives and returns the SocialAuthResultData given at construction,
 * replacing a user emission with that fixed result.
 */
package app.repository

import app.home2.SocialAuthResultData
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function

class DefaultUserMapper(val value: SocialAuthResultData) : Function<User, SocialAuthResultData> {
    override fun apply(t: User): SocialAuthResultData {
        return value
    }
}
