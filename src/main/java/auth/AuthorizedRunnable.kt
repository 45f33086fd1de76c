package auth

import app.extensions.requestLog
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.core.model.local.User

/**
 * Posted on the main thread once a user has signed in: builds the signed-in user's component,
 * registers the device for the user's notifications and shows the main screen: the sign-in
 * screens replaced it on the global stack (as log-out does), so it is put back as the root first.
 */
class AuthorizedRunnable(private val interactor: AuthInteractor, private val user: User) : Runnable {

    override fun run() {
        interactor.userComponentHolder.createUserComponent((interactor.context as AppInterface).appComponent)
        interactor.featureNotificationsAction.registerDevice(user).requestLog(onError = {})
        interactor.featureMainAction.openMain()
        interactor.featureMainAction.openMainScreen()
    }
}
