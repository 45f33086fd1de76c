package rxfunctions

import app.home2.UserWarningsData
import auth.AuthInteractor
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The step after a successful e-mail sign-in (SubmitClickListener, index 5): loads the signed-in
 * user, as sign-up's AboutUsLoader does after registering, then hands it on as authorized (the
 * main screen), as the Google and Facebook sign-ins do.
 */
class IndexedFunction(private val interactor: AuthInteractor, private val index: Int) :
    Function<UserWarningsData, Single<User>> {
    override fun apply(result: UserWarningsData): Single<User> = interactor.loadUser().doOnSuccess(interactor::onUserAuthorized)
}
