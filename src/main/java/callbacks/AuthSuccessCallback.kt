package callbacks

import app.brand.AuthResult
import auth.AuthInteractor
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Consumer

/**
 * Completes a sign-in once the user is refreshed: hands the loaded user to
 * AuthInteractor.onUserAuthorized; the auth result is kept with it.
 */
class AuthSuccessCallback(
    private val interactor: AuthInteractor,
    private val result: AuthResult,
) : Consumer<User> {

    override fun accept(user: User) {
        interactor.onUserAuthorized(user)
    }
}
