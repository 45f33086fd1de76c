/*
 * Reports an email sign-up to analytics when the created user arrives. It sends the email and
 * gender code along with a single display name built from the given names.
 */
package auth

import com.dratero.shop.core.analytics.AnalyticsAuthPlatform
import com.dratero.shop.core.model.UserGenderType
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Consumer

class SignUpConsumer(val interactor: AuthInteractor, val email: String, val lastName: String?, val firstName: String?)
    : Consumer<User> {
    override fun accept(user: User) {
        // A null or blank last name leaves only the first name, so "Ana" with "" gives "Ana".
        // Otherwise the two are joined with a space, so "Ana" with "Lee" gives "Ana Lee".
        val name = if (lastName.isNullOrBlank()) {
            firstName
        } else {
            "$firstName $lastName"
        }
        interactor.analyticsHelper.trackSignUp(
                user.memberId,
                email,
                name,
                UserGenderType.fromCode(user.gender),
                AnalyticsAuthPlatform.Email)
    }
}
