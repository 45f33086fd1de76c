/*
 * Reports an email sign-in to analytics once the result arrives. It sends the member id and the
 * gender code from the result's user, together with the email given at construction.
 */
package auth

import com.dratero.shop.core.analytics.AnalyticsAuthPlatform
import com.dratero.shop.core.model.UserGenderType
import io.reactivex.rxjava3.functions.Consumer
import app.home2.UserWarningsData

class EmailSignInConsumer(val interactor: AuthInteractor, val email: String)
    : Consumer<UserWarningsData> {
    override fun accept(result: UserWarningsData) {
        interactor.analyticsHelper.trackSignIn(
                result.user.memberId,
                email,
                UserGenderType.fromCode(result.user.gender),
                AnalyticsAuthPlatform.Email)
    }
}
