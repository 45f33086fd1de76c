package app.ui.clicks

import com.dratero.shop.auth.presentation.login.LoginPresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the e-mail sign-in progress when the login form's sign-in is subscribed.
 */
class EmailLoginStartHandler(private val presenter: LoginPresenter) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.viewState.showLoginWithEmailProgress()
    }
}
