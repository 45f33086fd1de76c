/*
 * Drives the My Account menu: on first view attach it subscribes to the account token and to the
 * user stream, and every result re-runs SwitchedPresenterFunction1(this, 2) with a flag to rebuild
 * the view's rows. A token result passes true; a user emission passes the current isReady. The
 * stored token and the cached environment later feed buildLoginUrl.
 */
package com.dratero.shop.menu.presentation.account

import android.net.Uri
import app.di.providers.ErrorMessageMapper as ErrorHandler
import com.dratero.shop.core.presentation.BasePresenter
import app.repository.AccountRepository as AccountInteractor
import app.remoteconfig.LanguageManager as ResourceProvider
import app.remoteconfig.SchedulerProvider as SchedulersProvider
import app.remoteconfig.ShopConfig as UrlProvider
import environment.EnvironmentInteractor
import moxy.InjectViewState
import app.dispatch.SwitchedPresenterFunction1
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.menu2.MenuAccountView as MenuMyAccountView
import app.navigation4.RootRouter as Router
import app.repository.AccountRepository as UserInteractor

@InjectViewState
class MenuMyAccountPresenter(
    val router: Router,
    val interactor: EnvironmentInteractor,
    val userInteractor: UserInteractor,
    val resourceProvider: ResourceProvider,
    val accountInteractor: AccountInteractor,
    schedulersProvider: SchedulersProvider,
    errorHandler: ErrorHandler
) : BasePresenter<MenuMyAccountView>(schedulersProvider, errorHandler) {

    /**
     * Null until getToken succeeds; each success overwrites it before the rows are rebuilt.
     */
    var token: String? = null
    var isReady = false

    /**
     * The environment is read once, on first use, and cached for both shopEnvironment and
     * buildLoginUrl.
     */
    val lazyBaseUrl = lazy {
        interactor.getEnvironment()
    }

    /** The store whose www site the returns page opens on. */
    val shopEnvironment get() = lazyBaseUrl.value

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        execute(withSchedulers(accountInteractor.getToken())) { token ->
            this.token = token
            SwitchedPresenterFunction1(this, 2)(true)
        }

        // If the user emits before the token arrives, the rows are shown without the returns row
        // until it does.
        execute(withSchedulers(userInteractor.observeUser())) {
            SwitchedPresenterFunction1(this, 2)(isReady)
        }
    }

    fun buildLoginUrl(uri: String): Uri =
        Uri.parse(UrlProvider.getBaseWwwUrl(lazyBaseUrl.value) + "/app-login/")
            .buildUpon()
            .appendQueryParameter("token", token)
            .appendQueryParameter("redirect", uri)
            .build()

    /**
     * Both execute overloads only forward to BasePresenter's subscribe helpers.
     */
    private fun <T : Any> execute(single: Single<T>, onSuccess: (T) -> Unit) = subscribeSingle(single, onSuccess)

    private fun <T : Any> execute(observable: Observable<T>, onNext: (T) -> Unit) = subscribeObservable(observable, onNext)

}
