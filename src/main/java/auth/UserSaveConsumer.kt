/*
 * The last step of GoogleSignInManager.signIn: once loadUser emits, it runs on the main thread and
 * passes the user to the manager's authInteractor.
 */
package auth

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Consumer
import app.home2.SocialAuthResultData

/**
 * Marks the loaded user authorized.
 */
class UserSaveConsumer(
    private val manager: GoogleSignInManager,
    private val result: SocialAuthResultData,
) : Consumer<User> {

    override fun accept(user: User) {
        manager.authInteractor.onUserAuthorized(user)
    }
}
