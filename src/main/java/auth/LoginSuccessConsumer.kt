/*
 * Completes a Facebook sign-in by handing the loaded user to the shared AuthInteractor's
 * onUserAuthorized.
 */
package auth

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Consumer
import app.home2.SocialAuthResultData

class LoginSuccessConsumer(val loginInteractor: FacebookAuthInteractor,
                           val loginResult: SocialAuthResultData)
    : Consumer<User> {
    override fun accept(user: User) {
        loginInteractor.authInteractor.onUserAuthorized(user)
    }
}
