package auth

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Consumer
import app.home2.SocialAuthResultData

/**
 * Marks the loaded user authorized and passes on the warnings from the social auth result.
 */
class UserSaveConsumer(
    private val manager: GoogleSignInManager,
    private val result: SocialAuthResultData,
) : Consumer<User> {

    override fun accept(user: User) {
        manager.authInteractor.onUserAuthorized(user, result.warnings)
    }
}
