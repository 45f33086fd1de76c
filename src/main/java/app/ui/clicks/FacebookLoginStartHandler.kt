package app.ui.clicks

import com.dratero.shop.auth.presentation.login.LoginPresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the Facebook sign-in progress when the login presenter's Facebook sign-in is subscribed.
 */
class FacebookLoginStartHandler(private val presenter: LoginPresenter, private val kind: Int) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.viewState.showFacebookLoginProgress()
    }
}
